/*
 * Pairs a Pageable with one page of coupon entries, each holding a name, amounts, dates, a
 * description and a use condition.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class MyDiscountCouponBean {

    public Pageable pageable;
    public List<ListBean> list;

    public static class ListBean {

        public long id;
        public String couponName;
        public int denominationType;
        public long denominationFixed;
        public long minConsume;
        public long startDate;
        public long expiredDate;
        /**
         * Kept as a String, unlike startDate and expiredDate, which are long.
         */
        public String reviceDate;
        public String description;
        public int useCondition;

    }
}
