/*
 * A Writer that appends everything to a StringBuilder. Callers can supply the builder and read it
 * back through getBuilder, so the text is shared rather than copied. close and flush do nothing,
 * and writing after close keeps working.
 */
package com.lanrifen.webview.encoding.stream;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {
	private final StringBuilder builder;

	public StringBuilderWriter() {
		this.builder = new StringBuilder();
	}

	public StringBuilderWriter(final int capacity) {
		this.builder = new StringBuilder(capacity);
	}

	public StringBuilderWriter(final StringBuilder builder) {
		// A null builder is replaced with a fresh one.
		this.builder = (builder != null ? builder : new StringBuilder());
	}

	public Writer append(final char value) {
		this.builder.append(value);
		return this;
	}

	public Writer append(final CharSequence value) {
		this.builder.append(value);
		return this;
	}

	public Writer append(final CharSequence value, final int start, final int end) {
		this.builder.append(value, start, end);
		return this;
	}

	public void close() {
	}

	public void flush() {
	}

	public void write(final String value) {
		// write ignores null input, while append passes null straight to StringBuilder, which
		// appends the text null.
		if (value != null) {
			this.builder.append(value);
		}
	}

	public void write(final char[] value, final int offset, final int length) {
		if (value != null) {
			this.builder.append(value, offset, length);
		}
	}

	public StringBuilder getBuilder() {
		return this.builder;
	}

	public String toString() {
		return this.builder.toString();
	}
}
