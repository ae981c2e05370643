/*
 * Receives the temporary credentials for uploading to OSS. Only data is read, and it holds the key
 * id, key secret, security token and their expiry, all as strings.
 */
package com.lanrifen.mvp.model.bean;

/**
 * Bare reply carrying temporary OSS credentials.
 */
public class OssTokenBean {

    private boolean success;
    private int errorCode;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The four values belong together: an OSS client needs the key pair and the security token as
     * one set, and expiration says when that set stops working, so a new token is needed after it.
     */
    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
