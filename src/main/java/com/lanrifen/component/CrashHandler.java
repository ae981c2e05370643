/*
 * Catches exceptions that no thread handled. It logs the message, a device summary and the full
 * stack trace, passes the exception to the handler that was the default before install, then shows
 * a toast and asks App to exit. The handler takes effect only through install, which records the
 * previous default before replacing it.
 */
package com.lanrifen.component;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanrifen.app.App;
import com.lanrifen.util.LogUtils;
import com.lanrifen.util.ToastUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static Thread.UncaughtExceptionHandler defaultHandler = null;
    private Context context = null;

    private final String tag = CrashHandler.class.getSimpleName();

    public CrashHandler (Context context) {
        this.context = context;
    }

    public static void install(CrashHandler crashHandler) {
        // Running install twice would store the first CrashHandler here, and uncaughtException
        // would then keep calling back into itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.out.println(ex.toString());
        LogUtils.log(tag, (Object) ex.toString());
        LogUtils.log(tag, (Object) getDeviceInfo());
        LogUtils.log(tag, (Object) getStackTraceString(ex));
        defaultHandler.uncaughtException(thread, ex);
        ToastUtils.showLong("抱歉,程序发生异常即将退出");
        App.getInstance().exitApp();

    }

    public String getStackTraceString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.setStackTrace(throwable.getStackTrace());
        throwable.printStackTrace(pw);
        return sw.toString();
    }

    public String getDeviceInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // Yields the version name, device model, Android release and manufacturer, separated
            // by two spaces.
            String versionname = pi.versionName + "  " + Build.MODEL + "  " + Build.VERSION.RELEASE
                    + "  " + Build.MANUFACTURER;
            return versionname;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the app's own package is not found; the caller then receives null.
        return null;
    }
}
