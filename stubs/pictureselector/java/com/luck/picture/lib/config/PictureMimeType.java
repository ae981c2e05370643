package com.luck.picture.lib.config;

/**
 * Replacement of the PictureSelector library's PictureMimeType.
 * Media kinds as ints (image 1, video 2, audio 3) and their mapping from MIME strings.
 */
public final class PictureMimeType {

    static final int TYPE_ALL = 0;
    static final int TYPE_IMAGE = 1;
    static final int TYPE_VIDEO = 2;
    static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    /** Kind of a MIME string such as "image/jpeg"; images when unknown. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return TYPE_AUDIO;
            }
        }
        return TYPE_IMAGE;
    }

    /** Same mapping as isPictureType: 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    /** The MIME filter for a picker of the given kind. */
    public static String filterOf(int type) {
        switch (type) {
            case TYPE_VIDEO:
                return "video/*";
            case TYPE_AUDIO:
                return "audio/*";
            case TYPE_ALL:
                return "*/*";
            default:
                return "image/*";
        }
    }
}
