package com.lanrifen.mvp.model.status;

/**
 * The reply envelope of the backend: a result code, its message and the data.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Only ResultCode.SUCCESS counts as success. data can still be null on a successful reply.
     */
    public boolean isSuccess() {
        return code == ResultCode.SUCCESS.code();
    }
}
