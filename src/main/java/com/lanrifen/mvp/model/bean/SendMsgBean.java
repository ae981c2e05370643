package com.lanrifen.mvp.model.bean;

/**
 * Result envelope built on the client; only the setters are used.
 */
public class SendMsgBean {

    /**
     * There are only setters, so nothing in this class reads the fields back.
     */
    private boolean success;
    private int errorCode;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
