/*
 * Fetches one page of the user's discount coupons for a given status, twenty per page, and passes
 * the result to the view. Page 1 replaces what the view shows and any other page number is
 * appended, so paging has to start at 1. The request's subscription is registered through
 * addDisposable like every other request in these presenters.
 */
package com.lanrifen.mvp.presenter.coupon;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.coupon.CouponContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.MyDiscountCouponBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class CouponPresenter extends BasePresenter<CouponContract.CouponView> implements CouponContract.CouponPresenter {

    private DataRepository model;

    public CouponPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadCoupons(int status, int page) {
        // The page size is fixed at 20 here and is not a parameter, so every page requested for a
        // status uses the same size.
        addDisposable(model.getMyDiscountCoupons(status, page, 20)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<MyDiscountCouponBean>dataTransformer())
                .subscribeWith(new ResponseObserver<MyDiscountCouponBean>(view) {
                    @Override
                    public void onNext(MyDiscountCouponBean response) {
                        // the first page replaces the list, later pages are appended
                        if (page == 1) {
                            view.showCoupons(response);
                        } else {
                            view.appendCoupons(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only defers to ResponseObserver's handling. The view gets no show or
                        // append call on failure, so a failed later page leaves the list already
                        // shown as it was.
                        super.onError(e);
                    }

                }));
    }

}
