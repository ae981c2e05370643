package com.lanrifen.webview;

import android.webkit.WebSettings;

import com.lanrifen.app.App;

/**
 * Values shared by the web view and the requests it makes itself.
 */
public class WebViewConfig {

    private static final WebViewConfig INSTANCE = new WebViewConfig();

    private String viewName;

    public static WebViewConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The User-Agent of the web view: the system default with "mars" appended, as MarsWebView
     * sets it.
     */
    public synchronized String getViewName() {
        // Computed on first use; synchronized so it is built only once, even when several threads
        // call at the same time.
        if (viewName == null) {
            viewName = WebSettings.getDefaultUserAgent(App.getInstance()) + "mars";
        }
        return viewName;
    }
}
