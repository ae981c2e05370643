/*
 * Declares the requests and callbacks of a brand sale page: the header, one page of goods and the
 * remaining coupons, each load paired with a show method that takes its bean.
 */
package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.BrandSaleDetailGoods;
import com.lanrifen.mvp.model.bean.BrandSaleDetailHeader;
import com.lanrifen.mvp.model.bean.IDDataBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;

/**
 * Groups the presenter and view interfaces for a brand sale page.
 */
public class BrandSaleDetailContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        void loadBrandSaleHeader(long brandId);

        /**
         * Unlike the header and coupon loads, which take the brandId directly, the goods load is
         * keyed by an IDDataBean, with pageNumber and pageSize for paging.
         */
        void loadBrandSaleGoods(IDDataBean idDataBean, int pageNumber, int pageSize);

        void loadResidueCoupon(long brandId);
    }

    public interface BrandSaleView extends BaseView {

        void showHeader(BrandSaleDetailHeader header);

        void showGoods(BrandSaleDetailGoods goods);

        void showCoupon(ResidueCouponBean coupon);
    }
}
