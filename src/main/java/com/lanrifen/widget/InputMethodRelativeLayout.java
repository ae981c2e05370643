/*
 * Detects the soft keyboard showing or hiding by watching this layout's height change while its
 * width stays the same. The two-argument constructor caches the screen height from the hosting
 * Activity. onMeasure saves the last measure specs, and onSizeChanged uses them to re-measure
 * after reporting a keyboard change.
 */
package com.lanrifen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

/**
 * 带键值板显示隐藏事件的RelativeLayout
 *
 */
public class InputMethodRelativeLayout extends RelativeLayout {
    private boolean keyboardShown = false;
    protected KeyboardListener keyboardListener;
    private int screenWidth;
    private int screenHeight;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    public InputMethodRelativeLayout(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    public InputMethodRelativeLayout(final Context context,
                                     final AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws. The three-argument constructor
        // skips this, which leaves screenHeight at 0 and makes the threshold 0.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (keyboardListener != null) {
            // Width must be unchanged and the layout must have had a previous size; this excludes
            // the first layout and rotations.
            if (w == oldw && oldw != 0 && oldh != 0) {
                // The change must exceed a quarter of the screen height. With a 1920 screen the
                // threshold is 480, so a drop from 1800 to 1000 (800) counts as shown. Smaller
                // changes return without notifying.
                if (h < oldh && Math.abs(h - oldh) > screenHeight * 1 / 4) {
                    keyboardShown = true;
                } else if (h > oldh
                        && Math.abs(h - oldh) > screenHeight * 1 / 4) {
                    keyboardShown = false;
                } else {
                    return;
                }
                keyboardListener.onKeyboardStateChanged(keyboardShown, oldh, h);
                // Re-measures with the saved specs, shifted by the difference between the reported
                // size and the current getWidth and getHeight.
                measure(widthMeasureSpec - w + getWidth(), heightMeasureSpec - h + getHeight());
            }
        }
    }

    public void setOnSizeChangedListenner(
            final KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface KeyboardListener {
        // 键值盘显示改变事件
        void onKeyboardStateChanged(boolean isKeyboardShow, int keyboardOldHeight, int keyboardNewHeight);
    }
}
