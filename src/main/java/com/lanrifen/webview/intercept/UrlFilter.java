/*
 * A single string predicate, which WebChromeClientImpl applies to JavaScript alert messages.
 */
package com.lanrifen.webview.intercept;

public interface UrlFilter {
    public boolean shouldIntercept(String url);
}
