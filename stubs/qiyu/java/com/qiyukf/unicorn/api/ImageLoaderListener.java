/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
