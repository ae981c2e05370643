/*
 * Base for filters that pair a UrlFilter test with an optional PageFinishedListener, read through
 * getCallback.
 */
package com.lanrifen.webview.intercept;

public abstract class FilterWithCallback implements UrlFilter {
    private PageFinishedListener callback;

    public PageFinishedListener getCallback() {
        return callback;
    }
}
