/*
 * Contract for one disk store: an extension check plus read, write and delete by url.
 */
package com.lanrifen.webview.cache;

public interface CacheBackend {
	public boolean isCacheable(String key);
	public CachedResource get(String url);
	public boolean put(String url, byte[] data);
	public boolean remove(String url);
}
