/*
 * Declares the same shape as AppMarketingContract: a marketing list for a type, then goods of one
 * special paged by start and length, with view callbacks taking AppMarketingBean and
 * AppMarketingGoodsBean.
 */
package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;

/**
 * Groups the presenter and view interfaces for the shipping screen.
 */
public class HomeShippingContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        void loadMarketingList(int type);

        void loadMarketingGoodsList(long specialId, int start, int length);
    }

    public interface View2 extends BaseView {

        void showMarketingList(AppMarketingBean bean);

        void showMarketingGoods(AppMarketingGoodsBean bean);
    }
}
