/*
 * Searches goods for the category detail screen by a single category id. It offers two forms that
 * differ in how the response is unwrapped and which view method receives it. Both wrap the id in a
 * one-element list for searchGoodsByIds and apply RxUtils.schedulers(). searchGoodsPage then uses
 * RxUtils.resultTransformer() and hands the view the value taken from an Optional, while
 * searchGoods uses RxUtils.dataTransformer() and passes the bean on directly.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.CategoryDetailContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.util.Optional;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsPresenterImpl extends BasePresenter<CategoryDetailContract.CategoryDetailView> implements CategoryDetailContract.SearchGoodsPresenter {

    private DataRepository model;

    public SearchGoodsPresenterImpl(DataRepository model) {
        this.model = model;
    }

    @Override
    public void searchGoodsPage(long id, int page, int pagesize) {
        // The repository takes a list of ids, so the single id becomes a one-element list.
        List<Long> ids = new ArrayList<>();
        ids.add(id);

        addDisposable(model.searchGoodsByIds(ids, page, pagesize).compose(RxUtils.schedulers()).compose(RxUtils.resultTransformer()).subscribeWith(new ResponseObserver(view) {
            @Override
            public void onNext(Object o) {
                // resultTransformer delivers an Optional here rather than the bean itself.
                onGoodsPageLoaded((Optional<SearchGoodsBean>) o);
            }

            public void onGoodsPageLoaded(Optional<SearchGoodsBean> searchGoods) {
                view.showSearchGoodsPage(searchGoods.get());
            }
        }));
    }

    @Override
    public void searchGoods(long id, int page, int pagesize) {

        // Same one-element list as in searchGoodsPage; only the transformer and the view method
        // differ.
        List<Long> ids = new ArrayList<>();
        ids.add(id);

        addDisposable(model.searchGoodsByIds(ids, page, pagesize)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        SearchGoodsBean searchGoodsBean = (SearchGoodsBean) o;
                        onSearchGoods(searchGoodsBean);
                    }

                    public void onSearchGoods(SearchGoodsBean searchGoodsBean) {
                        view.showSearchGoods(searchGoodsBean);
                    }
                }));
    }
}
