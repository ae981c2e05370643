/*
 * Switches an activity's status bar between a solid colour with content below it and a transparent
 * bar with content drawn behind it, and can turn its icons dark. Both mode methods change only
 * their own flags and system-UI bits and keep the rest, so a light-status bit set earlier survives
 * a mode change, and nothing in this class clears it. The one-line methods at the end only forward
 * to the three main methods or to updateStatusBar.
 */
package com.lanrifen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏: 纯色(内容在状态栏下方)、透明(内容延伸到状态栏后面)、浅色模式(深色图标, API 23+)
 */
public class StatusBarUtils {

    /**
     * 纯色状态栏，colorRes 是颜色资源 id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // Window.setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
        // and FLAG_TRANSLUCENT_STATUS cleared, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Removes only the layout-fullscreen bit, so content moves back below the bar while the
        // other bits stay as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 透明状态栏，内容延伸到状态栏后面
     */
    public static void setTransparent(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_STABLE keeps content insets fixed while system bars show or hide. Content that
        // must stay clear of the bar can be offset by getStatusBarHeight.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色模式：状态栏文字图标变深色，API 23 以下不支持
     */
    public static void setLightMode(Activity activity) {
        // Below API 23 nothing changes, and the icons stay light on whatever colour is set.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 白色状态栏 + 深色图标
     */
    public static void updateStatusBar(Activity activity) {
        setStatusBarColor(activity, android.R.color.white);
        setLightMode(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's dimen resource by name. getIdentifier returns 0 when the
        // resource is missing, and then the method returns 0 pixels.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * From here on, every method forwards unchanged. setColor goes to the solid mode, and the set,
     * init and apply names go to transparent mode. The light, dark-font and dark-text names go to
     * setLightMode, and the two page methods go to updateStatusBar.
     */
    public static void setColor(Activity activity, int colorRes) { setStatusBarColor(activity, colorRes); }

    public static void setTranslucent(Activity activity) { setTransparent(activity); }

    public static void setTranslucentStatus(Activity activity) { setTransparent(activity); }

    public static void setImmersive(Activity activity) { setTransparent(activity); }

    public static void setStatusBar(Activity activity) { setTransparent(activity); }

    public static void setupStatusBar(Activity activity) { setTransparent(activity); }

    public static void initStatusBar(Activity activity) { setTransparent(activity); }

    public static void applyTo(Activity activity) { setTransparent(activity); }

    public static void setLightStatusBar(Activity activity) { setLightMode(activity); }

    public static void setStatusBarLightMode(Activity activity) { setLightMode(activity); }

    public static void setDarkFont(Activity activity) { setLightMode(activity); }

    public static void setDarkText(Activity activity) { setLightMode(activity); }

    public static void applyHomePageStatusBar(Activity activity) { updateStatusBar(activity); }

    public static void applyFindPageStatusBar(Activity activity) { updateStatusBar(activity); }
}
