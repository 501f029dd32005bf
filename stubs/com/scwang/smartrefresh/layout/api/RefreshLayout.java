/*
 * Stand-in for SmartRefreshLayout 1.x's layout interface (the library is not on Maven Central).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
