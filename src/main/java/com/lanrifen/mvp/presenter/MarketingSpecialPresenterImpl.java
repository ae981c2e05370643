/*
 * Loads data for a brand theme screen about one marketing activity: the activity's special
 * details, paged goods filtered by theme, and the remaining coupon information. Every load sends
 * its arguments unchanged to DataRepository, applies RxUtils.schedulers() and
 * RxUtils.dataTransformer(), and passes the unwrapped bean to one view method. Only the coupon
 * load adds its own error handling, which shows the error message as a long toast after the
 * observer's default handling. Subscriptions are registered through addDisposable.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.BrandThemeContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.MarketingSpecialBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

public class MarketingSpecialPresenterImpl extends BasePresenter<BrandThemeContract.BrandThemeView> implements BrandThemeContract.MarketingSpecialPresenter {

    private DataRepository model;

    public MarketingSpecialPresenterImpl(DataRepository model) {
        this.model = model;

    }

    @Override
    public void loadMarketingSpecial(long marketingId) {
        // The chain sits on a single line but follows the same schedulers, data transformer and
        // observer pattern as the other loads.
        addDisposable(model.getMarketingSpecial(marketingId).compose(RxUtils.schedulers()).compose(RxUtils.dataTransformer()).subscribeWith(new ResponseObserver(view) {
            @Override
            public void onNext(Object o) {
                MarketingSpecialBean marketingSpecialBean = (MarketingSpecialBean) o;
                onSpecialLoaded(marketingSpecialBean);
            }

            public void onSpecialLoaded(MarketingSpecialBean marketingBean) {
                view.showMarketingSpecial(marketingBean);
            }
        }));
    }


    @Override
    public void loadMarketingGoods(long marketingId, int page, int pagesize, int theme) {

        // theme is forwarded with page and pagesize as a fourth argument, and the result arrives
        // as one AppMarketingGoodsBean.
        addDisposable(model.getAppMarketingGoodsByPage(marketingId, page, pagesize, theme)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        AppMarketingGoodsBean appMarketingGoodsBean = (AppMarketingGoodsBean) o;
                        onGoodsLoaded(appMarketingGoodsBean);
                    }

                    public void onGoodsLoaded(AppMarketingGoodsBean appMarketingGoodsBean) {
                        view.showMarketingGoods(appMarketingGoodsBean);
                    }
                }));
    }


    @Override
    public void loadResidueCoupon(long marketingId) {
        addDisposable(model.getResidueCoupon(marketingId)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        ResidueCouponBean residueCouponBean = (ResidueCouponBean) o;
                        onCouponLoaded(residueCouponBean);

                    }

                    public void onCouponLoaded(ResidueCouponBean residueCouponBean) {
                        view.showResidueCoupon(residueCouponBean);
                    }

                    // Calls super.onError first so the ResponseObserver's own error handling still
                    // runs, and only then shows the throwable's message as a long toast.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showLong(t.getMessage());
                    }
                }));

    }
}
