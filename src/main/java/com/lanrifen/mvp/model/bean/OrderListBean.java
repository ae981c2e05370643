/*
 * Holds one page of orders in three nested levels: each list entry has trades, each trade has
 * orders, and each order is one product line with count, price and picture. Paging data sits in
 * the shared Pageable type.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class OrderListBean {

    public List<ListBean> list;
    public Pageable pageable;

    public static class ListBean {
        public String shopTradeId;
        public int status;
        public String statusText;
        public long payment;
        public long endTime;

        /**
         * Null when unset; iterating it without a check throws NullPointerException.
         */
        public List<TradesBean> trades;

        public static class TradesBean {
            public String shopTradeId;
            public String expressCompanyCode;
            public String expressNo;

            public long payment; //实付金额,单位分
            public int isDelivery; //是否可以申请发票 0=否，1=是
            public int isRate; //是否已评价 0=未评价，1=已评价

            public List<OrdersBean> orders;

            public static class OrdersBean {
                public String shopOrderId;
                public String title;

                public int num;
                public long price;
                public String skuDesc;
                public String picUrl;

                public int refund;
            }
        }
    }
}
