package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.TodayExplosionMapBean;

import java.util.List;

/**
 * Groups the presenter and view interfaces for today's best sellers.
 */
public class TodayExplosionContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        /**
         * Takes no paging arguments; the reply is a single list.
         */
        void getTodayExplosionList();
    }

    public interface View2 extends BaseView {

        void showTodayExplosion(List<TodayExplosionMapBean> items);
    }
}
