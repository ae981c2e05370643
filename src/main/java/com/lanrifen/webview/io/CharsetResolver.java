package com.lanrifen.webview.io;

import java.nio.charset.Charset;

public class CharsetResolver {

    /**
     * The given charset, or the platform default when none is given.
     */
    public static Charset toCharset(Charset charset) {
        // A null charset never passes through; Android's default charset is UTF-8.
        return charset == null ? Charset.defaultCharset() : charset;
    }
}
