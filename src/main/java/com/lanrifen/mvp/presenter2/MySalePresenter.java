/*
 * Loads MySaleBean pages of 20 for a given type from the DataRepository and shows them in the
 * MySaleView. Page 1 replaces the list and any other page appends to it.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.MySaleContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.MySaleBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

/**
 * 我的代销
 */

public class MySalePresenter extends BasePresenter<MySaleContract.MySaleView> implements MySaleContract.MySalePresenter {
    private DataRepository model;

    public MySalePresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * type goes to getMySales unchanged. Callers should start at page 1, because only that value
     * resets the view's list.
     */
    public void loadMySales(int type, int page) {
        addDisposable(model.getMySales(type, page, 20)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showMySales((MySaleBean) o);
                    }

                    public void showMySales(MySaleBean bean) {
                        // A null bean leaves the view untouched; no empty-state or error call is
                        // made here.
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
