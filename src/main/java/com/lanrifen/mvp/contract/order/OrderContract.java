/*
 * Groups an empty presenter interface with the order view. The view takes order lists through
 * showOrders and appendOrders, a showEmpty call with no arguments, and a count flag with a total.
 * Three more callbacks take a long order id along with a LookCreateOrderBean, a PayExecBean, or
 * pay channels plus two strings.
 */
package com.lanrifen.mvp.contract.order;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.OrderBean;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;

import java.util.List;

public class OrderContract {

    public interface OrderPresenter extends Presenter {

    }

    public interface OrderView extends BaseView {

        void showOrders(List<OrderBean> orders);

        void appendOrders(List<OrderBean> orders);

        void showEmpty();

        void showCount(boolean showPayCount, int totalCount);

        void showCreatedOrder(long orderId, LookCreateOrderBean order);

        void showPayResult(long orderId, PayExecBean execBean);

        void showPayChannels(long orderId, String order2, String amount, PayChannelsBean channels);
    }
}
