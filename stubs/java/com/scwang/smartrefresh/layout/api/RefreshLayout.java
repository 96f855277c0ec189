// Stand-in for SmartRefreshLayout 1.x (not served): what code holding the layout as an interface may call.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {
    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();

    void setEnableRefresh(boolean enabled);

    void setEnableScrollContentWhenLoaded(boolean enabled);

    void setEnableScrollContentWhenRefreshed(boolean enabled);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setRefreshFooter(RefreshFooter footer);
}
