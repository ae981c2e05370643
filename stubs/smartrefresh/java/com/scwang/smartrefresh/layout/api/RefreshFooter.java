package com.scwang.smartrefresh.layout.api;

/**
 * Replacement of the SmartRefreshLayout library's RefreshFooter.
 * A pull-up footer.
 */
public interface RefreshFooter extends RefreshInternal {
}
