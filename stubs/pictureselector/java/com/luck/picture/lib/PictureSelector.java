/*
 * Turns a picker result into LocalMedia: each content URI that comes back is copied into the cache
 * folder and that copy's path is used, a file URI keeps its own path, and a failed copy leaves the
 * URI string as the path; the duration is always 0 here, and the library instead reads the
 * selection that its own gallery screen put into the intent.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the PictureSelector library's PictureSelector.
 * Entry point: create(activity).openGallery(...)...forResult(code) starts the system picker
 * (ACTION_GET_CONTENT); in onActivityResult, obtainMultipleResult(data) turns what came back into
 * LocalMedia whose path is a local copy of the picked file.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    private static Context appContext;
    private static int maxResults = Integer.MAX_VALUE;

    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** @param mimeType PictureMimeType.ofImage() etc. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** For previews: the style is kept but has no effect here. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage()).theme(themeStyleId);
    }

    Activity getActivity() {
        return activity.get();
    }

    static void setMaxResults(int max) {
        maxResults = max > 0 ? max : Integer.MAX_VALUE;
    }

    /** The picked files of a picker result; empty if nothing came back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < maxResults; i++) {
            Uri uri = uris.get(i);
            String type = appContext != null ? appContext.getContentResolver().getType(uri) : null;
            if (type == null) {
                type = "image/jpeg";
            }
            String path = localPath(uri, type, i);
            result.add(new LocalMedia(path, 0, PictureMimeType.isPictureType(type), type));
        }
        return result;
    }

    private static String localPath(Uri uri, String type, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return uri.toString();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File target = new File(PictureFileUtils.getCacheDir(appContext),
                System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return uri.toString();
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            return uri.toString();
        }
    }
}
