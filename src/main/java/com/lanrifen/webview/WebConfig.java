package com.lanrifen.webview;

/**
 * Settings of the web resource cache.
 */
public class WebConfig {

    /** File extensions of the resources kept in the cache: scripts, styles and images. */
    public static final String[] CACHE_EXTENSIONS = {"js", "css", "jpg", "jpeg", "png", "gif"};
}
