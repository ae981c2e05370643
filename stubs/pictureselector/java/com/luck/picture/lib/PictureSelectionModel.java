package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the PictureSelector library's PictureSelectionModel.
 * Options of one pick. The system picker does the picking, so the look-and-feel options (theme,
 * crop, compress, preview, zoom ...) are kept but change nothing; the media kind, the selection
 * mode and the maximum count are honoured.
 */
public class PictureSelectionModel {

    /** selectionMode value for picking several files. */
    public static final int MULTIPLE = 2;
    /** selectionMode value for picking one file. */
    public static final int SINGLE = 1;

    private final PictureSelector selector;
    private final int mimeType;
    private int themeStyleId;
    private int selectionMode = MULTIPLE;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int cropCompressQuality = 90;
    private int minimumCompressSize = 100;
    private String compressSavePath;
    private int overrideWidth;
    private int overrideHeight;
    private boolean enableCrop;
    private boolean enablePreviewAudio;
    private boolean compress;
    private boolean synOrAsy;
    private boolean zoomAnim;
    private boolean camera;
    private boolean gif;
    private boolean previewImage;
    private boolean previewVideo;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The minimum is stored but never checked, so a pick with fewer files is accepted; the library
     * refuses to finish below it.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    /** In KB. */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        this.compressSavePath = path;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        this.enableCrop = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    /**
     * No camera entry is offered here, whatever the flag; the library adds a camera item to its
     * grid.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        this.camera = isCamera;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    /** Files picked before (the system picker cannot pre-check them). */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : selectionMedia;
        return this;
    }

    /** Opens the system picker; the result arrives in the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        boolean multiple = selectionMode == MULTIPLE && maxSelectNum > 1;
        // ACTION_GET_CONTENT has no extra that caps the count, so the system picker can return
        // more files than maxSelectNum; the limit only goes to PictureSelector.setMaxResults.
        PictureSelector.setMaxResults(multiple ? maxSelectNum : 1);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(PictureMimeType.filterOf(mimeType));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** Full-screen pager over the medias (local paths or URLs), starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null || medias == null || medias.isEmpty()) {
            return;
        }
        // Shows a dialog over the calling activity instead of starting the library's separate
        // preview activity.
        new ExternalPreview(activity, medias, position).show();
    }
}
