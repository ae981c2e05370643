package com.scwang.smartrefresh.layout.api;

/**
 * A pull-down header.
 */
public interface RefreshHeader extends RefreshInternal {
}
