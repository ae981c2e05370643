/*
 * Measures and empties cache directories on disk by walking the tree recursively through getSize
 * and delete. The size is summed in bytes and formatted with the application-wide context, so
 * callers pass only the directory.
 */
package com.lanrifen.util;

import android.content.Context;
import android.text.format.Formatter;

import com.lanrifen.app.App;

import java.io.File;

public class CacheUtils {

    /**
     * 目录大小，格式化为 "1.2 MB" 这样的文字；目录不存在时为 0
     */
    public static String getFormattedDirectorySize(File dir) {
        return Formatter.formatFileSize(App.getInstance(), getSize(dir));
    }

    /**
     * 清空外部缓存目录（只删内容，保留目录本身）
     */
    public static void clearExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * A plain file counts its length. A directory sums its children depth-first, and a directory
     * that cannot be listed (null array) adds 0.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * Children go first because File.delete removes a directory only when it is empty. An entry
     * that cannot be removed stays in place without any report.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
