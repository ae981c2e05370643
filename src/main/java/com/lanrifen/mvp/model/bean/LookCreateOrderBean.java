/*
 * Holds the result fields of creating an order: two flags, payment and trade ids, a token, a
 * failure message and a progress number.
 */
package com.lanrifen.mvp.model.bean;

public class LookCreateOrderBean {

    public boolean checkUpgrade;//true表示需要升级商品
    public boolean bundle;
    public String payTradeId;
    public String payToken;
    public String message;//失败信息
    public int progress;
    public String shopTradeId;
}
