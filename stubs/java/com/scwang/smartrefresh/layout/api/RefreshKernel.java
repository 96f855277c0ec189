// Stand-in for SmartRefreshLayout 1.x (not served): the layout's handle given to a footer when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
