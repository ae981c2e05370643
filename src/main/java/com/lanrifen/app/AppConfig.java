package com.lanrifen.app;

import com.lanrifen.R;

/**
 * App-wide settings. The server addresses come from the resource values in res/values/config.xml,
 * so they are read once the App has started.
 */
public class AppConfig {

    /**
     * The fields below are filled when AppConfig is first loaded, so touching it before
     * App.onCreate sets the instance throws.
     */
    public static final boolean DEBUG = false;

    /** Base URL of the app's backend; every Retrofit path is relative to it. */
    public static final String BASE_URL = App.getInstance().getString(R.string.base_url);

    /** The object storage (OSS) endpoint the uploads go to. */
    public static final String OSS_ENDPOINT = App.getInstance().getString(R.string.oss_endpoint);

    /** Where uploaded files are served from; an uploaded object's path is appended to it. */
    public static final String OSS_BASE_URL = App.getInstance().getString(R.string.oss_base_url);

    public static final String OSS_URL_PREFIX = OSS_BASE_URL;

    public static final String OSS_BUCKET_NAME = "lanrifen";
}
