/*
 * Builds its four children in code rather than from a layout. A back arrow and a back text are
 * stacked at the left edge, the title is centred and an image sits at the right edge, all
 * vertically centred. Taps on either left view and on the right image go to listeners that are
 * read at tap time, so the listeners may be set at any point or stay null. The text starts hidden;
 * showLeftText and showBackButton switch which of the two left views shows.
 */
package com.lanrifen.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrifen.R;

/**
 * Title bar with a back arrow (or a back text) on the left, a centred title and an optional image
 * on the right. The setters return the bar so calls can be chained.
 */
public class BaseTitle extends RelativeLayout {

    private final ImageView backButton;
    private final TextView leftText;
    private final TextView titleText;
    private final ImageView rightImage;

    private LeftBackListener leftBackListener;
    private RightTextListener rightTextListener;

    public BaseTitle(Context context) {
        this(context, null);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Twelve density-independent pixels converted to pixels, for example 36 at a density of
        // 3.0. The minimum height is four of these, which is 48dp.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(4 * padding);

        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.user_center_title_arrow_left);
        backButton.setPadding(padding, padding, padding, padding);
        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        leftText.setVisibility(GONE);
        // One listener is shared by the arrow and the text, so whichever is visible fires the same
        // back callback.
        OnClickListener back = v -> {
            if (leftBackListener != null) leftBackListener.onBackClick();
        };
        backButton.setOnClickListener(back);
        leftText.setOnClickListener(back);

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#303030"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Keeps the title to one line, so a long title does not add rows to the bar.
        titleText.setSingleLine(true);

        // Hidden until an image is set; a tap on it goes to the right-text listener.
        rightImage = new ImageView(context);
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(GONE);
        rightImage.setOnClickListener(v -> {
            if (rightTextListener != null) rightTextListener.onRightTextClick();
        });

        // Centred rather than match_parent: a match_parent child makes this wrap_content bar as
        // tall as the screen.
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(backButton, left);
        // A copy rather than the same object: each child needs its own LayoutParams, because
        // RelativeLayout stores layout results in them. The text sits on top of the arrow, and the
        // show methods keep only one of them visible.
        addView(leftText, new LayoutParams(left));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(titleText, center);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(rightImage, right);
    }

    public BaseTitle setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public BaseTitle setTitle(int resId) {
        titleText.setText(resId);
        return this;
    }

    public BaseTitle setTitleBarColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * Also hides the back text, undoing showLeftText.
     */
    public BaseTitle showBackButton() {
        backButton.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
        return this;
    }

    /**
     * Hides only the arrow; the back text keeps whatever visibility it had.
     */
    public BaseTitle hideBackButton() {
        backButton.setVisibility(GONE);
        return this;
    }

    /** Shows the back text in place of the arrow. */
    public BaseTitle showLeftText() {
        backButton.setVisibility(GONE);
        leftText.setVisibility(VISIBLE);
        return this;
    }

    public BaseTitle setBackIcon(int resId) {
        backButton.setImageResource(resId);
        return this;
    }

    /**
     * Sets the image and makes it visible in one call.
     */
    public BaseTitle setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        return this;
    }

    public BaseTitle setLeftBackListener(LeftBackListener listener) {
        leftBackListener = listener;
        return this;
    }

    /**
     * This listener also receives taps on the right image, the only view it is wired to.
     */
    public BaseTitle setRightTextListener(RightTextListener listener) {
        rightTextListener = listener;
        return this;
    }

    public interface LeftBackListener {
        void onBackClick();
    }

    public interface RightTextListener {
        void onRightTextClick();
    }
}
