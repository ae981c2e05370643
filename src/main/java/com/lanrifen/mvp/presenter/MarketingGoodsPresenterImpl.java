/*
 * Loads data for the hot-list screen: the marketing activity for a user level, a page of one
 * activity's goods, and a goods list filtered by keyword-style parameters. Each method sends its
 * arguments unchanged to the matching DataRepository call. It then applies RxUtils.schedulers()
 * and RxUtils.dataTransformer() and forwards the unwrapped result unmodified to one view method.
 * Subscriptions are registered through BasePresenter's addDisposable. The three loads share no
 * state besides the repository, so they can be called in any order.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.HotListContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.List;

public class MarketingGoodsPresenterImpl extends BasePresenter<HotListContract.HotListView> implements HotListContract.MarketingGoodsPresenter {
    /**
     * Repository supplied by the constructor and used by all three loads.
     */
    private DataRepository model;

    public MarketingGoodsPresenterImpl(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadAppMarketing(int userLevel) {
        // userLevel is passed to the request as given, with no range check here.
        addDisposable(model.getAppMarketing(userLevel)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        AppMarketingBean appMarketingBean = (AppMarketingBean) o;
                        onAppMarketingLoaded(appMarketingBean);
                    }

                    public void onAppMarketingLoaded(AppMarketingBean appMarketingBean) {
                        view.showAppMarketing(appMarketingBean);
                    }
                }));
    }

    @Override
    public void loadAppMarketingGoods(long marketingId, int page, int pagesize) {

        // page and pagesize pass straight through, so page numbering follows whatever the
        // repository call expects.
        addDisposable(
                model.getAppMarketingGoods(marketingId, page, pagesize)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver(view) {
                            @Override
                            public void onNext(Object o) {
                                AppMarketingGoodsBean appMarketingGoodsBean = (AppMarketingGoodsBean) o;
                                onAppMarketingGoodsLoaded(appMarketingGoodsBean);
                            }

                            public void onAppMarketingGoodsLoaded(AppMarketingGoodsBean appMarketingGoodsBean) {

                                view.showAppMarketingGoods(appMarketingGoodsBean);
                            }

                        }));
    }


    @Override
    public void loadMarketingGoodsList(long bookKey, String ids, String type, String sort) {
        // bookKey, ids, type and sort are forwarded unchanged. ids is a single String, so several
        // ids must already be combined into it by the caller.
        addDisposable(
                model.getMarketingGoodsByKeyword(bookKey, ids, type, sort)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver(view) {
                            @Override
                            public void onNext(Object o) {
                                // dataTransformer unwraps the response, so the element arrives as
                                // the goods list itself.
                                List<MarketingGoodsBean> marketingGoodsBeans = (List<MarketingGoodsBean>) o;
                                onMarketingGoodsLoaded(marketingGoodsBeans);

                            }

                            public void onMarketingGoodsLoaded(List<MarketingGoodsBean> marketingGoodsBeans) {
                                view.showMarketingGoods(marketingGoodsBeans);
                            }


                        }));
    }
}
