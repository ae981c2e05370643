/*
 * Subtype of the marker interface that adds a single no-argument onAction callback.
 */
package com.lanrifen.webview.callback;

public interface WebLifecycleListener extends WebCallbackHandler{
    public void onAction();
}
