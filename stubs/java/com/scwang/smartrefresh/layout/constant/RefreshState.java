// Stand-in for SmartRefreshLayout 1.x (not served): the states a refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullUpToLoad,
    Refreshing,
    Loading
}
