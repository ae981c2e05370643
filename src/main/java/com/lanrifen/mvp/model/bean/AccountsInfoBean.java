package com.lanrifen.mvp.model.bean;

/**
 * Bare reply of the accounts-info request (not wrapped in ApiResponse). The account security
 * screen reads the WeChat binding and the real-name status from it.
 */
public class AccountsInfoBean {

    /**
     * Only errorCode and data have getters.
     */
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
        /**
         * The status fields are int codes, so compare them as numbers, unlike the String status in
         * AuthenticationInfoBean.
         */
        private int wechatStatus;
        private String wechatName;
        /**
         * Its codes are listed on getAuthStatus.
         */
        private int authStatus;

        /** 1 = a WeChat account is bound. */
        public int getWechatStatus() {
            return wechatStatus;
        }

        public String getWechatName() {
            return wechatName;
        }

        /** The real-name status: 0 none, 1 approved, 2 under review, 3 rejected. */
        public int getAuthStatus() {
            return authStatus;
        }
    }
}
