/*
 * An InputStream that is always at end of stream. The shared EMPTY_STREAM holds no state, so one
 * instance can serve every caller.
 */
package com.lanrifen.webview.encoding.stream;

import java.io.InputStream;

public class EmptyInputStream extends InputStream {

	public static final EmptyInputStream EMPTY_STREAM = new EmptyInputStream();

	@Override
	public int read() {
		return -1;
	}

}
