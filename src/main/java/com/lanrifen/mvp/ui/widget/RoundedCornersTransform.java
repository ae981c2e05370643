/*
 * Makes a Glide bitmap transformation. It centre-crops the image to the target size, draws it
 * through a rounded rectangle, and then squares off the corners that were switched off. The radius
 * and the four corner flags together make up the cache identity, used by equals, hashCode and the
 * disk cache key. setRoundedCorners must therefore be called before the transformation is handed
 * to Glide.
 */
package com.lanrifen.mvp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image and rounds the chosen corners with the given
 * radius in pixels. All four corners are rounded until setRoundedCorners says otherwise.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Stable prefix for the cache key, so keys from other transformations cannot clash with this
     * one.
     */
    private static final String ID = "com.lanrifen.mvp.ui.widget.RoundedCornersTransform";

    private final float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setRoundedCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The centre crop is done first, so the rounded corners fall on the final output size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 is needed so that the cut-off corner areas can be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A bitmap taken from the pool may have been marked opaque, so alpha is turned on
        // explicitly.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels wherever a shape is drawn; CLAMP never comes
        // into play because the shapes stay inside the bitmap.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are painted back over the rounded ones that were not chosen.
        if (!topLeft) canvas.drawRect(0, 0, radius, radius, paint);
        // Each square covers a radius-by-radius box in its corner and uses the same shader, so the
        // image pixels fill the rounded gap. For example, with radius 20 and width 300, the
        // top-right box spans x 280 to 300 and y 0 to 20.
        if (!topRight) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (!bottomLeft) canvas.drawRect(0, height - radius, radius, height, paint);
        if (!bottomRight) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // Comparing all five fields keeps two transformations with different corners from sharing
        // a cached result.
        return radius == other.radius && topLeft == other.topLeft && topRight == other.topRight
                && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal transformations get equal hashes.
        return (ID + radius + topLeft + topRight + bottomLeft + bottomRight).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key covers every field, so changing the radius or any corner flag gives a
        // different cached bitmap.
        messageDigest.update((ID + radius + topLeft + topRight + bottomLeft + bottomRight).getBytes(CHARSET));
    }
}
