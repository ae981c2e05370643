/*
 * Answers device questions: whether Wi-Fi or any network is present, copying text to the
 * clipboard, converting between dp, sp and pixels by display density, the screen width of an
 * activity and a process name read from the proc filesystem. The network and dp helpers reach the
 * application through App.getInstance(), so the App singleton must exist before they run; the
 * clipboard, sp and width helpers use the context passed in.
 */
package com.lanrifen.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanrifen.app.App;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {

    /**
     * 判断是否连接 wifi
     */
    public static boolean isWifiConnected() {
        Context context = App.getInstance().getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks that a Wi-Fi network object exists and that it is connected.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        //判断用户当前是否开启wifi连接
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        Context context = App.getInstance().getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the presence of an active network object is tested, not its connected state, so any
        // network the system reports as active gives true.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        //判断用户当前是否开启网络连接
        return activeNetworkInfo != null;
    }


    /**
     * 将复制内容复制到粘贴板
     */
    public static void copyToClipboard(Context context, String content) {
        // The clip is always labelled "url" whatever the content, and a long toast from ToastUtils
        // confirms the copy.
        ClipData clipData = ClipData.newPlainText("url", content);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(clipData);
        ToastUtils.showLong("已复制到剪贴板");
    }

    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
     */
    public static int dpToPx(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: at density 2.75,
        // 10 dp gives 27.5 + 0.5, cast to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding as dpToPx in reverse: 28 px at density 2.75 gives 10.18 + 0.5, cast to 10
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转px px=sp*scaledDensity
     * scaledDensity是一个比例因子密度的屏幕,获得当前屏幕的缩放因子。
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity context) {
        // A null activity skips the metrics lookup and yields 0.
        int screenWidth = 0;
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }

        return screenWidth;

    }

    // 获取指定进程的进程名
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // Only the first line is read; trim() strips characters up to U+0020 at both ends, so
            // a trailing NUL from cmdline is removed while NULs between arguments stay inside the
            // string.
            String processName = reader.readLine();
            // An empty file gives null here, because readLine returns null and the isEmpty check
            // skips trim.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Any failure, such as a pid with no proc entry, is printed and ends here with null.
        return null;
    }
}
