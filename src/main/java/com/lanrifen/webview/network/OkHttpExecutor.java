/*
 * Runs OkHttp requests synchronously on one static client. The first constructor call creates it
 * with retry on connection failure turned off, and every later instance reuses it.
 */
package com.lanrifen.webview.network;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpExecutor {
	public static final String TAG = OkHttpExecutor.class.getSimpleName();
	public static OkHttpClient client;
	
	public OkHttpExecutor() {
		if(client == null){
			client = new OkHttpClient.Builder()
				    .retryOnConnectionFailure(false)
				    .build();
		}
	}
	
	
	/**
	 * Blocks the calling thread. Any exception, including timeouts, is rethrown as a plain
	 * IOException with the original exception as its cause.
	 */
	public Response execute2(Request request) throws IOException {
		try {
			return client.newCall(request).execute();	
		} catch (Exception e) {
			throw new IOException(e);
		}
		
	}
	
}
