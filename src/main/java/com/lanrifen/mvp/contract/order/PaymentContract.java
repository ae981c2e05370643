/*
 * Groups an empty presenter interface with the payment view. Each of its five callbacks takes a
 * single result: a LookCreateOrderBean, pay channels with two strings, a message string, a
 * PayExecBean or a SubmitOrderBean2. Unlike OrderView, none of them carries an order id.
 */
package com.lanrifen.mvp.contract.order;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;
import com.lanrifen.mvp.model.bean.SubmitOrderBean2;

public class PaymentContract {

    public interface PaymentPresenter extends Presenter {

    }

    public interface PaymentView extends BaseView {

        void showCreatedOrder(LookCreateOrderBean order);

        void showPayChannels(String merId, String order1, PayChannelsBean channels);

        void showPayMessage(String message);

        void showPayResult(PayExecBean execBean);

        void showSubmitResult(SubmitOrderBean2 order2);
    }
}
