package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Replacement of the ConvenientBanner library's OnPageChangeListener. */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** @param index index in the page list */
    void onPageSelected(int index);
}
