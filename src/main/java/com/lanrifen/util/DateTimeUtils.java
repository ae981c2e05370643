package com.lanrifen.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps in the device time zone.
 */
public class DateTimeUtils {

    /** 2020-01-31 08:05:09 */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** 2020-01-31 */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** 08:05 */
    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * Time left from now to end as HH:mm:ss, two digits per group (hours grow past 99 when
     * needed); a past end gives 00:00:00.
     */
    public static String formatDuration(long end, long now) {
        // Partial seconds are dropped; for example, 3725900 ms gives 3725 s.
        long seconds = Math.max(0, end - now) / 1000;
        // 3725 s prints as 01:02:05; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String format(String pattern, long millis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
