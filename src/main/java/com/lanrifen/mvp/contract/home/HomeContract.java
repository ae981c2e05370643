package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.model.bean.PageableBean;

import java.util.List;

/**
 * Groups the presenter and view interfaces for the home page.
 */
public class HomeContract {

    /**
     * Declares the same requests as HomeContract2.HomeMapPresenter; this one delivers
     * HomeIndexNewBean rows.
     */
    public interface HomePresenter extends Presenter {

        void loadHomeIndex();

        void loadRecommendPage(int page);

        /**
         * pageNow pages the goods of one marketing topic.
         */
        void loadMarketingGoodsPage(long marketingId, int pageNow);
    }

    public interface HomeView extends BaseView {

        /**
         * The banner row, the rush-buy goods rows (null when none is flagged) and the topic rows.
         */
        void showHomeIndex(HomeIndexNewBean banner, List<HomeIndexNewBean> rushBuyItems, List<HomeIndexNewBean> marketingItems);

        /**
         * Only recommend pages come with a PageableBean; marketing goods pages arrive as a bare
         * list.
         */
        void showRecommendPage(List<HomeIndexNewBean> items, PageableBean pageable);

        void showMarketingGoodsPage(List<HomeIndexNewBean> items);
    }
}
