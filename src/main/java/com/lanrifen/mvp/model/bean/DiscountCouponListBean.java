/*
 * Parses the coupon list for a goods item into ListBean entries. All fields are parsed values
 * except canReceiveCoupon, which the client may also change afterwards.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Coupons that can be received for a goods item.
 */
public class DiscountCouponListBean {

    /**
     * Null when the reply carries no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Same keys as BrandSaleCouponBean. couponAmount is a string of fen.
     */
    public static class ListBean {
        private long couponTemplateId;
        private String couponName;
        /**
         * Text of fen, not a number: for example "500" is 500 fen, which is 5.00 yuan after
         * dividing by 100.
         */
        private String couponAmount;
        private String description;
        private String useDate;
        private String useDesc;
        private boolean canReceiveCoupon;

        public long getCouponTemplateId() {
            return couponTemplateId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getDescription() {
            return description;
        }

        public String getUseDate() {
            return useDate;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public boolean isCanReceiveCoupon() {
            return canReceiveCoupon;
        }

        /**
         * The only setter in this bean, so the client can change whether a coupon shows as
         * receivable without parsing the list again.
         */
        public void setCanReceiveCoupon(boolean canReceiveCoupon) {
            this.canReceiveCoupon = canReceiveCoupon;
        }
    }
}
