/*
 * Requests one page of brand sales from the repository, bounded by start and length, and hands the
 * result to the HomeSpecialsaleContract view. The stream goes through RxUtils.schedulers and
 * RxUtils.dataTransformer before a ResponseObserver tied to the view casts it and calls
 * showBrandSales.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.HomeSpecialsaleContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.MarketingBrandSaleBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class MarketingBrandSalePresenter extends BasePresenter<HomeSpecialsaleContract.View2> implements HomeSpecialsaleContract.Presenter {

    private DataRepository apiService;

    public MarketingBrandSalePresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadMarketingBrandSales(int start, int length) {
        addDisposable(apiService.getBrandSales(start, length)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // The value arrives as Object, and this cast assumes a
                                // MarketingBrandSaleBean; any other type throws
                                // ClassCastException.
                                MarketingBrandSaleBean marketingBrandSaleBean = (MarketingBrandSaleBean) response;
                                handleBrandSales(marketingBrandSaleBean);
                            }

                            public void handleBrandSales(MarketingBrandSaleBean bean) {
                                view.showBrandSales(bean);
                            }
                        })
        );
    }
}
