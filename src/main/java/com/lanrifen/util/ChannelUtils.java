/*
 * Reads details of the app's own installed package from PackageManager, and masks phone numbers
 * for display. Each lookup uses the app's own package name, and the NameNotFoundException branches
 * fall back to an empty string or "official" rather than throwing.
 */
package com.lanrifen.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    /**
     * 获取版本名，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道号：清单 meta-data "CHANNEL"，没有配置时为 "official"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A CHANNEL value written as a number in the manifest comes back from the Bundle as a
            // non-String object, so String.valueOf turns it into text.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "official";
    }

    /**
     * 手机号中间四位打码：13800000001 -> 138****0001，其他长度原样返回
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        // Only indices 3 to 6 are replaced, so the result keeps all 11 characters.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
