/*
 * Response wrapper for order creation: success flag, error code, message, and a data part with the
 * trade id and a bundle flag.
 */
package com.lanrifen.mvp.model.bean;

public class CreateOrderBean {

    public Bean data;
    public int errorCode;
    public boolean success;
    public String message;

    public static class Bean {

        public String shopTradeId;
        public boolean bundle;
    }
}
