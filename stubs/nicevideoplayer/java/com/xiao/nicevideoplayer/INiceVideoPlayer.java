package com.xiao.nicevideoplayer;

import java.util.Map;

/**
 * Replacement of the NiceVideoPlayer library's INiceVideoPlayer.
 * What a controller can ask of the player.
 */
public interface INiceVideoPlayer {

    /** Sets the source; playback starts with start(). */
    void setUp(String url, Map<String, String> headers);

    /** Prepares and plays from the idle state. */
    void start();

    /** Resumes after pause, replays after completion or error; ignored otherwise (use start()). */
    void restart();

    void pause();

    void seekTo(long pos);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isNormal();

    /** In ms; 0 before prepared. */
    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    /**
     * No tiny-window mode, unlike the library's enterTinyWindow().
     */
    void enterFullScreen();

    /** @return true if it was full screen */
    boolean exitFullScreen();

    /** Releases the MediaPlayer only. */
    void releasePlayer();

    /** Leaves full screen, releases the MediaPlayer and resets the controller. */
    void release();
}
