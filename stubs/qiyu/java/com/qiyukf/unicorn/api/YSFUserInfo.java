/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

/**
 * The signed-in user as shown to agents; data is a JSON array of {key, value} items.
 */
public class YSFUserInfo {

    public String userId;
    public String data;
}
