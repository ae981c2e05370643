/*
 * Starts the app-wide pieces in onCreate. It saves the instance for static access, starts the
 * initialize service and builds the app component from an AppModule. It then creates and registers
 * the WeChat API and starts the customer-service SDK with Glide-based image loaders. A lifecycle
 * callback keeps a list of every activity created and not yet destroyed, and exitApp walks that
 * list to finish each one before killing the process. The static getters return null until
 * onCreate has run.
 */
package com.lanrifen.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrifen.chat.GlideGifLoader;
import com.lanrifen.chat.GlideImageLoader;
import com.lanrifen.component.InitializeService;
import com.lanrifen.di.component.AppComponent;
import com.lanrifen.di.component.AppComponentImpl;
import com.lanrifen.di.module.AppModule;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the component that builds the one DataRepository, the WeChat API and the
 * customer-service options, and starts the app-wide services.
 */
public class App extends Application {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QIYU_APP_KEY = "YOUR_QIYU_APP_KEY";

    private static App instance;
    private static AppComponent appComponent;

    public static IWXAPI wxApi;
    /** Set just before a WeChat share, so the WeChat callback knows it answers a share. */
    public static boolean sharing;

    private YSFOptions ysfOptions;
    /**
     * Activities between their onActivityCreated and onActivityDestroyed callbacks, in creation
     * order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the service and the component: AppConfig's static fields call
        // getInstance(), and they fail if they load while it is still null.
        instance = this;
        InitializeService.start(this);
        appComponent = AppComponentImpl.builder().setAppModule(new AppModule(this)).build();
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
        ysfOptions = new YSFOptions();
        // Set on the options before Unicorn.init so the SDK receives the GIF loader with them;
        // getYsfOptions later returns this same object.
        ysfOptions.gifImageLoader = new GlideGifLoader(this);
        Unicorn.init(this, QIYU_APP_KEY, ysfOptions, new GlideImageLoader(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public YSFOptions getYsfOptions() {
        return ysfOptions;
    }

    /** Closes every open screen and ends the process. */
    public void exitApp() {
        // Loops over a copy, so a removal made by onActivityDestroyed cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // finish() only asks each activity to close, so this ends the process without waiting for
        // their onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
