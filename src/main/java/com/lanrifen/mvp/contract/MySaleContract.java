/*
 * Groups an empty presenter interface with a view that takes lists of MySaleBean.ListBean through
 * showItems and appendItems.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.MySaleBean;

import java.util.List;

public class MySaleContract {

    public interface MySalePresenter extends Presenter {

    }

    public interface MySaleView extends BaseView {

        void showItems(List<MySaleBean.ListBean> items);

        void appendItems(List<MySaleBean.ListBean> items);
    }
}
