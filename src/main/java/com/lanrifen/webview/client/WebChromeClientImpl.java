/*
 * Relays browser-chrome events to two optional collaborators. Progress and received titles go to a
 * WebViewCallback set through setProgressListener. JavaScript alerts are screened by a
 * FilterWithCallback set through setUrlFilter. An alert whose message the filter matches is
 * handled natively and confirmed; any other alert gets default handling.
 */
package com.lanrifen.webview.client;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.lanrifen.webview.intercept.FilterWithCallback;
import com.lanrifen.webview.intercept.WebViewCallback;

public class WebChromeClientImpl extends WebChromeClient {
	private FilterWithCallback filter;
	private WebViewCallback listener;
	
	public void onReceivedTitle(WebView webView, String url) {
		super.onReceivedTitle(webView, url);
		if(listener != null){
			// The received title string is what gets passed to onPageStarted.
			listener.onPageStarted(url);
		}
	}
	
	public void setProgressListener(WebViewCallback listener){
		this.listener = listener;
	}
	
	public void setUrlFilter(FilterWithCallback filter) {
		this.filter = filter;
	}
	//JS 对话框消息命中过滤器时由原生处理并直接确认。
	public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
		// The filter must be set before any alert arrives, because it is used without a null
		// check. On a match, the alert message is passed to the filter's callback in the place of
		// a URL.
		if(filter.shouldIntercept(message)) {
			if(filter.getCallback() != null) {
				filter.getCallback().onPageFinished(webView, message);
			}
			// Confirming releases the page's blocked alert call, and returning true suppresses the
			// default dialog.
			result.confirm();
			return true;
		}
		return super.onJsAlert(webView, url, message, result);
	}
	
	public void onProgressChanged(WebView webView, int progressValue) {
		super.onProgressChanged(webView, progressValue);
		
		if(listener != null){
			// Exactly 100 is reported as completion instead of as a progress step, so the listener
			// never receives onProgressChanged with 100.
			if(progressValue == 100) {
				listener.onProgressComplete(webView);
			} else {
				listener.onProgressChanged(webView, progressValue);
			}
		}
	}
}
