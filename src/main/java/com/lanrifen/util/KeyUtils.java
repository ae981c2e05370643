package com.lanrifen.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyUtils {

    /**
     * Turns a URL into a cache key: the lowercase hex MD5 of the URL, 32 characters that a disk
     * cache accepts as a key.
     */
    public static String fromUrl(String url) {
        try {
            // Fixed UTF-8 gives the same key for a URL on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %x adds 256 to negative values, so -1 prints as "ff"; 16 bytes give
                // 32 characters.
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
