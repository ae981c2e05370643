package com.luck.picture.lib.tools;

import java.util.Locale;

/** Replacement of the PictureSelector library's DateUtils. */
public final class DateUtils {

    private DateUtils() {
    }

    /** A duration in ms as "mm:ss" (seconds rounded up). */
    public static String timeParse(long duration) {
        long totalSeconds = (Math.max(0, duration) + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
