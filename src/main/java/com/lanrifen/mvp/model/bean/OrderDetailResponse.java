/*
 * Holds one order's details: status, time values as longs, receiver and express data, payment,
 * buyer rating and message, plus a list of purchased items and a list of promotion lines, each
 * with a title and extra text.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class OrderDetailResponse {

    public int status;
    public String statusText;

    public long payExpire;
    public long autoReceiveTime;
    public long deliveryTime;
    public long payTime;
    public long createTime;
    public long endTime;

    public String shopTradeId;
    public String receiverName;
    public String receiverMobile;
    public String receiverAddress;
    public String expressCompanyName;
    public String expressCompanyCode;
    public String expressNo;

    public long payment;
    public String payChannel;

    public int buyerRate;
    public String buyerMessage;

    /**
     * Either list stays null if never assigned, so callers must check before iterating.
     */
    public List<OrdersBean> orders;
    public List<PromotionsBean> promotions;

    public static class OrdersBean {

        public String shopOrderId;
        public String title;

        public String skuDesc;
        public long price;
        public int num;
        public String picUrl;
        public int refund;

        public long goodsId;
        public long skuId;
    }

    public static class PromotionsBean {
        public String title;
        public String extra;
    }
}
