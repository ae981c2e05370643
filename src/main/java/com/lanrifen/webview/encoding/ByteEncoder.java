/*
 * Encodes a string with a given Charset. Below API 9, where String.getBytes(Charset) does not
 * exist, it uses the charset-name overload, and returns null if that name is unsupported.
 */
package com.lanrifen.webview.encoding;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class ByteEncoder {
	public static byte[] getBytes(final String str, final Charset charset) {
		if (Build.VERSION.SDK_INT < 9) {
			try {
				return str.getBytes(charset.name());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			return str.getBytes(charset);
		}
		
		return null;
	}
}
