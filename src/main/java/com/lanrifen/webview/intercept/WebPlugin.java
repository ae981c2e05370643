/*
 * Hook for WebViewClientImpl: a true isIntercepted triggers only a notification at page start,
 * while a true shouldOverrideUrl claims the navigation.
 */
package com.lanrifen.webview.intercept;

import com.tencent.smtt.sdk.WebView;

public interface WebPlugin {
    public void onIntercepted(WebView webView, String url);
    public boolean isIntercepted(String url);
    public boolean shouldOverrideUrl(String url);
}
