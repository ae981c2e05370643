/*
 * Maps each order state to an int code and a display text, read through code() and getMsg().
 */
package com.lanrifen.mvp.model.bean;

/**
 * 订单状态
 */
public enum OrderStatus {
    /**
     * Declaration order differs from code order, so ordinal() does not match code(); the field
     * defaults are always replaced by the constructor.
     */
    Cancel(7, "取消"),
    WaitPay(3, "待支付"),
    WaitDelivery(4, "待发货"),
    WaitReceived(5, "待收货"),
    Completion(6, "已完成");

    private int code = 200;
    private String statusMsg = "";

    OrderStatus(int code, String inStatusMsg) {
        this.code = code;
        this.statusMsg = inStatusMsg;
    }

    public int code() {
        return code;
    }

    public String getMsg() {
        return statusMsg;
    }
}
