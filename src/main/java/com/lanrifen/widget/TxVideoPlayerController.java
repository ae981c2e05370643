/*
 * Builds the overlay in code on the controller base class. A full-size cover, a title at the top
 * and a centred play icon are added in that order, so later views draw over the cover. One click
 * handler serves both the icon and the whole overlay. onPlayStateChanged hides or brings back the
 * cover and icon as the player reports its states.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Player overlay: a cover image, a title and a centred play button. The button starts or resumes
 * playback, and a tap on the playing video pauses it. The cover returns when playback completes.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private final ImageView cover;
    private final TextView title;
    private final ImageView play;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        play.setOnClickListener(this);
        // The overlay listens as well. A tap on the play icon is handled by the icon, so the
        // overlay branch sees only taps elsewhere.
        setOnClickListener(this);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setImage(int resId) {
        cover.setImageResource(resId);
    }

    @Override
    public ImageView imageView() {
        return cover;
    }

    @Override
    public void onClick(View v) {
        // Until a player is attached, every click is ignored.
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (v == play) {
            // An idle player has never started, so it gets start. Any other state goes to restart.
            if (mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
            } else {
                mNiceVideoPlayer.restart();
            }
        } else if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
            mNiceVideoPlayer.pause();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
            case NiceVideoPlayer.STATE_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
                // The cover and icon disappear as soon as preparation begins, not only once frames
                // play.
                cover.setVisibility(GONE);
                play.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
            case NiceVideoPlayer.STATE_ERROR:
                // The cover stays hidden here, and only the play icon comes back over the video
                // area.
                play.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                // Completion reuses reset, which shows the cover and the play icon again. States
                // not listed leave the views as they are.
                reset();
                break;
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        // There is no full-screen button, so the mode changes nothing here.
    }

    @Override
    protected void reset() {
        cover.setVisibility(VISIBLE);
        play.setVisibility(VISIBLE);
    }
}
