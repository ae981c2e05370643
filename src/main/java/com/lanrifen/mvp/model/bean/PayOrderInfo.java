/*
 * Carries a single order info string and nothing else.
 */
package com.lanrifen.mvp.model.bean;

public class PayOrderInfo {
    public String orderInfo;
}
