package com.lanrifen.mvp.model.bean;

/**
 * Bare result envelope (not wrapped in ApiResponse). errorCode 200 means success.
 */
public class CommonResultBean {

    private boolean success;
    /**
     * Check errorCode against 200; success has no getter.
     */
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
