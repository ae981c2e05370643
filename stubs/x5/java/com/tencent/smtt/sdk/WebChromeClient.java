/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which can't be had here: the X5 types the app
 * uses, handed on to the system android.webkit WebView, which does the real work.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Browser-chrome callbacks.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** Return true after answering the result yourself; false shows the default dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
