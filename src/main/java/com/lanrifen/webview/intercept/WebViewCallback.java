/*
 * Listener for WebChromeClientImpl, which sends progress below 100 to onProgressChanged, exactly
 * 100 to onProgressComplete, and received titles to onPageStarted.
 */
package com.lanrifen.webview.intercept;

import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {
    public void onProgressComplete(WebView webView);
    public void onProgressChanged(WebView webView, int progress);
    public void onPageStarted(String url);
}
