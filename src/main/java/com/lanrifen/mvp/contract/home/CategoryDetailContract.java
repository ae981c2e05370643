package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;

/**
 * Groups the presenter and view interfaces for the goods of one category.
 */
public class CategoryDetailContract {

    /**
     * Both calls take identical arguments, so using the wrong one still compiles but changes
     * whether the goods replace or extend the list.
     */
    public interface SearchGoodsPresenter extends Presenter {

        /**
         * Loads a first page, which replaces the goods shown.
         */
        void searchGoodsPage(long id, int page, int pageSize);

        /**
         * Loads a further page, which is appended.
         */
        void searchGoods(long id, int page, int pageSize);
    }

    public interface CategoryDetailView extends BaseView {

        void showSearchGoodsPage(SearchGoodsBean goods);

        void showSearchGoods(SearchGoodsBean goods);
    }
}
