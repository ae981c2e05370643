/*
 * A nested-scrolling web view that at construction applies a fixed set of settings and installs
 * two clients: a WebViewClientImpl that receives request plugins, and a WebChromeClientImpl that
 * gets a script filter and, later, a progress callback. Both clients are kept in fields, so
 * setUrlCallback and setJsIntercept can change them after construction. Download links are handed
 * to the system as view intents. pauseScripts and onResume switch JavaScript off and on. destroy
 * first installs a client that refuses every navigation and answers every request with an empty
 * body, then destroys the base view.
 */
package com.lanrifen.webview.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.lanrifen.webview.client.WebChromeClientImpl;
import com.lanrifen.webview.client.WebViewClientImpl;
import com.lanrifen.webview.encoding.stream.EmptyInputStream;
import com.lanrifen.webview.intercept.FilterWithCallback;
import com.lanrifen.webview.intercept.WebPlugin;
import com.lanrifen.webview.intercept.WebViewCallback;
import com.lanrifen.webview.utils.MimeTypes;

public class MarsWebView extends NestedWebView {

    private WebViewClientImpl webClient;
    private WebChromeClientImpl chromeClient;
    private WebViewCallback urlCallback;

    private FilterWithCallback jsIntercept;


    public MarsWebView(Context context) {
        super(context);
        init();
    }

    public MarsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化webview
     */
    private void init() {

        //配置webview
        configureSettings();

        //web Client
        if (webClient == null) {
            // init runs from the constructors, so these fields are still null here and both
            // clients are always created.
            webClient = new WebViewClientImpl();
        }
        setWebViewClient(webClient);

        //chromeClient
        if (chromeClient == null) {
            // The script filter is created only together with the chrome client, so jsIntercept is
            // set whenever chromeClient is.
            jsIntercept = new ScriptFilter();
            chromeClient = new WebChromeClientImpl();
            chromeClient.setUrlFilter(jsIntercept);
        }

        setWebChromeClient(chromeClient);

        //当接收到要下载的文件时的回调接口
        setDownloadListener(getDownloadListener());

        //设置webview长按
        setLongClickable(true);
        // Returning false from the listener leaves long presses to the web view's default
        // handling.
        setOnLongClickListener(
                new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }

                }
        );

    }


    private void configureSettings() {
        WebSettings settings = getSettings();


        setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        // 设置网页布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 在UA后追加 mars 标识
        settings.setUserAgentString(getSettings().getUserAgentString() + "mars");
        // 默认编码
        settings.setDefaultTextEncodingName("utf-8");
        // File access is allowed, but from API 16 file URLs may not read other files or other
        // origins.
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        if (android.os.Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setDomStorageEnabled(true);

        // The app cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes and lives in the
        // app-private "cache" directory.
        settings.setAppCacheEnabled(true);
        // 设置缓存大小
        settings.setAppCacheMaxSize(10 * 1024 * 1024L);
        // 缓存目录
        settings.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setDatabaseEnabled(true);
        //database目录
        settings.setDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // LOAD_NO_CACHE sends loads to the network instead of the HTTP cache, even though app
        // cache and database storage are enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (android.os.Build.VERSION.SDK_INT >= 18) {
            settings.setLoadsImagesAutomatically(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // The compatibility constant comes from the platform android.webkit.WebSettings and is
            // passed to this view's own settings.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (android.os.Build.VERSION.SDK_INT >= 16) {
            settings.setDisplayZoomControls(false);
        }

        settings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
        // DOM storage is enabled a second time here; any exception is printed and configuration
        // still ends normally.
        try {
            settings.setDomStorageEnabled(true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }


    /**
     * 设置网页回调
     *
     * @param callback 回调接口
     */
    public void setUrlCallback(WebViewCallback callback) {
        // The callback is stored, and when the chrome client exists it becomes that client's
        // progress listener.
        this.urlCallback = callback;
        if (chromeClient != null) {
            chromeClient.setProgressListener(callback);
            setWebChromeClient(chromeClient);
        }
    }

    public FilterWithCallback getJsIntercept() {
        return jsIntercept;
    }

    /**
     * pauseScripts and onResume switch JavaScript off and on; MarsView.resumeScripts calls
     * onResume.
     */
    public void pauseScripts() {
        // Only the JavaScript setting changes; onResume below switches it back on after the base
        // resume.
        getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 设置脚本拦截器
     *
     * @param jsIntercept     FilterWithCallback
     */

    public void setJsIntercept(FilterWithCallback jsIntercept) {
        // The new filter replaces the one given to the chrome client; MarsView keeps the filter it
        // fetched at construction.
        this.jsIntercept = jsIntercept;
        if (chromeClient != null) {
            chromeClient.setUrlFilter(jsIntercept);
        }
    }

    public void addInterceptor(WebPlugin plugin) {
        if (webClient != null) {
            // Null plugins are ignored, and nothing is added if the web client is missing.
            if (plugin != null) {
                webClient.addInterceptor(plugin);
            }
        }
    }

    /**
     * 下载链接交给系统打开。
     */
    protected DownloadListener getDownloadListener() {
        return new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The URL is opened with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets startActivity
                // run from a context that is not an Activity. If no app can handle it, the
                // exception is printed and the download is dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    @Override
    public void destroy() {
        // Installing BlankViewClient before super.destroy means any navigation or resource request
        // that arrives during teardown is blocked or given an empty body.
        setWebViewClient(new BlankViewClient());
        super.destroy();
    }

    private static class BlankViewClient extends WebViewClientImpl {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true claims every URL, so the view never navigates to it.
            return true;
        }

        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The MIME type is looked up from the URL's extension, for example "png" from a ".png"
            // path, and the body is an empty stream.
            String extension = MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString());
            String mimeType = MimeTypes.getMimeType(extension);
            return new WebResourceResponse(mimeType, "UTF-8", new EmptyInputStream());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypes.getMimeType(extension);
            return new WebResourceResponse(mimeType, "UTF-8", new EmptyInputStream());
        }
    }


    public void setDebugModel(boolean isDebug) {
        // Content debugging is only switched from API 19 upward; below that the call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setWebContentsDebuggingEnabled(isDebug);
        }
    }

    public WebViewClientImpl getWebClient() {
        return webClient;
    }

    private class ScriptFilter extends FilterWithCallback {

        @Override
        public boolean shouldIntercept(String url) {
            return url.startsWith("{") && url.endsWith("}");
        }

    }
}
