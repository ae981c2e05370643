/*
 * ScrollView that forwards every scroll offset change, with its current and previous x and y, to
 * one optional listener. The listener is set through setScrollViewListener.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlideHolderScrollView extends ScrollView {

    private ScrollViewListener scrollListener = null;

    public interface ScrollViewListener {
        void onScrolled(SlideHolderScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public SlideHolderScrollView(Context context) {
        super(context);
    }

    public SlideHolderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideHolderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // The parent handles the scroll first; the listener is then called with this view and both
        // positions.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldX, oldY);
        }
    }
}
