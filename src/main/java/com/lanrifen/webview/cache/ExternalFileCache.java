/*
 * Disk store for urls ending in js or css, kept under a cache folder in the app's external cache
 * directory with a 500 MiB cap. Each entry holds two values: the byte count as text and the raw
 * bytes. Keys come from CacheManager.toCacheKey, so put, get and remove of one url reach the same
 * entry.
 */
package com.lanrifen.webview.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.lanrifen.util.IoUtils;
import com.lanrifen.app.App;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExternalFileCache implements CacheBackend {

	/**
	 * Matched as plain suffixes, so a name ending in "js" passes even without a dot.
	 */
	public static final List<String> TEXT_EXTENSIONS = new ArrayList<>();

	private DiskLruCache diskCache;

	static {
		TEXT_EXTENSIONS.add("js");
		TEXT_EXTENSIONS.add("css");
	}

	/**
	 * If opening fails, diskCache stays null and every method returns false or null. The value
	 * count of 2 passed to DiskLruCache.open must match indices 0 and 1 used below.
	 */
	public ExternalFileCache() {
		File cacheDir = new File(App.getInstance()
				.getExternalCacheDir(), "/cache");

		try {
			diskCache = DiskLruCache.open(cacheDir, 6, 2, 500 * 1024 * 1024);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isCacheable(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		// A slash marks a full url: only its last segment, or else its host, is tested.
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

		for (String extension : TEXT_EXTENSIONS) {
			if (url.toLowerCase().endsWith(extension.toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean put(String key, byte[] data) {
		if (TextUtils.isEmpty(key) || diskCache == null) {
			return false;
		}

		// The old entry is dropped before editing, so a failed write leaves nothing under the key.
		String cacheKey = CacheManager.getInstance().toCacheKey(key);
		remove(key);

		DiskLruCache.Editor editor = null;
		OutputStream out = null;

		try {
			editor = diskCache.edit(cacheKey);
			// DiskLruCache returns null while another edit of the same key is open.
			if (editor == null) {
				return false;
			}

			// Entry value 0 holds the length, value 1 the bytes.
			editor.set(0, String.valueOf(data.length));

			out = editor.newOutputStream(1);
			out.write(data);
			out.flush();

			editor.commit();
			return true;
		} catch (Exception e) {
			// On failure the half-written entry is removed and the edit aborted, so no partial
			// value stays readable.
			try {
				diskCache.remove(cacheKey);
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				if (editor != null) {
					editor.abort();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	@Override
	public CachedResource get(String key) {
		if (TextUtils.isEmpty(key) || diskCache == null) {
			return null;
		}

		DiskLruCache.Snapshot snapshot = null;
		InputStream in = null;
		CachedResource resource = null;

		try {
			snapshot = diskCache.get(CacheManager.getInstance().toCacheKey(key));

			if (snapshot == null) {
				return null;
			}

			long length = 0;
			// Missing length text leaves length at 0.
			String lengthString = snapshot.getString(0);

			if (!TextUtils.isEmpty(lengthString)) {
				length = Long.parseLong(lengthString);
			}

			in = snapshot.getInputStream(1);
			// Bytes are copied into memory so the disk stream can close before the caller reads.
			byte[] data = IoUtils.readBytes(in);

			resource = new CachedResource(length, new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return resource;
	}

	@Override
	public boolean remove(String key) {
		if (diskCache == null) {
			return false;
		}

		try {
			return diskCache.remove(CacheManager.getInstance().toCacheKey(key));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

}
