/*
 * Wraps a list of coupons usable on an order; each entry carries names, dates, ids and an amount
 * kept as a String.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * 订单优惠券
 */
public class OrderCouponBean {

    public List<ListBean> list;

    public static class ListBean {
        public String couponName;
        public String useDate;
        public String useDesc;

        public long couponId;
        public long couponTemplateId;

        public String couponAmount;
        public String description;

        public boolean isLocalChecked = false;
    }
}
