/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

/**
 * SDK options.
 */
public class YSFOptions {

    public UICustomization uiCustomization;
    public UnicornGifImageLoader gifImageLoader;
}
