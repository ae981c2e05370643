package com.lanrifen.mvp.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for a list placed inside a scrolling page. RecyclerView's auto-measure
 * already gives a wrap_content list the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Only passes its arguments on. GridLayoutManager rejects a spanCount below 1.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
