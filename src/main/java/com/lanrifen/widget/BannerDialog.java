/*
 * create reads bannerUrl once, but the click lambda reads bannerListener from the builder at tap
 * time. A listener set after create therefore still takes effect on that dialog. Glide loads the
 * image into the view asynchronously, tied to the builder's context.
 */
package com.lanrifen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrifen.R;

/**
 * Dialog showing one banner image, built only through Builder. A tap on the image goes to the
 * banner listener; back or a tap outside closes it.
 */
public class BannerDialog extends Dialog {

    public BannerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private String bannerUrl;
        private DialogInterface.OnClickListener bannerListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
            return this;
        }

        public Builder setOnBannerClickListener(DialogInterface.OnClickListener listener) {
            this.bannerListener = listener;
            return this;
        }

        public BannerDialog create() {
            final BannerDialog dialog = new BannerDialog(context, R.style.Dialog);
            ImageView banner = new ImageView(context);
            // Adjusting bounds lets the view follow the loaded image's aspect ratio.
            banner.setAdjustViewBounds(true);
            Glide.with(context).load(bannerUrl).into(banner);
            banner.setOnClickListener(v -> {
                // The tap reports BUTTON_POSITIVE and does not close the dialog. Closing it is
                // left to the listener, which receives the dialog.
                if (bannerListener != null) bannerListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            });
            dialog.setContentView(banner);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
