/*
 * Replaces its span of text with a pill: it measures the text plus padding on both sides, fills a
 * rounded rectangle of that width, then draws the text on it in its own colour.
 */
package com.lanrifen.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text as a tag: the text in one colour on a rounded rectangle of another. The radius
 * is in dp.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final float radius;
    private final float padding;

    public RoundBackgroundSpan(int bgColor, int textColor, int radius, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.bgColor = bgColor;
        this.textColor = textColor;
        // The radius is given in dp and turned into pixels here, as is the fixed 4 dp side padding
        // below.
        this.radius = radius * density;
        this.padding = 4 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the text width plus padding on both sides; for example, 40 px of text at
        // density 2 gives 40 + 16 = 56.
        return (int) (paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The background spans the line from top to bottom, and the text starts one padding in
        // from the left edge.
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
