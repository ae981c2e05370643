/*
 * Holds one page of after-sale records: paging info plus a list of entries. Each entry has prices,
 * a count, order and user ids, goods and buyer display text, and a refund status code with its
 * display text.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class AfterSaleBean {

    public Pageable pageable;
    public List<ListBean> list;

    public static class ListBean {

        public long applyPrice;
        public long price;
        public int count;
        public long orderId;
        public long userId;
        public String goodsDesc;
        public String title;
        public String goodsImage;
        public String nickName;
        public String headImage;
        public int refundStatus;
        public String refundStatusText;

    }
}
