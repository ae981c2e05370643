package com.lanrifen.mvp.contract.order;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.OrderCouponBean;

import java.util.List;

/**
 * Groups the presenter and view interfaces for order coupons.
 */
public class OrderCouponContract {

    public interface OrderCouponPresenter extends Presenter {

    }

    public interface OrderCouponView extends BaseView {

        void showCoupons(List<OrderCouponBean.ListBean> orderCoupons);

        /**
         * Called instead of showCoupons when there are none to list.
         */
        void showEmpty();
    }
}
