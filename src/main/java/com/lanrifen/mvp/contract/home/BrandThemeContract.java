/*
 * Declares a marketing special page as three loads keyed by marketingId (the special itself, a
 * page of its goods and its remaining coupons), each paired with a show method on BrandThemeView.
 */
package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.MarketingSpecialBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;

/**
 * Groups the presenter and view interfaces for a marketing special page.
 */
public class BrandThemeContract {

    public interface MarketingSpecialPresenter extends Presenter {

        void loadMarketingSpecial(long marketingId);

        /**
         * theme is passed along with paging; the goods come back as an AppMarketingGoodsBean, the
         * same type the new goods screen receives.
         */
        void loadMarketingGoods(long marketingId, int page, int pageSize, int theme);

        /**
         * Keyed by marketingId here, whereas BrandSaleDetailContract keys its coupon load by
         * brandId.
         */
        void loadResidueCoupon(long marketingId);
    }

    public interface BrandThemeView extends BaseView {

        void showMarketingSpecial(MarketingSpecialBean bean);

        void showMarketingGoods(AppMarketingGoodsBean bean);

        void showResidueCoupon(ResidueCouponBean coupon);
    }
}
