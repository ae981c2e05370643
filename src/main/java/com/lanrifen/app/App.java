package com.lanrifen.app;

import android.app.Application;

import com.lanrifen.di.component.AppComponent;
import com.lanrifen.di.component.AppComponentImpl;
import com.lanrifen.di.module.AppModule;
import com.lanrifen.util.SharedPrefs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the component that builds the one DataRepository, and the WeChat API.
 */
public class App extends Application {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static App instance;
    private static AppComponent appComponent;

    public static IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPrefs.init(this);
        appComponent = AppComponentImpl.builder().setAppModule(new AppModule(this)).build();
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
    }
}
