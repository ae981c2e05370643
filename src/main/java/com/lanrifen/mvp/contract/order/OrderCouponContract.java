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

        void loadOrderCoupons(String bookKey);

        /**
         * With cancel set the order's coupon is cleared and the two ids are not sent.
         */
        void updateOrderCoupon(String bookKey, long couponId, long couponTemplateId, boolean cancel);
    }

    public interface OrderCouponView extends BaseView {

        void showCoupons(List<OrderCouponBean.ListBean> orderCoupons);

        /**
         * Called instead of showCoupons when there are none to list.
         */
        void showEmpty();
    }
}
