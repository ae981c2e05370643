/*
 * Extends ScrollView so a listener can see scroll position, start and end, and so a product's
 * large-image RecyclerView can be nudged on first touch. setListView stores the RecyclerView and
 * its LinearLayoutManager, and setMlist stores the image list. The first intercepted touch,
 * wherever it lands, scrolls the recycler to position 1 if only position 0 is visible and the list
 * is non-empty. Interception always defers to ScrollView.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.ui.product.fragment.ProductDetailFragment;

import java.util.List;

public class CustomeScrollView extends ScrollView {
    /**
     * Optional; each callback below is skipped when it is null.
     */
    private ScrollListener scrollListener;
    /**
     * One-shot guard: it is set on the first intercepted touch and never reset, so the nudge
     * happens at most once per view.
     */
    private boolean hasScrolled = false;
    private List<ProductDetailBean.SpuInfoBean.LargeImgBean> list;
    private ProductDetailFragment.LargeImageAdapter largeImageAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public void setMlist(List<ProductDetailBean.SpuInfoBean.LargeImgBean> mlist) {
        this.list = mlist;
    }
    public void setAdapter(ProductDetailFragment.LargeImageAdapter largeImageAdapter) {
        this.largeImageAdapter = largeImageAdapter;
    }
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    public CustomeScrollView(Context context) {
        super(context);
    }

    public CustomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the vertical offset t is reported.
            scrollListener.onScrollPosition(t);
        }
    }

    @Override
    public void stopNestedScroll() {
        // Nested-scroll start and stop are surfaced as the listener's start and end hooks.
        super.stopNestedScroll();
        if (scrollListener != null) {
            scrollListener.onScrollEnd();
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if (scrollListener != null) {
            scrollListener.onScrollStart();
        }
        return super.startNestedScroll(axes);
    }

    private boolean isTouchInside(View view, MotionEvent event) {
        // Raw screen coordinates are compared with the view's on-screen bounds. The comparisons
        // are strict, so a touch exactly on an edge counts as outside.
        float x = event.getRawX();
        float y = event.getRawY();
        int[] viewLocationId = new int[2];
        view.getLocationOnScreen(viewLocationId);
        int left = viewLocationId[0];
        int right = left + view.getWidth();
        int top = viewLocationId[1];
        int bottom = top + view.getHeight();
        return (left < x && x < right) && (top < y && y < bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView != null && isTouchInside(recyclerView, ev)) {
            if (!hasScrolled) {
                // With no layout manager this uses NO_POSITION, which never equals 0, so nothing
                // scrolls.
                int lastPositionId = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
                hasScrolled = true;
                // The list must have been set through setMlist by the time position 0 is the last
                // visible item.
                if (lastPositionId == 0 && list.size() > 0) {
                    recyclerView.scrollToPosition(lastPositionId + 1);
                }
            }
        } else {
            if (!hasScrolled) {
                hasScrolled = true;
                if (layoutManager != null) {
                    int lastPositionId = layoutManager.findLastVisibleItemPosition();
                    if (lastPositionId == 0 && list.size() > 0) {
                        recyclerView.scrollToPosition(lastPositionId + 1);
                    }
                }
            }
        }
        // Returns ScrollView's own decision; this override never consumes the event itself.
        return super.onInterceptTouchEvent(ev);
    }


    public void setListView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The recycler must use a LinearLayoutManager, or this cast throws. The layout manager is
        // read once here.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
    }

    public interface ScrollListener {

        void onScrollEnd();

        void onScrollPosition(int posId);

        void onScrollStart();
    }
}
