/*
 * Declares a presenter that loads details and confirms receipt, both keyed by a shop trade id
 * string. Its view takes the whole OrderDetailResponse, a list of OrderDetailInfo, or an
 * empty-state call.
 */
package com.lanrifen.mvp.contract.order;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.OrderDetailInfo;
import com.lanrifen.mvp.model.bean.OrderDetailResponse;

import java.util.List;

public class OrderDetailContract {

    public interface OrderDetailPresenter extends Presenter {

        void loadOrderDetail(String shopTradeId);

        void confirmReceipt(String shopTradeId);
    }

    public interface OrderDetailView extends BaseView {

        void showDetail(OrderDetailResponse response);

        void showItems(List<OrderDetailInfo> list);

        void showEmpty();
    }
}
