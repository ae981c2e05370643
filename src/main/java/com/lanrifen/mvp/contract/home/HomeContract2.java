package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.mvp.model.bean.PageableBean;

import java.util.List;

/**
 * Groups the presenter and view interfaces for the map-style home page.
 */
public class HomeContract2 {

    /**
     * Mirrors home.HomeContract.HomePresenter call for call; only the row type differs.
     */
    public interface HomeMapPresenter extends Presenter {

        void loadHomeIndex();

        void loadRecommendPage(int page);

        void loadMarketingGoodsPage(long marketingId, int pageNow);
    }

    /**
     * All rows arrive in one flat list.
     */
    public interface HomeMapView extends BaseView {

        /**
         * The rows, with the number of topics and of rush-buy goods among them.
         */
        void showHomeMap(List<HomeIndexMapBean> items, int topicCount, int rushBuyCount);

        /**
         * As in home.HomeContract, only recommend pages carry a PageableBean.
         */
        void showRecommendPage(List<HomeIndexMapBean> items, PageableBean pageable);

        void showMarketingGoodsPage(List<HomeIndexMapBean> items);
    }
}
