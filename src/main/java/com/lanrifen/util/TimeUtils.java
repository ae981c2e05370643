/*
 * Splits a millisecond span into clock parts: days and hours are totals, while minutes and seconds
 * are what remains inside the current hour and minute. For 3725000 ms, time is 3725 s, so toHours
 * gives 1, toMinutes takes 3725 % 3600 = 125 and gives 2, and toSeconds gives 5.
 */
package com.lanrifen.util;

public class TimeUtils {

    /**
     * 将ms转化成天
     */
    public static long toDays(long timeInterval) {
        // Truncating division, so 90000000 ms gives 1 day, while toHours on the same span gives
        // 25, not 1.
        long days = timeInterval / 1000 / 24 / 60 / 60;
        return days;
    }

    /**
     * 将ms转化成小时
     */
    public static long toHours(long timeInterval) {
        long hours = 0;
        long time = timeInterval / 1000;
        if (time > 60 * 60) {
            hours = time / 60 / 60;
        }
        return hours;
    }

    /**
     * 将ms转化成分
     */
    public static long toMinutes(long timeInterval) {
        long minutes = 0;
        long time = timeInterval / 1000;
        long leaveMin = time % 3600;
        if (time > 60 * 60) {
            if (leaveMin != 0 && leaveMin > 60) {
                minutes = leaveMin / 60;
            }
        } else {
            minutes = time / 60;
        }

        return minutes;
    }

    /**
     * 将ms转化成秒
     */
    public static long toSeconds(long timeInterval) {
        long seconds = 0;
        long time = timeInterval / 1000;
        long leaveMin = time % 3600;
        if (time > 60 * 60) {
            if (leaveMin != 0) {
                if (leaveMin <= 60) {
                    seconds = leaveMin;
                } else {
                    seconds = leaveMin % 60;
                }
            }
        } else {
            seconds = time % 60;
        }

        return seconds;
    }
}
