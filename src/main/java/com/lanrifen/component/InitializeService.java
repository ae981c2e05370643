/*
 * Runs app startup work in two phases. start, on the caller's thread, enqueues a job with the init
 * action and then at once sets up SharedPrefs, the screen-size fields and JPush. The queued job
 * later runs onHandleWork on a background thread. Only for that action does it add the log
 * adapter, install CrashHandler and start Bugly crash reporting. The static screen fields hold -1
 * until readScreenMetrics has run.
 */
package com.lanrifen.component;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanrifen.app.AppConfig;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.SharedPrefs;

public class InitializeService extends JobIntentService {

    public static int screenShortSide = -1;
    public static int screenLongSide = -1;
    public static float screenDensity = -1;
    public static int screenDensityDpi = -1;

    protected static final String ACTION_INIT_APPLICATION = "initApplication";

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (ACTION_INIT_APPLICATION.equals(intent.getAction())) {
            initServices();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_APPLICATION);
        // The work is queued under job id 1 and runs after start returns, so the steps below do
        // not wait for it.
        enqueueWork(context, InitializeService.class, 1, intent);
        SharedPrefs.init(context);
        readScreenMetrics(context);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void initServices(){
        Logger.addLogAdapter(new AndroidLogAdapter());

        CrashHandler.install(new CrashHandler(getApplicationContext()));

        initCrashReport();
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = DeviceUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash data is uploaded only from the main process, whose name equals the package name,
        // or when the process name cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        if(AppConfig.DEBUG){
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID_DEBUG", true, strategy);
        }else{
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID_RELEASE", true, strategy);
        }

    }

    public static void readScreenMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenDensity = (float) metrics.density / 1.0F;
        screenDensityDpi = metrics.densityDpi;
        screenShortSide = metrics.widthPixels;
        screenLongSide = metrics.heightPixels;
        // Swaps the sides so the short side is the smaller dimension in either orientation; for
        // example, 1920x1080 in landscape gives short 1080 and long 1920.
        if (screenShortSide > screenLongSide) {
            int tmp = screenLongSide;
            screenLongSide = screenShortSide;
            screenShortSide = tmp;
        }
    }
}
