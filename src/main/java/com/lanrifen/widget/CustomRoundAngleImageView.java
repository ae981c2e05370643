/*
 * Clips an image view to a rounded rectangle before the image is drawn. On construction it reads
 * per-corner and overall radii from the Custom_Round_Image_View styleable, and any corner left at
 * 0 falls back to the overall radius. onLayout records the view size. onDraw then builds a rounded
 * path with fixed 12-pixel corners from that size and clips the canvas to it before the parent
 * draws.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanrifen.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

    private int defaultValue = 0;
    private int cornerRadius;
    private int topLeftRadius;
    private int bottomRightRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    float viewWidth, viewHeight;


    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // Below API 18, clipPath is not supported with hardware acceleration, so the view draws in
        // software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);

        // Attributes are read by index into the styleable array. Indices 0–4 map to bottom-left,
        // top-left, overall, top-right and bottom-right, with 0 when an attribute is absent.
        cornerRadius = typedArray.getDimensionPixelOffset(2, defaultValue);

        topLeftRadius = typedArray.getDimensionPixelOffset(1, defaultValue);

        bottomRightRadius = typedArray.getDimensionPixelOffset(4, defaultValue);

        topRightRadius = typedArray.getDimensionPixelOffset(3, defaultValue);

        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, defaultValue);

        // A 0 corner inherits the overall radius. For example, overall 8 with top-left unset gives
        // a top-left of 8, while an explicit top-left of 4 stays 4.
        if (defaultValue == topLeftRadius) {
            topLeftRadius = cornerRadius;
        }

        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = cornerRadius;
        }

        if (defaultValue == topRightRadius) {
            topRightRadius = cornerRadius;
        }

        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = cornerRadius;
        }

        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping needs a width of at least 12 and a height above 12; smaller views draw
        // unclipped. For a 100×50 view, the top edge runs from x=12 to 88. Each corner is a
        // quadratic curve whose control point is the actual corner.
        if (viewWidth >= 12 && viewHeight > 12) {
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(viewWidth - 12, 0);
            path.quadTo(viewWidth, 0, viewWidth, 12);
            path.lineTo(viewWidth, viewHeight - 12);
            path.quadTo(viewWidth, viewHeight, viewWidth - 12, viewHeight);
            path.lineTo(12, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - 12 );
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);

            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
