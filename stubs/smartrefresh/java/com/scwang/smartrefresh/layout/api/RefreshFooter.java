package com.scwang.smartrefresh.layout.api;

/**
 * A pull-up footer.
 */
public interface RefreshFooter extends RefreshInternal {
}
