/*
 * Spaces grid cells evenly. Each cell's left and right insets are derived from its column, so that
 * every cell loses the same total width and the outer edges get a full gap. The first row also
 * gets a top gap, and every cell gets a bottom gap.
 */
package com.lanrifen.mvp.ui.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps around and between the cells of a grid, so every column gets the same width.
 */
public class RecommendGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecommendGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than a grid is treated as a single column.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // For example, with space 30 and 2 columns, column 0 gets left 30 and right 15, and column
        // 1 gets left 15 and right 30. Both columns lose 45 in total, and the middle gap is 15 +
        // 15 = 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap, because the bottom gaps of each row already separate
        // it from the next.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
