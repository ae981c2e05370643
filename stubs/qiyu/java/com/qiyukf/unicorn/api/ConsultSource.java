/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

/**
 * Where a consultation was started from, with what to show the agent.
 */
public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;
    public String prompt;
    public String vipStaffName;
    public String vipStaffWelcomeMsg;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
