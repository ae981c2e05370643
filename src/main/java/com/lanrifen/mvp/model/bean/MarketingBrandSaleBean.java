/*
 * Parses one page of brand sales: each ListBean bundles a sale id with its banners and goods, and
 * pageable locates the page.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * One page of brand sales, each with its banners and goods.
 */
public class MarketingBrandSaleBean {

    private List<ListBean> list;
    private PageableBean pageable;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Returns the nested PageableBean subtype; it adds nothing to the top-level class, so it can
     * be passed wherever a top-level PageableBean is expected.
     */
    public PageableBean getPageable() {
        return pageable;
    }

    /**
     * Same keys as the top-level PageableBean.
     */
    public static class PageableBean extends com.lanrifen.mvp.model.bean.PageableBean {
    }

    /**
     * One brand sale. Its bannerList and goodsList are null when the reply omits those keys.
     */
    public static class ListBean {
        private long id;
        private List<BannerBean> bannerList;
        private List<MarketingGoodsBean> goodsList;

        public long getId() {
            return id;
        }

        public List<BannerBean> getBannerList() {
            return bannerList;
        }

        public List<MarketingGoodsBean> getGoodsList() {
            return goodsList;
        }
    }
}
