/*
 * Declares a coupon presenter whose loadCoupons takes a status and a page number, and a view that
 * takes whole MyDiscountCouponBean results through showCoupons or appendCoupons.
 */
package com.lanrifen.mvp.contract.coupon;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.MyDiscountCouponBean;

public class CouponContract {

    public interface CouponPresenter extends Presenter {

        void loadCoupons(int status, int page);
    }

    public interface CouponView extends BaseView {

        void showCoupons(MyDiscountCouponBean coupon);

        void appendCoupons(MyDiscountCouponBean coupon);
    }
}
