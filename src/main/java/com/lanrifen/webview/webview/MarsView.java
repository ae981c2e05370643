/*
 * Wraps a MarsWebView, inflated from a layout, inside a LinearLayout and forwards loading, plugin,
 * callback, script pause/resume and debug calls to it. Every constructor runs init, so the inner
 * view and its script filter are looked up once at construction. destroy tears the inner view down
 * and clears the reference, so the forwarding methods without a null check must not be called
 * after it.
 */
package com.lanrifen.webview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanrifen.R;
import com.lanrifen.webview.intercept.FilterWithCallback;
import com.lanrifen.webview.intercept.WebPlugin;
import com.lanrifen.webview.intercept.WebViewCallback;

public class MarsView extends LinearLayout {
    private MarsWebView webView;
    private LinearLayout webViewGroup;
    private FilterWithCallback jsIntercept;

    public MarsView(Context context) {
        super(context);
        init();
    }

    public MarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's views as children of this layout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.mars_webview, this, true);
        webViewGroup= findViewById(R.id.mars_web_view_group);
        webView = findViewById(R.id.mars_web_view_content);
        // This is the filter the inner view created in its own init; a later
        // MarsWebView.setJsIntercept does not update this field.
        jsIntercept=  webView.getJsIntercept();
    }

    public void setDebugModel(boolean isDebug) {
        if (webView != null) {
            // Only true is forwarded, so passing false leaves the current debugging state as it
            // was.
            if (isDebug) {
                webView.setDebugModel(isDebug);
            }
        }
    }

    public void addInterceptor(WebPlugin plugin) {
        webView.addInterceptor(plugin);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setUrlCallback(WebViewCallback callback) {
        if (webView != null) {
            webView.setUrlCallback(callback);
        }
    }

    public void pauseScripts() {
        webView.pauseScripts();
    }

    /**
     * Turns JavaScript back on through MarsWebView.onResume, undoing pauseScripts.
     */
    public void resumeScripts() {
        webView.onResume();
    }


    public MarsWebView getMarsCore() {
        return webView;
    }

    public void destroy() {
        try {
            // The web view leaves the view hierarchy before it is torn down.
            webViewGroup.removeAllViews();
            if (webView != null) {
                // A blank page replaces the current document and JavaScript is switched off before
                // the reload and destroy, so the reload runs with scripts disabled.
                webView.loadUrl("about:blank");
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Throwable ignored) {
            // Whether teardown succeeds or throws, the reference ends up null, so the null-checked
            // methods become no-ops.
            webView = null;
        }
        webView = null;
    }
}
