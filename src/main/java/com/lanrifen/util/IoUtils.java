/*
 * Copies between streams, readers, writers and strings: the byte and char loops move data in
 * 4096-element chunks until end of input, and the read, copy and toInputStream helpers build on
 * those loops and on charset-aware wrappers. No method here closes the streams, readers or writers
 * it is given, so the caller keeps ownership of them and must close them.
 */
package com.lanrifen.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public class IoUtils {
    public static final char FILE_SEPARATOR = File.separatorChar; // equivalent to File.separator
    public static final String LINE_SEPARATOR = getLineSeparator(); // equivalent to System.getProperty("line.separator")

    /**
     * Derives the platform line separator by letting PrintWriter.println write it into an
     * in-memory writer and reading the text back; this runs once while the class initialises.
     */
    private static String getLineSeparator() {
        com.lanrifen.webview.encoding.stream.StringBuilderWriter sb = new com.lanrifen.webview.encoding.stream.StringBuilderWriter(4);
        PrintWriter writer = new PrintWriter(sb);
        writer.println();
        String result = sb.toString();
        writer.close();
        return result;
    }

    /**
     * 读取输入流中的字节组
     */
    public static byte[] readBytes(InputStream input) throws IOException {
        // The whole stream is held in memory, and copy's int result is discarded here.
        com.lanrifen.webview.encoding.stream.ChunkedByteArrayOutputStream output = new com.lanrifen.webview.encoding.stream.ChunkedByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

    /**
     * 读取输入流中的字符串
     */
    public static String readString(InputStream input) throws IOException {
        return readString(input, Charset.defaultCharset());
    }

    /**
     * 读取输入流中的字符串（指定编码）
     */
    public static String readString(InputStream input, Charset charset) throws IOException {
        com.lanrifen.webview.encoding.stream.StringBuilderWriter writer = new com.lanrifen.webview.encoding.stream.StringBuilderWriter();
        copy(input, writer, charset);
        return writer.toString();
    }

    /**
     * 转化为输入流(默认编码)
     */
    public static InputStream toInputStream(String input) {
        return toInputStream(input, Charset.defaultCharset());
    }

    /**
     * 转化为输入流(指定编码)
     */
    public static InputStream toInputStream(String input, Charset charset) {
        byte[] bytes = com.lanrifen.webview.encoding.ByteEncoder.getBytes(input, com.lanrifen.webview.io.CharsetResolver.toCharset(charset));
        return new ByteArrayInputStream(bytes);
    }

    /**
     * 将输入流复制到输出流中（最大2G）
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // The data has already been fully copied when -1 is returned; -1 only reports that the
        // count does not fit in an int, e.g. 3,000,000,000 bytes.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * 将输入流复制到输出流中（没有2G的大小限制）
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyLarge(input, output, new byte[4096]);
    }

    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n;
        // The loop ends only when read returns -1; a read returning 0 writes nothing and loops
        // again. Each write uses n, not buffer.length, so 10000 bytes read in full chunks give
        // writes of 4096, 4096 and 1808.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * 将输入流（指定编码）复制到输出流中
     */
    public static void copy(InputStream input, Writer output, Charset inputCharset) throws IOException {
        // Bytes are decoded to chars here, so the counts from the Reader overloads are characters,
        // not bytes: the three UTF-8 bytes of one Chinese character count as 1.
        InputStreamReader in = new InputStreamReader(input, com.lanrifen.webview.io.CharsetResolver.toCharset(inputCharset));
        copy(in, output);
    }

    public static int copy(Reader input, Writer output) throws IOException {
        long count = copyLarge(input, output);
        // Same overflow rule as the byte version: -1 means more than Integer.MAX_VALUE chars were
        // copied.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(Reader input, Writer output) throws IOException {
        return copyLarge(input, output, new char[4096]);
    }

    public static long copyLarge(Reader input, Writer output, char[] buffer) throws IOException {
        long count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
