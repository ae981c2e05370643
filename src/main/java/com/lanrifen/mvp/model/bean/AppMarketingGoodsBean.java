package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Goods of a marketing module.
 */
public class AppMarketingGoodsBean {

    /**
     * Holds no pageable, unlike BrandSaleDetailGoods.
     */
    private List<MarketingGoodsBean> list;

    public List<MarketingGoodsBean> getList() {
        return list;
    }
}
