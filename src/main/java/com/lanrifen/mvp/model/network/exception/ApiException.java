package com.lanrifen.mvp.model.network.exception;

/**
 * A reply whose code is not success, carried through the Rx chain as an error.
 */
public class ApiException extends RuntimeException {
    /**
     * The backend's result code, kept apart from the message so handlers can branch on it.
     */
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
