/*
 * Holds a WeChat name, with a plain getter and setter.
 */
package com.lanrifen.mvp.model.bean;

public class BindWechatBean {

    private String wechatName;

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }
}
