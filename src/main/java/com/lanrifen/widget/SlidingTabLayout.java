/*
 * Extends the material TabLayout with a callback that forwards each scroll position change to one
 * registered listener, and with reflective access to the layout's inner tab strip. getTabStrip
 * looks up a private TabLayout field under either of two names, reads it from this instance and
 * turns off child clipping on it before returning it.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class SlidingTabLayout extends TabLayout {
    private Context context;
    private OnScrollChangedListener onScrollChangedListener = null;
    private Bitmap mSlideIcon;
    private int visibleTabCount = 5;
    private float scrollOffset = 0f;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Only one listener is held; a new call replaces the previous one, and null stops forwarding.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        onScrollChangedListener = scrollViewListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs first, then the listener gets the same new and old scroll
        // positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != onScrollChangedListener)
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(SlidingTabLayout v, int l, int t, int oldl, int oldt);
    }

    public void setmSlideIcon(Bitmap mSlideIcon) {
        this.mSlideIcon = mSlideIcon;
    }


    @Nullable
    public LinearLayout getTabStrip() {
        Field tabStripField = null;
        try {
            tabStripField = TabLayout.class.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
        }
        // The second name is tried only when the first is absent; if neither exists the method
        // returns null.
        if (null == tabStripField) {
            try {
                tabStripField = TabLayout.class.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if (null == tabStripField) {
            return null;
        }

        tabStripField.setAccessible(true);
        LinearLayout llTabStrip = null;
        try {
            llTabStrip = (LinearLayout) tabStripField.get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Turning clipping off lets the tab children draw outside the strip's bounds.
        llTabStrip.setClipChildren(false);
        return llTabStrip;
    }


}
