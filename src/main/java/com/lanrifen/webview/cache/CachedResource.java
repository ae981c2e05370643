/*
 * Length and stream of one entry read back from a disk store.
 */
package com.lanrifen.webview.cache;

import java.io.InputStream;

public class CachedResource {

	public long length;
	public InputStream stream;

	public CachedResource(long length, InputStream stream) {
		super();
		this.length = length;
		this.stream = stream;
	}
	
	public boolean hasStream(){
		return stream != null;
	}

}
