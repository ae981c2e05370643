/*
 * Fetches marketing content for the HomeShippingContract view: loadMarketingList requests the
 * marketing data for a type, and loadMarketingGoodsList requests one page of goods under a special
 * id, bounded by start and length. Each request composes RxUtils.schedulers and then
 * RxUtils.dataTransformer, subscribes a ResponseObserver built with the view, and registers the
 * subscription through addDisposable. The two requests share only the repository and the view, so
 * they can be issued in any order.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.HomeShippingContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class AppMarketingListPresenter extends BasePresenter<HomeShippingContract.View2> implements HomeShippingContract.Presenter {

    /**
     * Assigned once in the constructor and read by both load methods.
     */
    private DataRepository apiService;

    public AppMarketingListPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadMarketingList(int type) {
        addDisposable(apiService.getAppMarketing(type)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // The observer is typed Object, so the value is cast here; this
                                // assumes dataTransformer emits an AppMarketingBean, and any other
                                // type throws ClassCastException inside onNext.
                                AppMarketingBean appMarketingBean = (AppMarketingBean) response;
                                handleMarketingList(appMarketingBean);
                            }

                            public void handleMarketingList(AppMarketingBean bean) {
                                view.showMarketingList(bean);
                            }
                        })
        );
    }

    @Override
    public void loadMarketingGoodsList(long specialId, int start, int length) {
        addDisposable(apiService.getAppMarketingGoods(specialId, start, length)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // Same cast pattern as above, for the goods page; the bean goes to
                                // showMarketingGoods unchanged.
                                AppMarketingGoodsBean goodsBean = (AppMarketingGoodsBean) response;
                                handleMarketingGoods(goodsBean);
                            }

                            public void handleMarketingGoods(AppMarketingGoodsBean bean) {
                                view.showMarketingGoods(bean);
                            }
                        })
        );
    }
}
