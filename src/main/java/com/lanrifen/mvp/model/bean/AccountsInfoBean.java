package com.lanrifen.mvp.model.bean;

/**
 * Bare reply of the accounts-info request (not wrapped in ApiResponse). The account security
 * screen reads the WeChat binding from it.
 */
public class AccountsInfoBean {

    private int errorCode;
    private String message;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int wechatStatus;
        private String wechatName;

        /** 1 = a WeChat account is bound. */
        public int getWechatStatus() {
            return wechatStatus;
        }

        public String getWechatName() {
            return wechatName;
        }
    }
}
