// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: only the members the app calls on the listener argument.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishLoadMoreWithNoMoreData();

    void setEnableAutoLoadMore(boolean enabled);
}
