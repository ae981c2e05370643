package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.MarketingBrandSaleBean;

/**
 * Groups the presenter and view interfaces for the brand sale list.
 */
public class HomeSpecialsaleContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        /**
         * Paged by start and length; each reply carries its own pageable.
         */
        void loadMarketingBrandSales(int start, int length);
    }

    public interface View2 extends BaseView {

        void showBrandSales(MarketingBrandSaleBean bean);
    }
}
