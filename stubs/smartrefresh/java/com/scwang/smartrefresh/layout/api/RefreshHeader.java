package com.scwang.smartrefresh.layout.api;

/**
 * Replacement of the SmartRefreshLayout library's RefreshHeader.
 * A pull-down header.
 */
public interface RefreshHeader extends RefreshInternal {
}
