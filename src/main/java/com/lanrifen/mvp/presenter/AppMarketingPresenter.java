/*
 * Feeds the AppMarketingContract view with marketing data for a type and with one page of goods
 * for a special id. Both methods ask the repository for a stream, run it through
 * RxUtils.schedulers and RxUtils.dataTransformer, and subscribe a ResponseObserver tied to the
 * view. The emitted value is cast to its bean and passed straight to showAppMarketing or
 * showAppMarketingGoods. The subscriptions go to addDisposable, and neither request depends on the
 * other.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.AppMarketingContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class AppMarketingPresenter extends BasePresenter<AppMarketingContract.View2> implements AppMarketingContract.Presenter {

    /**
     * Supplied by the constructor; both load methods read it.
     */
    private DataRepository apiService;

    public AppMarketingPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadAppMarketing(int type) {
        addDisposable(apiService.getAppMarketing(type)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // onNext receives Object, so the cast relies on dataTransformer
                                // producing an AppMarketingBean for this request; a different type
                                // throws ClassCastException here.
                                AppMarketingBean appMarketingBean = (AppMarketingBean) response;
                                handleAppMarketing(appMarketingBean);
                            }

                            public void handleAppMarketing(AppMarketingBean bean) {
                                view.showAppMarketing(bean);
                            }
                        })
        );
    }

    @Override
    public void loadAppMarketingGoods(long specialId, int start, int length) {
        // start and length are passed through unchanged, so paging is decided by the caller.
        addDisposable(apiService.getAppMarketingGoods(specialId, start, length)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                AppMarketingGoodsBean goodsBean = (AppMarketingGoodsBean) response;
                                handleAppMarketingGoods(goodsBean);
                            }

                            public void handleAppMarketingGoods(AppMarketingGoodsBean bean) {
                                view.showAppMarketingGoods(bean);
                            }
                        })
        );
    }
}
