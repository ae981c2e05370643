/*
 * An in-memory OutputStream that stores bytes in a list of arrays instead of one growing array, so
 * growth never copies earlier data; toByteArray joins the arrays once. count is the total number
 * of bytes written and bufferStart is the offset of currentBuffer within that total, so count -
 * bufferStart is the write position in the current array. Writes and reads are synchronized on the
 * stream.
 */
package com.lanrifen.webview.encoding.stream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChunkedByteArrayOutputStream extends OutputStream {
	private static final byte[] EMPTY = new byte[0];
	/**
	 * Arrays in write order; every one except the last is full.
	 */
	private final List<byte[]> buffers = new ArrayList();
	private int index;
	private byte[] currentBuffer;
	private int count;
	private int bufferStart;

	public ChunkedByteArrayOutputStream(final int pSize) {
		if (pSize < 0) {
			throw new IllegalArgumentException("Negative initial size: " + pSize);
		}
		synchronized (this) {
			addBuffer(pSize);
		}
	}

	public ChunkedByteArrayOutputStream() {
		this(1024);
	}

	private void addBuffer(final int pMinLength) {
		if (this.index < this.buffers.size() - 1) {
			this.bufferStart += this.currentBuffer.length;
			this.index += 1;
			this.currentBuffer = ((byte[]) this.buffers.get(this.index));
		} else {
			final int lNewBufferSize;
			if (this.currentBuffer == null) {
				lNewBufferSize = pMinLength;
				this.bufferStart = 0;
			} else {
				// For example, with the default 1024-byte first array, a single 3000-byte write
				// fills those 1024 bytes, then adds an array of max(2048, 3000 - 0) = 3000 bytes,
				// and bufferStart becomes 1024.
				lNewBufferSize = Math.max(this.currentBuffer.length << 1, pMinLength - this.bufferStart);

				this.bufferStart += this.currentBuffer.length;
			}
			this.index += 1;
			this.currentBuffer = new byte[lNewBufferSize];
			this.buffers.add(this.currentBuffer);
		}
	}

	public void write(final byte[] pBuffer, final int pOffset, final int pLength) {
		if ((pOffset < 0) || (pOffset > pBuffer.length) || (pLength < 0) || (pOffset + pLength > pBuffer.length)
				|| (pOffset + pLength < 0)) {
			throw new IndexOutOfBoundsException();
		}
		if (pLength == 0) {
			return;
		}
		synchronized (this) {
			final int lNewCount = this.count + pLength;
			int lRemaining = pLength;
			int lInBufferPos = this.count - this.bufferStart;
			while (lRemaining > 0) {
				final int bytesToCopy = Math.min(lRemaining, this.currentBuffer.length - lInBufferPos);
				// The source position advances by the bytes already copied, because pLength -
				// lRemaining is exactly that amount.
				System.arraycopy(pBuffer, pOffset + pLength - lRemaining, this.currentBuffer, lInBufferPos, bytesToCopy);

				lRemaining -= bytesToCopy;
				if (lRemaining > 0) {
					addBuffer(lNewCount);
					lInBufferPos = 0;
				}
			}
			this.count = lNewCount;
		}
	}

	public synchronized void write(final int pValue) {
		int inBufferPos = this.count - this.bufferStart;
		// A zero initial size works: the first single-byte write finds position 0 equal to length
		// 0 and adds a 1-byte array.
		if (inBufferPos == this.currentBuffer.length) {
			addBuffer(this.count + 1);
			inBufferPos = 0;
		}
		this.currentBuffer[inBufferPos] = ((byte) pValue);
		this.count += 1;
	}

	/**
	 * Closing does nothing, and writes after close still succeed.
	 */
	public void close() throws IOException {
	}

	public synchronized byte[] toByteArray() {
		int remaining = this.count;
		if (remaining == 0) {
			// An empty stream returns the shared EMPTY array, so callers must not modify the
			// result.
			return EMPTY;
		}
		final byte[] newbuf = new byte[remaining];
		int pos = 0;
		for (final byte[] buf : this.buffers) {
			// Taking the minimum with remaining copies only the used part of the last array.
			final int c = Math.min(buf.length, remaining);
			System.arraycopy(buf, 0, newbuf, pos, c);
			pos += c;
			remaining -= c;
			if (remaining == 0) {
				break;
			}
		}
		return newbuf;
	}

	public String toString() {
		// The bytes are decoded with the platform default charset.
		return new String(toByteArray());
	}
}
