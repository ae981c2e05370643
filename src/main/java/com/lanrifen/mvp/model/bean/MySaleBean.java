/*
 * Pairs a Pageable with one page of entries, each holding a user, amounts, two status fields and a
 * nested list of SaleProductBean items.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class MySaleBean {

    public Pageable pageable;
    public List<ListBean> list;

    public static class ListBean {

        public long userId;
        public String headImage;
        public String nickName;
        public long totalAmount;
        /**
         * orderStatus is a long, while status below is an int.
         */
        public long orderStatus;
        public long earnging;
        public int status;
        public List<SaleProductBean> saleList;


    }
}
