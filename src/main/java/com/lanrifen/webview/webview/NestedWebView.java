/*
 * Connects the web view's vertical touch scrolling to the AndroidX nested-scrolling protocol, so a
 * parent can take part of each drag. onTouchEvent works on a copy of each event and keeps the last
 * Y and an accumulated offset. It offers each move to the parent first, passes the rest to the web
 * view, and while the page is near its top reports the move to the parent again. The
 * nested-scrolling interface methods all delegate to a NestedScrollingChildHelper created in the
 * constructor.
 */
package com.lanrifen.webview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.tencent.smtt.sdk.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {
    /**
     * Total vertical shift the parent has produced during the current gesture; it is reset on
     * ACTION_DOWN and added to each copied event.
     */
    private int nestedOffsetY;
    private final int[] scrollConsumed = new int[2]; // Used by nested scrolling
    private final int[] scrollOffset = new int[2]; // Used by nested scrolling
    private NestedScrollingChildHelper helper;
    private int lastY;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        // Uses the platform's default web view style attribute when none is given.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before setNestedScrollingEnabled, because that override delegates
        // to it.
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue;
        // Offsets are applied to this copy, so the caller's event is left unchanged.
        MotionEvent motionEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(motionEvent);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // y is read before the offset is applied, so lastY tracks raw touch positions.
        final int y = (int) motionEvent.getY();

        motionEvent.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(motionEvent);
                lastY = y;
                // start NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up, for example lastY 300 and y 280
                // give 20.
                int deltaY = lastY - y;
                // By parameter order, scrollOffset receives what the parent consumed and
                // scrollConsumed the view's shift in the window; if the parent takes 8 of 20,
                // deltaY becomes 12.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    lastY = y - scrollConsumed[1];
                    motionEvent.offsetLocation(0, -scrollConsumed[1]);
                    nestedOffsetY += scrollConsumed[1];
                } else {
                    lastY = y;
                }
                // When the parent took the whole move, deltaY is 0 and the web view is not given
                // the event.
                returnValue = false;

                if (deltaY != 0) {
                    returnValue = super.onTouchEvent(motionEvent);
                }

                // NestedScroll
                if (getWebScrollY() <= 5) {
                    // Only while the page is scrolled within 5 pixels of its top is the leftover
                    // deltaY reported to the parent as unconsumed, with scrollConsumed serving as
                    // both the consumed value and the window offset array.
                    if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                        motionEvent.offsetLocation(0, scrollConsumed[1]);
                        // The extra shift is added to the running offset and subtracted from lastY
                        // so the next move's delta is measured from the shifted position.
                        nestedOffsetY += scrollConsumed[1];
                        lastY -= scrollConsumed[1];
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The web view handles the release first, then the nested scroll ends.
                returnValue = super.onTouchEvent(motionEvent);
                stopNestedScroll();
                break;
            default:
                // Other actions, such as extra pointers going down or up, are not passed to the
                // web view.
                returnValue = false;
                break;
        }
        return returnValue;
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
