/*
 * Loads category data for the classification screen: the top-level category index and, for a
 * selected entry, its further items. Each load takes an Observable from the shared DataRepository,
 * applies RxUtils.schedulers(), maps it through unchanged, and subscribes a ResponseObserver built
 * with the view. The subscription is registered through addDisposable from BasePresenter. The
 * index result reaches the view as the full ApiResponse, while the second load hands the view only
 * the inner item list.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.ClassificationContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.CategoryIndexBean;
import com.lanrifen.mvp.model.bean.CategoryIndexMoreBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenterImpl extends BasePresenter<ClassificationContract.ClassificationView> implements ClassificationContract.CategoryPresenter {

    /**
     * Repository supplied by the constructor; every request in this class starts from it.
     */
    private DataRepository model;

    public CategoryPresenterImpl(DataRepository model) {
        this.model = model;

    }

    @Override
    public void loadCategoryIndex() {
        // This chain has no data transformer, so the whole ApiResponse, status wrapper included,
        // travels to onNext and then to the view.
        addDisposable(model.getCategoryIndex()
                .compose(RxUtils.schedulers())
                .map(new Function<ApiResponse<CategoryIndexBean>, ApiResponse<CategoryIndexBean>>() {
                    @Override
                    public ApiResponse<CategoryIndexBean> apply(ApiResponse<CategoryIndexBean> categoryIndexBeanApiResponse) throws Exception {

                        return categoryIndexBeanApiResponse;
                    }
                })
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        ApiResponse<CategoryIndexBean> categoryIndexBeanApiResponse = (ApiResponse<CategoryIndexBean>) o;
                        onCategoryIndexLoaded(categoryIndexBeanApiResponse);
                    }

                    public void onCategoryIndexLoaded(ApiResponse<CategoryIndexBean> categoryIndexBeanApiResponse) {

                        view.showCategoryIndex(categoryIndexBeanApiResponse);

                    }
                }));
    }

    @Override
    public void loadCategoryIndexMore(long rightHandSideId) {


        // rightHandSideId is forwarded as given and selects which entry's further items are
        // fetched.
        addDisposable(model.getCategoryIndexMore(rightHandSideId)
                .compose(RxUtils.schedulers())
                .map(new Function<ApiResponse<CategoryIndexMoreBean>, ApiResponse<CategoryIndexMoreBean>>() {
                    @Override
                    public ApiResponse<CategoryIndexMoreBean> apply(ApiResponse<CategoryIndexMoreBean> categoryIndexBeanApiResponse) throws Exception {

                        return categoryIndexBeanApiResponse;
                    }
                }).subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {

                        ApiResponse<CategoryIndexMoreBean> apiResponse = (ApiResponse<CategoryIndexMoreBean>) o;
                        onCategoryIndexMoreLoaded(apiResponse);
                    }

                    public void onCategoryIndexMoreLoaded(ApiResponse<CategoryIndexMoreBean> apiResponse) {
                        // Starts as an empty list so the view always gets a list object when data
                        // is missing. Null data sends this empty list; present data sends
                        // getList() exactly as returned, which may itself be null.
                        List<CategoryIndexMoreBean.ListBean> list = new ArrayList<>();
                        if (null != apiResponse.getData()) {
                            list = apiResponse.getData().getList();
                        }
                        view.showCategoryIndexMore(list);
                    }

                }));
    }
}
