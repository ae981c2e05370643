package com.lanrifen.webview.utils;

import android.webkit.MimeTypeMap;

public class MimeTypes {

    /**
     * The MIME type for a file extension such as "png"; unknown extensions give
     * application/octet-stream.
     */
    public static String getMimeType(String extension) {
        // Takes the extension without the dot: "png" is found, but ".png" falls back to
        // octet-stream.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "application/octet-stream" : mimeType;
    }
}
