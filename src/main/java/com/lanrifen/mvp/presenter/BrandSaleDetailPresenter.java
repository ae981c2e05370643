/*
 * Loads three independent parts of a brand sale detail screen and hands each to the BrandSaleView:
 * a header for a brand id, a page of goods selected by an IDDataBean, and the remaining coupons
 * for a brand id. Each request composes RxUtils.schedulers and dataTransformer, casts the emitted
 * value to its bean in onNext, and calls the matching show method. Nothing orders the three calls,
 * so the view may receive header, goods and coupons in any sequence. Only the coupon request adds
 * its own error handling.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.BrandSaleDetailContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.BrandSaleDetailGoods;
import com.lanrifen.mvp.model.bean.BrandSaleDetailHeader;
import com.lanrifen.mvp.model.bean.IDDataBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

public class BrandSaleDetailPresenter extends BasePresenter<BrandSaleDetailContract.BrandSaleView> implements BrandSaleDetailContract.Presenter {

    /**
     * Set in the constructor and shared by all three load methods.
     */
    private DataRepository apiService;

    public BrandSaleDetailPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    /**
     * loadBrandSaleHeader
     *
     * @param brandId brandId
     */
    @Override
    public void loadBrandSaleHeader(long brandId) {
        // The subscription is registered with addDisposable from BasePresenter, like the other two
        // requests.
        addDisposable(apiService.getBrandSaleHeader(brandId)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // The cast assumes dataTransformer emits a BrandSaleDetailHeader;
                                // any other type throws ClassCastException in onNext.
                                BrandSaleDetailHeader header = (BrandSaleDetailHeader) response;
                                handleHeader(header);
                            }

                            public void handleHeader(BrandSaleDetailHeader header) {
                                view.showHeader(header);
                            }
                        })
        );
    }

    /**
     * loadBrandSaleGoods
     *
     * @param idDataBean idDataBean
     * @param pageNumber pageNumber
     * @param pageSize   pageSize
     */
    @Override
    public void loadBrandSaleGoods(IDDataBean idDataBean, int pageNumber, int pageSize) {
        // pageNumber and pageSize are forwarded as given; this presenter keeps no paging state, so
        // the caller tracks which page comes next.
        addDisposable(apiService.getBrandSaleGoods(idDataBean, pageNumber, pageSize)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                BrandSaleDetailGoods goods = (BrandSaleDetailGoods) response;
                                handleGoods(goods);
                            }

                            public void handleGoods(BrandSaleDetailGoods goods) {
                                view.showGoods(goods);
                            }
                        })
        );
    }

    /**
     * loadResidueCoupon
     *
     * @param brandId brandId
     */
    @Override
    public void loadResidueCoupon(long brandId) {
        addDisposable(apiService.getResidueCoupon(brandId)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // Cast to ResidueCouponBean before reaching the view; a different
                                // emitted type throws ClassCastException.
                                ResidueCouponBean couponBean = (ResidueCouponBean) response;
                                handleCoupon(couponBean);
                            }

                            public void handleCoupon(ResidueCouponBean couponBean) {
                                view.showCoupon(couponBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base ResponseObserver error handling runs first, and the
                                // toast below is shown after it.
                                super.onError(e);
                                // Shows the exception message as a long toast; an exception built
                                // without a message gives null here, which is passed to ToastUtils
                                // as is.
                                ToastUtils.showLong(e.getMessage());
                            }

                        })
        );
    }

}
