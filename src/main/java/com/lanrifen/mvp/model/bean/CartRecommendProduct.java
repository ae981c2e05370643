/*
 * One page of recommended products. Each has sku and goods ids, title, image, retail and
 * line-through prices, deduction, sales count, description and sale status.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class CartRecommendProduct {

    public Pageable pageable;
    public List<ListBean> list;

    public static class ListBean {

        public long skuId;
        public String title;
        public String mainUrl;
        public long retailPrice;
        public long deductMoney;
        public int saleNum;
        public long lineThroughPrice;
        public String goodsDesc;
        public long goodsId;
        public int saleStatus;
    }
}
