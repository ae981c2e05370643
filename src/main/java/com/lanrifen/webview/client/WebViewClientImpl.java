/*
 * Intercepts navigations and resource requests for the WebView. Navigations go to registered
 * WebPlugins first, and non-web schemes are then handed to Android activities. Resource requests
 * for URLs that pass isLocalResource are served from CacheManager when a usable entry exists.
 * Otherwise they are served through a pipe: the response is returned at once with the pipe's read
 * end, while a background StreamLoader fetches the bytes over OkHttp, refreshes known cache
 * entries and closes the write end. Every SSL error cancels the load.
 */
package com.lanrifen.webview.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lanrifen.util.IoUtils;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.webview.WebViewConfig;
import com.lanrifen.webview.cache.CacheManager;
import com.lanrifen.webview.cache.CachedResource;
import com.lanrifen.webview.intercept.WebPlugin;
import com.lanrifen.webview.network.OkHttpExecutor;
import com.lanrifen.webview.utils.MimeTypes;
import com.lanrifen.webview.utils.RxLoadError;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class WebViewClientImpl extends WebViewClient {
	/**
	 * Plugins run in registration order, and the first whose shouldOverrideUrl returns true claims
	 * a navigation.
	 */
	private List<WebPlugin> interceptors = new ArrayList<WebPlugin>();
	/**
	 * When true, the next onPageFinished reloads the page once.
	 */
	private boolean reloadPending = false;
	
	public void addInterceptor(WebPlugin interceptor) {
		// The list is rebuilt if it is null. Duplicates are kept, so a plugin added twice is
		// called twice.
		if(interceptors == null) {
			interceptors = new ArrayList<WebPlugin>();
		}
		interceptors.add(interceptor);
	}

	//页面开始加载时回调 
	@Override
	public void onPageStarted(WebView webview, String url, Bitmap favicon) {
		Log.d("asdasdasd", url);
		//拦截页面
		for(WebPlugin interceptor : interceptors){
			if(interceptor.isIntercepted(url)) {
				interceptor.onIntercepted(webview, url);
			}
		}
		super.onPageStarted(webview, url, favicon);
	}

	@Override
	public void onLoadResource(WebView webview, String url) {
		super.onLoadResource(webview, url);
	}

	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		if (this.reloadPending){
			// The flag is cleared before reloading so that the reload's own finish does not
			// trigger another reload.
			this.reloadPending = false;
			webview.reload();
		}
	}

	public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
		// Both overloads reduce the request to its string URL and share buildResponse.
		return buildResponse(webview, url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest wr) {
		return buildResponse(webview, wr.getUrl().toString());
	}

	private boolean isLocalResource(String url){
		if(TextUtils.isEmpty(url)){
			return false;
		}
		
		if(TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(url))) {
			return false;
		}
		
		if(url.startsWith("file:///")){
			return true;
		}
		
		if(url.startsWith("http://rexxar-container/api")){
			return true;
		}
		
		// Every remaining URL ends in false, whether or not it parses to a host.
		Uri uri = null;
		try {
			uri = Uri.parse(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (uri == null) {
			return false;
		}

		String host = uri.getHost();
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		
		return false;
	}
	
	private WebResourceResponse buildResponse(final WebView webview, final String url) {
		if (!isLocalResource(url)) {
			// Non-matching URLs get the default handling, which leaves loading to the WebView.
			return super.shouldInterceptRequest(webview, url);
		}

		// A cache entry without a stream is evicted. That entry, and any entry that is not js, css
		// or image, falls through to the network path below.
		if (CacheManager.getInstance().contains(url)) {
			CachedResource cr = CacheManager.getInstance().get(url);
			if (cr != null) {
				if (!cr.hasStream()) {
					CacheManager.getInstance().remove(url);
				} else {

					if (RequestUtils.isJsUrl(url)) {
						String content = "";
						try {
							content = IoUtils.readString(cr.stream);
							// The cached length is compared with the text re-encoded in the
							// default charset. For example, a length of 2048 against 2000 bytes
							// evicts the entry, yet the content just read is still served this
							// time, and the next request goes to the network.
							if(TextUtils.isEmpty(content) || (cr.length > 0 && cr.length != content.getBytes().length)){
								CacheManager.getInstance().remove(url);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						// If reading throws, content stays empty and an empty body is served.
						return new WebResourceResponse("text/html", "utf-8", IoUtils.toInputStream(content));
					} else if (RequestUtils.isCssUrl(url)) {
						String content = "";
						try {
							content = IoUtils.readString(cr.stream);
							if(TextUtils.isEmpty(content) || (cr.length > 0 && cr.length != content.getBytes().length)){
								CacheManager.getInstance().remove(url);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						return new WebResourceResponse("text/css", "utf-8", IoUtils.toInputStream(content));
					} else if (RequestUtils.isImageUrl(url)) {
						String content = "";
						try {
							content = IoUtils.readString(cr.stream);
							if(TextUtils.isEmpty(content) || (cr.length > 0 && cr.length != content.getBytes().length)){
								CacheManager.getInstance().remove(url);
								// Unlike the js and css branches, a bad image entry falls back to
								// the default handling immediately.
								return super.shouldInterceptRequest(webview, url);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						return new WebResourceResponse("image/*", "utf-8", IoUtils.toInputStream(content));
					}
				}
			}
		}

		String ext = MimeTypeMap.getFileExtensionFromUrl(url);
		// The MIME type comes from the URL's extension through MimeTypes.
		String mime = MimeTypes.getMimeType(ext);
		try {
			// 响应体通过管道由后台线程写入
			final PipedOutputStream os = new PipedOutputStream();
			// The read end goes into the response at once. The WebView's reads block until
			// StreamLoader writes data or closes the write end, so every loader path has to close
			// it.
			final PipedInputStream is = new PipedInputStream(os);

			WebResourceResponse wrr = new WebResourceResponse(mime, "UTF-8", is);
			// The cross-origin header is set only when the network is reported as available.
			if (DeviceUtils.isNetworkAvailable()) {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Access-Control-Allow-Origin", "/*");
				wrr.setResponseHeaders(headers);
			}

			// Posting to the WebView's thread only starts a new thread, so the fetch never runs on
			// the caller's thread and buildResponse returns before any byte is fetched.
			webview.post(new Runnable() {
				@Override
				public void run() {
					new Thread(new StreamLoader(url, os, is)).start();
				}
			});

			return wrr;
		} catch (Throwable t) {
			// If creating the pipe or the response throws, default handling is used instead.
			t.printStackTrace();
		}

		return super.shouldInterceptRequest(webview, url);
	}
	
	/**
	 * Fills one pipe for one URL on a worker thread. Every exit from run passes through the
	 * finally block, which closes the write end and so ends the stream the WebView reads.
	 */
	private class StreamLoader implements Runnable {

		String url;
		PipedOutputStream os;
		PipedInputStream is;

		public StreamLoader(String url, PipedOutputStream os, PipedInputStream is) {
			this.url = url;
			this.os = os;
			this.is = is;
		}

		/**
		 * Body written for failed requests: empty for a null exception, otherwise the text
		 * _error_= followed by a JSON object whose _network_error is true, encoded in the default
		 * charset. Details of the exception are not included.
		 */
		private byte[] buildErrorBytes(Exception e) {
			if (e == null) {
				return new byte[0];
			}
			try {
				JSONObject root = new JSONObject();
				root.put("_network_error", true);
				return ("_error_=" + root.toString()).getBytes();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return new byte[0];
		}

		public void run() {
			Response response = null;

			try {
				InputStream inputStream = null;

				try {
					// The cache is checked again, and only when it is enabled, because an entry
					// may have appeared since buildResponse ran. A hit writes the bytes and
					// returns without making a request.
					CachedResource cr = CacheManager.getInstance().isEnabled() ? CacheManager.getInstance().get(url) : null;
					if ((cr != null) && (cr.hasStream())) {
						byte[] data = IoUtils.readBytes(cr.stream);
						os.write(data);
						return;
					} 

					Request request = RequestUtils.buildRequest(url);

					response = new OkHttpExecutor().execute2(request);
					if (response.isSuccessful()) {
						// Only URLs the cache already holds are refreshed. The body is read fully
						// into the cache and then served from the re-read entry; the raw body
						// stream is the fallback.
						if ((CacheManager.getInstance().contains(url))
								&& (response.body() != null)) {
							CacheManager.getInstance().put(url,
									IoUtils.readBytes(response.body()
											.byteStream()));
							CachedResource crr = CacheManager
									.getInstance().get(url);
							if ((crr != null) && (crr.hasStream())) {
								inputStream = crr.stream;
							}
						}

						if ((inputStream == null)
								&& (response.body() != null)) {
							inputStream = response.body()
									.byteStream();
						}

						if (inputStream != null) {
							os.write(IoUtils.readBytes(inputStream));
						}
					} else {
						//ERROR
						if(RequestUtils.isJsUrl(url)){
							// A failed script request writes nothing, which leaves an empty body,
							// and records the status code and URL in RxLoadError. Other types
							// receive the server's error body unchanged.
							RxLoadError.getInstance().errorMessage = "request is fail, response code: "
									+ response.code() + " : " + url;
						} else {
							byte[] errorData = response.body().bytes();
							try {
								os.write(errorData);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}catch(SocketTimeoutException e){
					try {
						// A timeout writes the error marker for every type, scripts included.
						os.write(buildErrorBytes(e));
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					return;
				}catch(ConnectTimeoutException e){
					try {
						os.write(buildErrorBytes(e));
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					return;
				} catch (Exception e) {
					e.printStackTrace();
					// Other failures split the same way as a bad status: scripts record the
					// message, and other types get the error marker.
					if(RequestUtils.isJsUrl(url)){
						RxLoadError.getInstance().errorMessage = e.getMessage()
								+ " : " + url;
					} else {
						try {
							os.write(buildErrorBytes(e));
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
			} finally {
				try {
					// Closing signals end of stream to the reader even when nothing was written.
					os.flush();
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The response stays null when cached bytes were served, so there is nothing to
				// release on that path.
				if (response!=null&&response.body() != null) {
					response.body().close();
				}
			}
		}

	}
	

	/**
	 * Classifies URLs by the extension that MimeTypeMap extracts and builds OkHttp requests for
	 * StreamLoader.
	 */
	private static class RequestUtils {
		public static boolean isJsUrl(String url) {
			if (TextUtils.isEmpty(url)) {
				return false;
			}

			String ext = MimeTypeMap.getFileExtensionFromUrl(url);
			if (TextUtils.equals(ext, "js")) {
				return true;
			}

			return false;
		}
		
		public static boolean isCssUrl(String url) {
			if (TextUtils.isEmpty(url)) {
				return false;
			}

			String ext = MimeTypeMap.getFileExtensionFromUrl(url);
			if (TextUtils.equals(ext, "css")) {
				return true;
			}

			return false;
		}
		
		public static boolean isImageUrl(String url) {
			if (TextUtils.isEmpty(url)) {
				return false;
			}

			// The URL is lowercased first so that .PNG or .JPG also match. Only jpeg, jpg and png
			// count as images.
			String ext = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
			if (TextUtils.equals(ext, "jpeg") || TextUtils.equals(ext, "jpg")
					|| TextUtils.equals(ext, "png")) {
				return true;
			}

			return false;
		}

		public static Request buildRequest(String url) {
			if (TextUtils.isEmpty(url)) {
				// An empty URL yields no request at all.
				return null;
			}

			Request.Builder builder = new Request.Builder();

			final Uri uri = Uri.parse(url);

			if ("POST".equalsIgnoreCase(uri.getQueryParameter("_rexxar_method"))) {
				FormBody.Builder requestBuilder = new FormBody.Builder();

				for (String key : uri.getQueryParameterNames()) {
					if (!"_rexxar_method".equalsIgnoreCase(key)) {
						String value = uri.getQueryParameter(key);
						requestBuilder.add(key, value);
					}
				}
				builder.method("POST",requestBuilder.build()).url(
						url.substring(0, url.indexOf("?")));
			} else {
				builder.method("GET", null).url(url);
			}
			
			// The User-Agent is the view name from WebViewConfig.
			builder.addHeader("User-Agent", WebViewConfig
					.getInstance().getViewName());
			return builder.build();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Plugins get the first chance at every URL, whatever its scheme.
		for(WebPlugin interceptor : interceptors){
			if(interceptor.shouldOverrideUrl(url)){
				interceptor.onIntercepted(webview, url);
				return true;
			}
		}
		if ( (!url.startsWith("http:") && !url.startsWith("https:")) ){

			if(url.startsWith("tel:")) {
				String baseUri="tel:";
			    // The query is dropped and the prefix rebuilt, so tel:123?x=1 opens as tel:123.
			    String qs=url;
			    
			    if(qs.contains("?")) {
			    	qs = qs.substring(0, qs.indexOf("?"));
			    }
			    qs = qs.replace("tel:", "");
			    
				baseUri+=qs;
				
				Uri uri = Uri.parse(baseUri);
				Intent intent = new   Intent(Intent.ACTION_VIEW,uri);
				webview.getContext().startActivity(intent);
				return true;
			}else if(url.startsWith("sms:")){
				Uri uri=Uri.parse( "sms:"+url.substring(url.lastIndexOf("/")+1));  
				Intent it=new Intent( Intent.ACTION_VIEW,uri);  
				webview.getContext().startActivity(it);
				return true;
			} else {
				try {
					// Other schemes open in whatever activity handles them. If starting the
					// activity throws, the default handling runs instead.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					webview.getContext().startActivity(intent);
					return true;
				} catch (Exception e){
					return super.shouldOverrideUrlLoading(webview, url);
				}
			}
		}else{
			for(WebPlugin interceptor : interceptors){
				if(interceptor.shouldOverrideUrl(url)){
					interceptor.onIntercepted(webview, url);
					return true;
				}
			}
		}
		return super.shouldOverrideUrlLoading(webview, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
		// Cancelling rejects the page load on every SSL error, whatever its kind.
		handler.cancel();
	}
	
}
