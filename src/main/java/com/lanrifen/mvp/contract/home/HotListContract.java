/*
 * Declares the hot list requests: the marketing modules for a user level, the goods of one module
 * by page, and a goods list filtered by ids, type and sort, each with its own view callback.
 */
package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;

import java.util.List;

/**
 * Groups the presenter and view interfaces for the hot list screen.
 */
public class HotListContract {

    public interface MarketingGoodsPresenter extends Presenter {

        /**
         * Passes the user level where AppMarketingContract's loadAppMarketing passes a type.
         */
        void loadAppMarketing(int userLevel);

        void loadAppMarketingGoods(long marketingId, int page, int pageSize);

        /**
         * Unlike the other two loads, this takes its filters as strings, and showMarketingGoods
         * takes a plain list of MarketingGoodsBean rather than a wrapper bean.
         */
        void loadMarketingGoodsList(long bookKey, String ids, String type, String sort);
    }

    public interface HotListView extends BaseView {

        void showAppMarketing(AppMarketingBean bean);

        void showAppMarketingGoods(AppMarketingGoodsBean bean);

        void showMarketingGoods(List<MarketingGoodsBean> goods);
    }
}
