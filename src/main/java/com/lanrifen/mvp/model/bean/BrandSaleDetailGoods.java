package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * One page of goods of a brand sale.
 */
public class BrandSaleDetailGoods {

    private List<MarketingGoodsBean> list;
    /**
     * Carries a pageable, so the view can tell pages apart.
     */
    private PageableBean pageable;

    public List<MarketingGoodsBean> getList() {
        return list;
    }

    public PageableBean getPageable() {
        return pageable;
    }
}
