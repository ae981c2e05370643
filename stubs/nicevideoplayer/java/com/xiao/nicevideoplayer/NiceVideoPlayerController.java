package com.xiao.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Replacement of the NiceVideoPlayer library's NiceVideoPlayerController.
 * Base of the view drawn over a NiceVideoPlayer (play button, cover, progress ...). The player
 * calls {@link #reset()} when the controller is set and when it is released,
 * {@link #onPlayStateChanged(int)} with its STATE_* values and {@link #onPlayModeChanged(int)}
 * with its MODE_* values. While {@link #startUpdateProgressTimer()} runs,
 * {@link #updateProgress()} is called every 500 ms.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    private static final long PROGRESS_INTERVAL_MS = 500;

    protected INiceVideoPlayer mNiceVideoPlayer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public NiceVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    /** Cover shown before playing. */
    public abstract void setImage(@DrawableRes int resId);

    /** The cover image view (for loading a cover from the network). */
    public abstract ImageView imageView();

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void onPlayModeChanged(int playMode);

    protected abstract void reset();

    /** Called periodically while the progress timer runs; empty by default. */
    protected void updateProgress() {
    }

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        handler.post(progressTick);
    }

    protected void cancelUpdateProgressTimer() {
        handler.removeCallbacks(progressTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelUpdateProgressTimer();
        super.onDetachedFromWindow();
    }
}
