/*
 * Loads after-sale records a page at a time from the DataRepository and hands them to the
 * AfterSaleView. Page 1 replaces the shown list and later pages are appended. Each request's
 * subscription is registered through addDisposable from BasePresenter.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.mvp.contract.AfterSaleContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.AfterSaleBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

/**
 * 售后服务
 */

public class AfterSalePresenter extends com.lanrifen.base.BasePresenter<AfterSaleContract.AfterSaleView> implements AfterSaleContract.AfterSalePresenter {
    private DataRepository model;

    public AfterSalePresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * The page size is fixed at 20. Callers should start at page 1, because only that value clears
     * the view's list; every other value, including 0, appends.
     */
    public void loadAfterSales(int page) {
        addDisposable(model.getAfterSaleList(page, 20)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showAfterSales((AfterSaleBean) o);
                    }

                    public void showAfterSales(AfterSaleBean bean) {
                        // A null bean is ignored, so neither showItems nor appendItems runs and
                        // the view keeps its current rows.
                        if (bean != null) {
                            if (page == 1) {
                                view.showItems(bean.list);
                            } else {
                                view.appendItems(bean.list);
                            }
                        }
                    }
                })
        );
    }
}
