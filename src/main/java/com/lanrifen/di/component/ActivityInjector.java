/*
 * Declares one inject overload per screen, so the activity's static type picks which presenter it
 * receives. The implementation builds a new presenter on every call and hands it, together with
 * the activity, to ActivityPresenterBinder. Most of these presenters are built from the
 * DataRepository that AppComponent.getModel returns. There is no generic fallback overload, so an
 * activity type not listed here cannot be passed. Adding a screen means adding an overload here,
 * an override and injectActivity overload in the implementation, and usually a provide method for
 * its presenter.
 */
package com.lanrifen.di.component;

import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.StartupActivity;
import com.lanrifen.mvp.ui.address.AddAddressActivity;
import com.lanrifen.mvp.ui.address.AddressManageActivity;
import com.lanrifen.mvp.ui.home.activity.HomeBrandThemeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeClassificationActivity;
import com.lanrifen.mvp.ui.home.activity.HomeClassificationDetailActivity;
import com.lanrifen.mvp.ui.home.activity.HomeHotListActivity;
import com.lanrifen.mvp.ui.home.activity.HomeMainSearchActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNewGoodsActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNewmanActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeFeedbackActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeProfitActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeSystemActivity;
import com.lanrifen.mvp.ui.home.activity.HomeShippingActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.home.activity.HomeTodayExplosionActivity;
import com.lanrifen.mvp.ui.member.AfterSaleActivity;
import com.lanrifen.mvp.ui.member.MemberCollegeActivity;
import com.lanrifen.mvp.ui.member.TeamDetailActivity;
import com.lanrifen.mvp.ui.member.WithDrawalActivity;
import com.lanrifen.mvp.ui.order.LogisticsDetailActivity;
import com.lanrifen.mvp.ui.order.OrderCouponsActivity;
import com.lanrifen.mvp.ui.order.OrderDetailActivity;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;

/**
 * @describe此接口用作各个Activity之间的注入到Presenter的嫁接桥梁，使得各个Activity可以直接持有绑定到的Presenter
 */

public interface ActivityInjector {

    /**
     * MainActivity receives a HomePresenter built from the shared model.
     */
    void inject(MainActivity mainActivity);

    void inject(AddressManageActivity addressManageActivity);

    /**
     * ProductDetailActivity receives a CartBasePresenterImpl. It is the only presenter here that
     * is created without the DataRepository.
     */
    void inject(ProductDetailActivity productDetailActivity);

    void inject(HomeNewmanActivity homeNewmanActivity);

    void inject(HomeMainSearchActivity homeMainSearchActivity);

    /**
     * HomeClassificationActivity receives a CategoryPresenterImpl.
     */
    void inject(HomeClassificationActivity homeClassificationActivity);

    void inject(HomeSpecialsaleActivity homeSpecialsaleActivity);

    /**
     * LoginActivity receives a LoginPresenter built from the shared model.
     */
    void inject(LoginActivity loginActivity);

    void inject(AddAddressActivity addAddressActivity);

    void inject(HomeNewGoodsActivity homeNewGoodsActivity);

    void inject(HomeShippingActivity homeShippingActivity);

    void inject(HomeHotListActivity homeHotListActivity);

    void inject(HomeSpecialsaleDetailActivity homeSpecialsaleDetailActivity);

    void inject(SubmitOrderActivity submitOrderActivity);

    void inject(HomeNoticeFeedbackActivity homeNoticeFeedbackActivity);

    void inject(HomeClassificationDetailActivity homeClassificationDetailActivity);

    void inject(HomeNoticeActivity homeNoticeActivity);

    void inject(OrderDetailActivity orderDetailActivity);

    void inject(HomeNoticeSystemActivity homeNoticeSystemActivity);

    void inject(WithDrawalActivity withDrawalActivity);

    void inject(OrderCouponsActivity orderCouponsActivity);

    /**
     * StartupActivity receives a SettingsPresenter, not a presenter named after the startup
     * screen.
     */
    void inject(StartupActivity startupActivity);

    void inject(MemberCollegeActivity memberCollegeActivity);

    void inject(HomeTodayExplosionActivity homeTodayExplosionActivity);

    void inject(HomeBrandThemeActivity homeBrandThemeActivity);

    void inject(HomeNoticeProfitActivity homeNoticeProfitActivity);

    void inject(LogisticsDetailActivity logisticsDetailActivity);

    void inject(AfterSaleActivity afterSaleActivity);

    void inject(TeamDetailActivity teamDetailActivity);
}
