package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * Handed to headers and footers when they are installed.
 */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
