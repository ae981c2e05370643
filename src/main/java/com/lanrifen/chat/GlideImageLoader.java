/*
 * Adapts Glide to Unicorn's image-loader interface. loadImage decodes the uri to a Bitmap
 * asynchronously and reports the outcome to the given listener, while the synchronous variant
 * returns no bitmap.
 */
package com.lanrifen.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context appContext;

    public GlideImageLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Callers asking for a synchronous load always get null; images arrive only through
        // loadImage.
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        Glide.with(appContext).asBitmap().load(uri)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // The raw SimpleTarget receives the resource as Object, which asBitmap
                        // makes a Bitmap, hence the cast before handing it on.
                        this.deliverBitmap((Bitmap) resource, transition);
                    }

                    public void deliverBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The listener may be null, in which case success and failure are both
                        // dropped without notice.
                        if (listener != null) {
                            listener.onLoadComplete(bitmap);
                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            // Glide's errorDrawable is ignored; the listener gets a new Throwable
                            // carrying only a fixed message.
                            listener.onLoadFailed(new Throwable("图片加载异常"));
                        }

                    }
                });
    }
}
