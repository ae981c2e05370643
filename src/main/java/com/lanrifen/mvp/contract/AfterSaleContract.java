/*
 * Groups an after-sale presenter that adds nothing to Presenter with a view that takes lists of
 * AfterSaleBean.ListBean through showItems and appendItems.
 */
package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.AfterSaleBean;

import java.util.List;

public class AfterSaleContract {

    public interface AfterSalePresenter extends Presenter {

    }

    public interface AfterSaleView extends BaseView {

        void showItems(List<AfterSaleBean.ListBean> items);

        void appendItems(List<AfterSaleBean.ListBean> items);
    }
}
