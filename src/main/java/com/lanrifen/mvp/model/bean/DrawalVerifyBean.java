/*
 * Result of a verification check: a boolean result and a message.
 */
package com.lanrifen.mvp.model.bean;

public class DrawalVerifyBean {

    public boolean result;
    public String message;


}
