/*
 * Loads the member-centre summary and pages of member products from the DataRepository for the
 * MemberCenterView. Product pages use a fixed size of 20. Page 1 or below replaces the shown list,
 * and any later page is appended to it. Both observers override onError only to call the
 * ResponseObserver version, so failures are handled exactly as in the base observer.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.MemberCenterContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.MemberCenterBean;
import com.lanrifen.mvp.model.bean.MemberProductBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class MemberCenterPresenter extends BasePresenter<MemberCenterContract.MemberCenterView> implements MemberCenterContract.MemberCenterPresenter {
    private DataRepository model;

    public MemberCenterPresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * The summary bean reaches showMemberCenter as received, with no null check or transformation.
     */
    public void loadMemberCenter() {
        addDisposable(model.getMemberCenter()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showMemberCenter((MemberCenterBean) o);
                    }

                    public void showMemberCenter(MemberCenterBean bean) {
                        view.showMemberCenter(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * productType is forwarded unchanged to getMemberProducts. Only page decides how the returned
     * list reaches the view.
     */
    public void loadMemberProducts(int productType, int page) {
        addDisposable(model.getMemberProducts(productType, page, 20)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showMemberProducts((MemberProductBean) o);
                    }

                    public void showMemberProducts(MemberProductBean bean) {
                        // The test is page > 1, not page == 1. Page 2 and above append, while page
                        // 1, and also 0 or any negative value, replace the list.
                        if (page > 1) {
                            view.appendProducts(((MemberProductBean) bean).list);
                        } else {
                            view.showProducts(((MemberProductBean) bean).list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }
}
