/*
 * Declares a two-step load for marketing modules: loadAppMarketing fetches the modules of a type,
 * and loadAppMarketingGoods fetches the goods of one module, with showAppMarketing and
 * showAppMarketingGoods as the matching view callbacks.
 */
package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;

/**
 * Groups the presenter and view interfaces for the new goods screen.
 */
public class AppMarketingContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        void loadAppMarketing(int type);

        /**
         * Pages by start and length, unlike the page and pageSize of BrandThemeContract.
         */
        void loadAppMarketingGoods(long specialId, int start, int length);
    }

    public interface View2 extends BaseView {

        void showAppMarketing(AppMarketingBean bean);

        void showAppMarketingGoods(AppMarketingGoodsBean bean);
    }
}
