package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * Replacement of the SmartRefreshLayout library's RefreshKernel.
 * Handed to headers and footers when they are installed.
 */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
