package com.xiao.nicevideoplayer;

/**
 * Replacement of the NiceVideoPlayer library's NiceVideoPlayerManager.
 * Keeps the one player that is playing, so starting another releases it, and lets the back key
 * leave full screen.
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager instance;

    private NiceVideoPlayer currentPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return currentPlayer;
    }

    /** Releases the previous player if it is another one. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            releaseNiceVideoPlayer();
            currentPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        NiceVideoPlayer player = currentPlayer;
        currentPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    /** @return true if the back press was used to leave full screen */
    public boolean onBackPressd() {
        return currentPlayer != null && currentPlayer.isFullScreen() && currentPlayer.exitFullScreen();
    }

    void forget(NiceVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
        }
    }
}
