package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Replacement of the PictureSelector library's PictureFileUtils.
 * The cache folder where picked files are copied.
 */
public final class PictureFileUtils {

    private static final String CACHE_DIR = "picture_selector";

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes the copies of earlier picks. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
