package com.lanrifen.webview.utils;

/**
 * Holds the last error met while the web view's own loader fetched a script.
 */
public class RxLoadError {

    private static final RxLoadError INSTANCE = new RxLoadError();

    /**
     * volatile, so that a message written on a loader thread is seen by readers on other threads.
     */
    public volatile String errorMessage;

    public static RxLoadError getInstance() {
        return INSTANCE;
    }
}
