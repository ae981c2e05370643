/*
 * Callback taking a WebView and a string; WebChromeClientImpl passes the matched alert message as
 * that string.
 */
package com.lanrifen.webview.intercept;

import com.tencent.smtt.sdk.WebView;

public interface PageFinishedListener {
    public void onPageFinished(WebView webview, String url);
}
