/*
 * Shows a loading indicator whose frame animation, taken from the background of an image in the
 * inflated layout, starts when the dialog is shown and stops when it is dismissed. The window gets
 * no dimming and full opacity, and back-key presses go to the owning activity instead of the
 * dialog.
 */
package com.lanrifen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanrifen.R;

public class LoadingDialog extends Dialog {

    private Activity activity;

    private LayoutInflater inflater;

    private final ImageView loadingImage;

    private final AnimationDrawable animation;

    private WindowManager.LayoutParams params;

    public LoadingDialog(Activity activity, String hint) {
        super(activity, R.style.Dialog);

        this.activity = activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_loading_layout, null) ;

        loadingImage = view.findViewById(R.id.iv_loading);

        // The cast requires the image's background to be an AnimationDrawable; show and dismiss
        // then start and stop it.
        animation = (AnimationDrawable) loadingImage.getBackground();

        setContentView(view);

        params = getWindow().getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        params.dimAmount = 0;
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    @Override
    public void show() {
        super.show();

        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is passed on to the owning activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity != null) {
                // Returning the activity's result means the dialog's own back handling, which
                // would cancel it, does not run here.
                return activity.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
