package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.model.bean.SearchHotBean;

import java.util.List;

/**
 * Groups the presenter and view interfaces for the goods search screen.
 */
public class HomeSearchContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        void loadSearchHistory();

        void search(String keyword);

        /**
         * Pages by start and length, not by page number; the same start comes back in
         * showSearchResult(int, SearchGoodsBean).
         */
        void searchGoodsPage(String keyword, int start, int length);

        void clearSearchHistory();

        /**
         * Takes page and size, unlike searchGoodsPage's start and length; the keyword is passed
         * along with the ids.
         */
        void loadGoodsByIds(List<Long> goodsIds, String keyword, int page, int size);
    }

    public interface HomeSearchView extends BaseView {

        void showSearchHistory(List<String> history);

        void showEmptyHistory();

        void showHotSearch(SearchHotBean hotWords);

        void showMessage(String message);

        /**
         * One of two overloads; this one carries no start.
         */
        void showSearchResult(SearchGoodsBean goods);

        /**
         * A page asked for by searchGoodsPage, with the start it was asked from.
         */
        void showSearchResult(int start, SearchGoodsBean goods);
    }
}
