/*
 * Singleton front for two disk stores, kept in a fixed order: the image store first, then the
 * script and stylesheet store. Writes and deletes go only to stores whose own extension check
 * accepts the url. Reads ask every store in turn and stop at the first entry that carries a
 * stream. The stores build their keys by calling back into toCacheKey, so every operation on one
 * url reaches the same entry.
 */
package com.lanrifen.webview.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrifen.util.KeyUtils;
import com.lanrifen.webview.WebConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheManager {

	private static CacheManager instance;

	private boolean enabled = true;

	private InternalFileCache internalCache;

	private ExternalFileCache externalCache;

	private List<CacheBackend> caches = new ArrayList<>();

	/**
	 * List order sets read priority; both fields start null, so each store is built and added
	 * once.
	 */
	private CacheManager() {
		if (internalCache == null) {
			internalCache = new InternalFileCache();
			caches.add(internalCache);
		}

		if (externalCache == null) {
			externalCache = new ExternalFileCache();
			caches.add(externalCache);
		}
	}

	public static CacheManager getInstance() {
		if (instance == null) {
			synchronized (CacheManager.class) {
				if (instance == null) {
					instance = new CacheManager();
				}
			}
		}

		return instance;
	}

	/**
	 * On a miss in every store, the result is the last store's answer, which may be null.
	 */
	public CachedResource get(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		if (!isCacheable(url)) {
			return null;
		}

		CachedResource resource = null;

		for (CacheBackend cache : caches) {
			resource = cache.get(url);
			if (resource != null && resource.hasStream()) {
				break;
			}
		}

		return resource;
	}

	/**
	 * Only checks each store's extension rule; it never looks in storage.
	 */
	public boolean contains(String url) {
		if (TextUtils.isEmpty(url) || !enabled) {
			return false;
		}

		for (CacheBackend cache : caches) {
			if (cache.isCacheable(url)) {
				return true;
			}
		}

		return false;
	}

	public void put(String url, byte[] data) {
		if (TextUtils.isEmpty(url) || data == null || data.length == 0) {
			return;
		}

		for (CacheBackend cache : caches) {
			if (cache.isCacheable(url)) {
				cache.put(url, data);
			}
		}
	}

	public void remove(String url) {
		for (CacheBackend cache : caches) {
			if (cache.isCacheable(url)) {
				cache.remove(url);
			}
		}
	}

	/**
	 * Takes the last path segment, or the host when there is none, so ".../img/Logo.PNG" is judged
	 * by "Logo.PNG", compared in lower case with WebConfig.CACHE_EXTENSIONS.
	 */
	public boolean isCacheable(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		if (url.contains(File.separator)) {
			String lastPathSegment = Uri.parse(url).getLastPathSegment();

			if (TextUtils.isEmpty(lastPathSegment)) {
				url = Uri.parse(url).getHost();
			} else {
				url = lastPathSegment;
			}
		}

		if (TextUtils.isEmpty(url)) {
			return false;
		}

		for (String extension : WebConfig.CACHE_EXTENSIONS) {
			if (url.toLowerCase().endsWith(extension.toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * A string without a slash is returned unchanged as its own key; a failing conversion gives
	 * null.
	 */
	public String toCacheKey(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		try {
			if (!str.contains(File.separator)) {
				return str;
			}

			return KeyUtils.fromUrl(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
