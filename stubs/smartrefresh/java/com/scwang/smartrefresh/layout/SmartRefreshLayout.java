/*
 * A touch-driven pull-to-refresh layout around one content view. dispatchTouchEvent decides when a
 * vertical drag at the scroll edge becomes a pull, moveSpinner shifts the content, header and
 * footer by the same offset, and setState and the finish methods move through the RefreshState
 * steps. Unlike the library's class, which also implements NestedScrollingParent, this one reacts
 * to raw touches only. It also never loads more by itself when the list reaches its end, which the
 * library does by default. Here, load-more starts only after a release past the footer height.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Replacement of the SmartRefreshLayout library's SmartRefreshLayout.
 * Hosts one content view. Pulling the content down past the header height (when it cannot scroll
 * further up) refreshes; pulling it up past the footer height (when it cannot scroll further down)
 * loads more. Children that implement RefreshHeader / RefreshFooter are used as such; otherwise a
 * plain text header and footer are built.
 *
 * Refresh is on by default. Load-more is off until a load-more listener is set, unless
 * setEnableLoadMore decided it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;
    private static final int MIN_REFRESH_SHOW_MS = 300;

    private final int touchSlop;
    private final int defaultSpinnerHeight;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This kernel implements only getRefreshLayout. The library's kernel also lets a header or
     * footer move the spinner, set the state and request redraws, which this one cannot do.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean headerInitialized;
    private boolean footerInitialized;
    private int headerHeight;
    private int footerHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableOverScrollDrag = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private RefreshState state = RefreshState.None;
    private float spinner;
    private ValueAnimator animator;
    private long refreshStartTime;
    private long loadStartTime;

    private float downX;
    private float downY;
    private float dragStartY;
    private int dragDirection;
    private boolean dragging;
    private boolean horizontalGesture;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultSpinnerHeight = dp(60);
        setClipToPadding(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshInternal) && !isPartView(child)) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    private boolean isPartView(View view) {
        return (header != null && header.getView() == view) || (footer != null && footer.getView() == view);
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (header == null) {
                    header = (RefreshHeader) child;
                }
            } else if (child instanceof RefreshFooter) {
                if (footer == null) {
                    footer = (RefreshFooter) child;
                }
            } else if (content == null && !isPartView(child)) {
                content = child;
            }
        }
        if (header == null) {
            // When there is no header or footer child, the stub installs its own text header and
            // footer. The library instead takes them from its default header and footer creators.
            setRefreshHeader(new TextHeader(getContext()));
        }
        if (footer == null) {
            setRefreshFooter(new TextFooter(getContext()));
        }
    }

    private void installPart(RefreshInternal old, RefreshInternal part) {
        if (old != null && old.getView().getParent() == this) {
            removeView(old.getView());
        }
        View view = part.getView();
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            addView(view, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        view.setVisibility(INVISIBLE);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        RefreshHeader old = header;
        header = newHeader;
        headerInitialized = false;
        installPart(old, newHeader);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        RefreshFooter old = footer;
        footer = newFooter;
        footerInitialized = false;
        installPart(old, newFooter);
        requestLayout();
        return this;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---------------------------------------------------------------- measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        headerHeight = measurePart(header, innerWidth);
        footerHeight = measurePart(footer, innerWidth);
    }

    private int measurePart(RefreshInternal part, int width) {
        if (part == null) {
            return 0;
        }
        View view = part.getView();
        LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        if (view.getMeasuredHeight() <= 0) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(defaultSpinnerHeight, MeasureSpec.EXACTLY));
        }
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            // Every spinner style other than FixedBehind is laid out and moved here as a
            // translating part. The library also gives Scale, FixedFront and MatchLayout their own
            // placement.
            int ht = header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? top : top - headerHeight;
            view.layout(left, ht, left + view.getMeasuredWidth(), ht + headerHeight);
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(kernel, headerHeight, maxDrag(headerHeight));
            }
        }
        if (footer != null) {
            View view = footer.getView();
            int ft = footer.getSpinnerStyle() == SpinnerStyle.FixedBehind ? bottom - footerHeight : bottom;
            view.layout(left, ft, left + view.getMeasuredWidth(), ft + footerHeight);
            if (!footerInitialized) {
                footerInitialized = true;
                footer.onInitialized(kernel, footerHeight, maxDrag(footerHeight));
            }
        }
        applyTranslation();
    }

    private int maxDrag(int height) {
        return (int) (Math.max(height, defaultSpinnerHeight) * MAX_DRAG_RATE);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                horizontalGesture = false;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !horizontalGesture && state == RefreshState.None && !isAnimating()) {
                    float dx = x - downX;
                    float dy = y - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        horizontalGesture = true;
                    } else if (Math.abs(dy) > touchSlop) {
                        float cx = x - content.getLeft() - content.getTranslationX();
                        float cy = y - content.getTop() - content.getTranslationY();
                        if (dy > 0 && (enableRefresh || enableOverScrollDrag)
                                && !canScrollVertically(content, -1, cx, cy)) {
                            startDrag(1, y, e);
                        } else if (dy < 0 && (enableLoadMore || enableOverScrollDrag)
                                && !canScrollVertically(content, 1, cx, cy)) {
                            startDrag(-1, y, e);
                        }
                    }
                }
                if (dragging) {
                    float offset = (y - dragStartY) * DRAG_RATE;
                    if (dragDirection > 0) {
                        offset = Math.max(0, Math.min(offset, maxDrag(headerHeight)));
                    } else {
                        offset = Math.min(0, Math.max(offset, -maxDrag(footerHeight)));
                    }
                    moveSpinner(offset, true);
                    updatePullState();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void startDrag(int direction, float y, MotionEvent e) {
        dragging = true;
        dragDirection = direction;
        dragStartY = y;
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void updatePullState() {
        if (dragDirection > 0 && enableRefresh) {
            setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (dragDirection < 0 && enableLoadMore) {
            setState(-spinner >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            if (state == RefreshState.PullDownToRefresh) {
                setState(RefreshState.PullDownCanceled);
            } else if (state == RefreshState.PullUpToLoad) {
                setState(RefreshState.PullUpCanceled);
            }
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    /** Whether v, or a view under (x, y) in v's coordinates, can still scroll in that direction. */
    private static boolean canScrollVertically(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollVertically(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- spinner

    private void moveSpinner(float value, boolean isDragging) {
        spinner = value;
        applyTranslation();
        if (header != null && value >= 0) {
            int max = maxDrag(headerHeight);
            float percent = headerHeight == 0 ? 0 : value / headerHeight;
            header.onMoving(isDragging, percent, (int) value, headerHeight, max);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(header, isDragging, percent, (int) value, headerHeight, max);
            }
        }
        if (footer != null && value <= 0) {
            int max = maxDrag(footerHeight);
            float percent = footerHeight == 0 ? 0 : -value / footerHeight;
            footer.onMoving(isDragging, percent, (int) -value, footerHeight, max);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterMoving(footer, isDragging, percent, (int) -value, footerHeight, max);
            }
        }
    }

    private void applyTranslation() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (header != null) {
            View view = header.getView();
            view.setTranslationY(header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : spinner);
            view.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            View view = footer.getView();
            view.setTranslationY(footer.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : spinner);
            view.setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void animateSpinner(float to, final Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, to);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    // ---------------------------------------------------------------- state

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null && (newState.isHeader() || old.isHeader())) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null && (newState.isFooter() || old.isFooter())) {
            footer.onStateChanged(this, old, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (header != null) {
            header.onReleased(this, headerHeight, maxDrag(headerHeight));
        }
        refreshStartTime = SystemClock.uptimeMillis();
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, maxDrag(headerHeight));
        }
        animateSpinner(headerHeight, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null && multiPurposeListener != refreshListener) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (footer != null) {
            footer.onReleased(this, footerHeight, maxDrag(footerHeight));
        }
        loadStartTime = SystemClock.uptimeMillis();
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, maxDrag(footerHeight));
        }
        animateSpinner(-footerHeight, null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null && multiPurposeListener != loadMoreListener) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        if (getWindowToken() == null || getHeight() == 0 || headerHeight == 0) {
            // Not on screen yet: refresh straight away, without the opening animation.
            setState(RefreshState.ReleaseToRefresh);
            startRefresh();
            return true;
        }
        animateSpinner(headerHeight, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.PullDownToRefresh) {
                    setState(RefreshState.ReleaseToRefresh);
                    startRefresh();
                }
            }
        });
        return true;
    }

    private int remainingShowTime(long startTime) {
        long shown = SystemClock.uptimeMillis() - startTime;
        return (int) Math.max(0, MIN_REFRESH_SHOW_MS - shown);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(remainingShowTime(refreshStartTime), true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(remainingShowTime(refreshStartTime), success);
    }

    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int wait = header != null ? header.onFinish(SmartRefreshLayout.this, success) : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSpinner(RefreshState.RefreshFinish);
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(remainingShowTime(loadStartTime), true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(remainingShowTime(loadStartTime), success);
    }

    /**
     * The stub keeps no no-more-data state. The library's finishLoadMore variants and
     * finishLoadMoreWithNoMoreData can mark the footer as having no more data, which this layout
     * cannot show.
     */
    public RefreshLayout finishLoadMore(int delayed, final boolean success) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Loading) {
                    return;
                }
                setState(RefreshState.LoadFinish);
                int wait = footer != null ? footer.onFinish(SmartRefreshLayout.this, success) : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSpinner(RefreshState.LoadFinish);
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void closeSpinner(final RefreshState finishState) {
        if (state != finishState) {
            return;
        }
        animateSpinner(0, new Runnable() {
            @Override
            public void run() {
                if (state == finishState) {
                    setState(RefreshState.None);
                }
            }
        });
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
