/*
 * Declares a presenter whose loadLogisticsDetail takes a shop trade id, a shop order id and an
 * express number as strings, and a view that takes one LogisticsDetailBean.
 */
package com.lanrifen.mvp.contract.order;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.LogisticsDetailBean;

public class LogisticsContract {

    public interface LogisticsPresenter extends Presenter {

        void loadLogisticsDetail(String shopTradeId, String shopOrderId, String expressNo);
    }

    public interface LogisticsView extends BaseView {

        void showLogistics(LogisticsDetailBean logistics);
    }
}
