/*
 * Empty marker type with no methods, which WebLifecycleListener extends.
 */
package com.lanrifen.webview.callback;

public interface WebCallbackHandler {
}
