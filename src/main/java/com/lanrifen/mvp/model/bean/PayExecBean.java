package com.lanrifen.mvp.model.bean;

/**
 * 订单支付
 */
public class PayExecBean {

    /**
     * Holds the data returned when a payment is started.
     */
    public long expireTime;

    public String payOrderId; // 支付订单号
    public String payTradeId; // 支付流水号

    public String channelCode; // 支付渠道编码
    public String callPayInfo; // 调起第三的参数
}
