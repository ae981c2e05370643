/*
 * Loads animated images for the Unicorn chat through Glide, showing the launcher icon while
 * loading and on failure.
 */
package com.lanrifen.chat;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;
import com.lanrifen.R;

import java.io.Serializable;

public class GlideGifLoader implements UnicornGifImageLoader, Serializable {
    Context context;

    public GlideGifLoader(Context context) {
        // Keeping only the application context stops this loader from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String url, ImageView target, String mimetype) {
        // Nothing is loaded unless both url and mimetype are present; mimetype is otherwise
        // unused.
        if (url == null || mimetype == null) {
            return;
        }
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(url).placeholder(R.mipmap.ic_launcher))
                .error(R.mipmap.ic_launcher);
        request.into(target);
    }
}
