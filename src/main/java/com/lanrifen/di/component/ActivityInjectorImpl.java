/*
 * Implements ActivityInjector by pairing each activity type with one presenter class and binding
 * the two through ActivityPresenterBinder. Instances come only from ActivityInjectorBuilder, which
 * requires both an ActivityModule and an AppComponent. The component is kept as dependencies, and
 * nearly every provide method asks it for the DataRepository, so these presenters wrap whatever
 * model that component returns. Each public inject override forwards to the private injectActivity
 * overload of the same parameter type, which builds a presenter and passes it with the activity to
 * the binder. No presenter is cached, so calling inject twice on one activity creates and binds
 * two separate presenters.
 */
package com.lanrifen.di.component;

import android.app.Activity;

import com.lanrifen.base.ActivityPresenterBinder;
import com.lanrifen.di.module.ActivityModule;
import com.lanrifen.di.module.ActivityProvider;
import com.lanrifen.mvp.presenter4.HomePresenter;
import com.lanrifen.mvp.presenter4.LoginPresenter;
import com.lanrifen.mvp.presenter4.SettingsPresenter;
import com.lanrifen.mvp.presenter.address.AddressPresenterImpl;
import com.lanrifen.mvp.presenter.AppMarketingListPresenter;
import com.lanrifen.mvp.presenter.AppMarketingPresenter;
import com.lanrifen.mvp.presenter.BrandSaleDetailPresenter;
import com.lanrifen.mvp.presenter.CategoryPresenterImpl;
import com.lanrifen.mvp.presenter.MarketingBrandSalePresenter;
import com.lanrifen.mvp.presenter.MarketingGoodsPresenterImpl;
import com.lanrifen.mvp.presenter.MarketingSpecialPresenterImpl;
import com.lanrifen.mvp.presenter.NoticeCountPresenter;
import com.lanrifen.mvp.presenter.NoticeFeedbackPresenter;
import com.lanrifen.mvp.presenter.NoticeSystemListPresenter;
import com.lanrifen.mvp.presenter.NoticeSystemPresenter;
import com.lanrifen.mvp.presenter.SearchGoodsPresenterImpl;
import com.lanrifen.mvp.presenter.SearchPresenter;
import com.lanrifen.mvp.presenter.ShoppingCartPresenter;
import com.lanrifen.mvp.presenter.TodayExplosionPresenter;
import com.lanrifen.mvp.presenter2.AfterSalePresenter;
import com.lanrifen.mvp.presenter2.CollegePresenter;
import com.lanrifen.mvp.presenter2.TeamDetailPresenter;
import com.lanrifen.mvp.presenter2.WithDrawalPresenter;
import com.lanrifen.mvp.presenter.order.CreateOrderPresenterImpl;
import com.lanrifen.mvp.presenter.order.LogisticsPresenter;
import com.lanrifen.mvp.presenter.order.OrderCouponPresenter;
import com.lanrifen.mvp.presenter.order.OrderDetailPresenter;
import com.lanrifen.mvp.presenter3.CartBasePresenterImpl;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * describe 为下列各个Activity注入其所依赖的Presenter
 */

public final class ActivityInjectorImpl implements ActivityInjector {

    /**
     * Source of the DataRepository. It is queried again on every provide call rather than read
     * once. Presenters therefore share a model only when the component returns the same object
     * each time, which AppComponentImpl does through DoubleCheck.
     */
    private final AppComponent dependencies;
    /**
     * Assigned in initialize to a DoubleCheck wrapper, so the module's Activity is created at most
     * once per injector, on the first get().
     */
    private Provider<Activity> activityProvider;

    /**
     * Private, so the only path in is ActivityInjectorBuilder.build, which has already rejected
     * null arguments. dependencies is assigned before initialize runs, and initialize wires only
     * the activity provider.
     */
    private ActivityInjectorImpl(ActivityModule activityModule, AppComponent appComponent) {
        this.dependencies = appComponent;
        this.initialize(activityModule, appComponent);
    }

    /**
     * Builds a HomePresenter for MainActivity. Like every provide method below, it calls getModel
     * on each call. If the component returns null, checkNotNull throws NullPointerException with
     * the quoted message before the presenter constructor sees the value.
     */
    private HomePresenter provideBasePresenter() {
        return new HomePresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private LoginPresenter provideLoginPresenter() {
        return new LoginPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the SearchPresenter bound to HomeMainSearchActivity.
     */
    private SearchPresenter provideHomeSearchPresenter() {
        return new SearchPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private OrderDetailPresenter provideOrderDetailPresenter() {
        return new OrderDetailPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the CategoryPresenterImpl bound to HomeClassificationActivity. The detail screen uses
     * a different presenter, from provideClassificationDetailPresenter.
     */
    private CategoryPresenterImpl provideClassificationPresenter() {
        return new CategoryPresenterImpl(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the AddressPresenterImpl bound to AddAddressActivity.
     */
    private AddressPresenterImpl provideAddAddressPresenter() {
        return new AddressPresenterImpl(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the AppMarketingPresenter for HomeNewGoodsActivity. Note that HomeShippingActivity
     * uses the separate AppMarketingListPresenter below.
     */
    private AppMarketingPresenter provideNewGoodsPresenter() {
        return new AppMarketingPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the AppMarketingListPresenter bound to HomeShippingActivity.
     */
    private AppMarketingListPresenter provideShippingPresenter() {
        return new AppMarketingListPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the MarketingGoodsPresenterImpl bound to HomeHotListActivity.
     */
    private MarketingGoodsPresenterImpl provideHotListPresenter() {
        return new MarketingGoodsPresenterImpl(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the MarketingBrandSalePresenter bound to HomeSpecialsaleActivity. Its detail screen
     * gets a BrandSaleDetailPresenter instead.
     */
    private MarketingBrandSalePresenter provideSpecialsalePresenter() {
        return new MarketingBrandSalePresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private BrandSaleDetailPresenter provideSpecialsaleDetailPresenter() {
        return new BrandSaleDetailPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a ShoppingCartPresenter, which injectActivity binds to HomeNewmanActivity.
     */
    private ShoppingCartPresenter provideNewmanPresenter() {
        return new ShoppingCartPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a SearchGoodsPresenterImpl, which injectActivity binds to
     * HomeClassificationDetailActivity.
     */
    private SearchGoodsPresenterImpl provideClassificationDetailPresenter() {
        return new SearchGoodsPresenterImpl(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the NoticeCountPresenter bound to HomeNoticeActivity.
     */
    private NoticeCountPresenter provideNoticePresenter() {
        return new NoticeCountPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the NoticeSystemListPresenter for HomeNoticeSystemActivity. Do not confuse it with
     * NoticeSystemPresenter, which goes to HomeNoticeProfitActivity.
     */
    private NoticeSystemListPresenter provideNoticeSystemPresenter() {
        return new NoticeSystemListPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private NoticeFeedbackPresenter provideNoticeFeedbackPresenter() {
        return new NoticeFeedbackPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private WithDrawalPresenter provideWithDrawalPresenter() {
        return new WithDrawalPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a SettingsPresenter, which injectActivity binds to StartupActivity.
     */
    private SettingsPresenter provideStartupPresenter() {
        return new SettingsPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the CreateOrderPresenterImpl bound to SubmitOrderActivity.
     */
    private CreateOrderPresenterImpl provideSubmitOrderPresenter() {
        return new CreateOrderPresenterImpl(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private OrderCouponPresenter provideOrderCouponsPresenter() {
        return new OrderCouponPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private CollegePresenter provideMemberCollegePresenter() {
        return new CollegePresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private TodayExplosionPresenter provideTodayExplosionPresenter() {
        return new TodayExplosionPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a MarketingSpecialPresenterImpl, which injectActivity binds to
     * HomeBrandThemeActivity.
     */
    private MarketingSpecialPresenterImpl provideBrandThemePresenter() {
        return new MarketingSpecialPresenterImpl(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a NoticeSystemPresenter, which injectActivity binds to HomeNoticeProfitActivity, not
     * to HomeNoticeSystemActivity.
     */
    private NoticeSystemPresenter provideNoticeProfitPresenter() {
        return new NoticeSystemPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the LogisticsPresenter bound to LogisticsDetailActivity.
     */
    private LogisticsPresenter provideLogisticsDetailPresenter() {
        return new LogisticsPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private AfterSalePresenter provideAfterSalePresenter() {
        return new AfterSalePresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private TeamDetailPresenter provideTeamDetailPresenter() {
        return new TeamDetailPresenter(Preconditions.checkNotNull(this.dependencies.getModel(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * DoubleCheck makes the first get() create the Activity through ActivityProvider and makes
     * later calls return that same object. The appComponent parameter is not needed here because
     * the constructor has already stored it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModule, AppComponent appComponent) {
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(activityModule));
    }

    /**
     * Each override only forwards to the private injectActivity overload chosen by the parameter's
     * static type. The activity returned by that overload is discarded.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        injectActivity(mainActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        injectActivity(loginActivity);
    }

    @Override
    public void inject(AddressManageActivity addressManageActivity) {
    }

    /**
     * This binding does not touch dependencies, so it still works when getModel would throw.
     */
    @Override
    public void inject(ProductDetailActivity productDetailActivity) {
        injectActivity(productDetailActivity);
    }

    @Override
    public void inject(HomeNewmanActivity homeNewmanActivity) {
        injectActivity(homeNewmanActivity);
    }

    @Override
    public void inject(HomeMainSearchActivity homeMainSearchActivity) {
        injectActivity(homeMainSearchActivity);
    }

    @Override
    public void inject(HomeClassificationActivity homeClassificationActivity) {
        injectActivity(homeClassificationActivity);
    }

    @Override
    public void inject(HomeSpecialsaleActivity homeSpecialsaleActivity) {
        injectActivity(homeSpecialsaleActivity);
    }

    @Override
    public void inject(AddAddressActivity addAddressActivity) {
        injectActivity(addAddressActivity);
    }

    @Override
    public void inject(HomeNewGoodsActivity homeNewGoodsActivity) {
        injectActivity(homeNewGoodsActivity);
    }

    @Override
    public void inject(HomeShippingActivity homeShippingActivity) {
        injectActivity(homeShippingActivity);
    }

    @Override
    public void inject(HomeHotListActivity homeHotListActivity) {
        injectActivity(homeHotListActivity);
    }

    @Override
    public void inject(HomeSpecialsaleDetailActivity homeSpecialsaleDetailActivity) {
        injectActivity(homeSpecialsaleDetailActivity);
    }

    @Override
    public void inject(HomeClassificationDetailActivity homeClassificationDetailActivity) {
        injectActivity(homeClassificationDetailActivity);
    }

    @Override
    public void inject(HomeNoticeActivity homeNoticeActivity) {
        injectActivity(homeNoticeActivity);
    }

    @Override
    public void inject(HomeNoticeSystemActivity homeNoticeSystemActivity) {
        injectActivity(homeNoticeSystemActivity);
    }

    @Override
    public void inject(HomeNoticeFeedbackActivity homeNoticeFeedbackActivity) {
        injectActivity(homeNoticeFeedbackActivity);
    }

    @Override
    public void inject(WithDrawalActivity withDrawalActivity) {
        injectActivity(withDrawalActivity);
    }

    /**
     * StartupActivity resolves to the overload that binds a SettingsPresenter.
     */
    @Override
    public void inject(StartupActivity startupActivity) {
        injectActivity(startupActivity);
    }

    @Override
    public void inject(SubmitOrderActivity submitOrderActivity) {
        injectActivity(submitOrderActivity);
    }

    @Override
    public void inject(OrderCouponsActivity orderCouponsActivity) {
        injectActivity(orderCouponsActivity);
    }

    @Override
    public void inject(MemberCollegeActivity memberCollegeActivity) {
        injectActivity(memberCollegeActivity);
    }

    @Override
    public void inject(HomeTodayExplosionActivity homeTodayExplosionActivity) {
        injectActivity(homeTodayExplosionActivity);
    }

    @Override
    public void inject(HomeBrandThemeActivity homeBrandThemeActivity) {
        injectActivity(homeBrandThemeActivity);
    }

    @Override
    public void inject(HomeNoticeProfitActivity homeNoticeProfitActivity) {
        injectActivity(homeNoticeProfitActivity);
    }

    @Override
    public void inject(LogisticsDetailActivity logisticsDetailActivity) {
        injectActivity(logisticsDetailActivity);
    }

    @Override
    public void inject(AfterSaleActivity afterSaleActivity) {
        injectActivity(afterSaleActivity);
    }

    @Override
    public void inject(TeamDetailActivity teamDetailActivity) {
        injectActivity(teamDetailActivity);
    }

    /**
     * Declared last here, but it resolves by type like the others, so declaration order among the
     * overrides has no effect.
     */
    @Override
    public void inject(OrderDetailActivity orderDetailActivity) {
        injectActivity(orderDetailActivity);
    }

    /**
     * Returns the same instance it was given. The public inject overrides ignore the return value.
     */
    private StartupActivity injectActivity(StartupActivity instance) {
        // The presenter is built before the binder is called. A null model therefore throws inside
        // provideStartupPresenter, and the activity is left without a presenter.
        ActivityPresenterBinder.bindPresenter(instance, provideStartupPresenter());
        return instance;
    }

    private LoginActivity injectActivity(LoginActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideLoginPresenter());
        return instance;
    }

    private MainActivity injectActivity(MainActivity instance) {
        // MainActivity gets a HomePresenter, built by provideBasePresenter.
        ActivityPresenterBinder.bindPresenter(instance, provideBasePresenter());
        return instance;
    }

    private ProductDetailActivity injectActivity(ProductDetailActivity instance) {
        // Constructed directly with no arguments, unlike every other binding, so it has no link to
        // AppComponent or the DataRepository.
        ActivityPresenterBinder.bindPresenter(instance, new CartBasePresenterImpl());
        return instance;
    }

    private HomeMainSearchActivity injectActivity(HomeMainSearchActivity instance) {
        // Each call creates a new SearchPresenter, so re-injecting a recreated activity never
        // reuses the old presenter.
        ActivityPresenterBinder.bindPresenter(instance, provideHomeSearchPresenter());
        return instance;
    }

    private HomeClassificationActivity injectActivity(HomeClassificationActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideClassificationPresenter());
        return instance;
    }

    private AddAddressActivity injectActivity(AddAddressActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideAddAddressPresenter());
        return instance;
    }

    private HomeNewGoodsActivity injectActivity(HomeNewGoodsActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideNewGoodsPresenter());
        return instance;
    }

    private HomeShippingActivity injectActivity(HomeShippingActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideShippingPresenter());
        return instance;
    }

    private HomeHotListActivity injectActivity(HomeHotListActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideHotListPresenter());
        return instance;
    }

    private HomeSpecialsaleActivity injectActivity(HomeSpecialsaleActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideSpecialsalePresenter());
        return instance;
    }

    private HomeSpecialsaleDetailActivity injectActivity(HomeSpecialsaleDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideSpecialsaleDetailPresenter());
        return instance;
    }

    private HomeNewmanActivity injectActivity(HomeNewmanActivity instance) {
        // HomeNewmanActivity is bound to a ShoppingCartPresenter.
        ActivityPresenterBinder.bindPresenter(instance, provideNewmanPresenter());
        return instance;
    }

    private HomeClassificationDetailActivity injectActivity(HomeClassificationDetailActivity instance) {
        // HomeClassificationDetailActivity is bound to a SearchGoodsPresenterImpl, a different
        // class from HomeClassificationActivity's.
        ActivityPresenterBinder.bindPresenter(instance, provideClassificationDetailPresenter());
        return instance;
    }

    private HomeNoticeActivity injectActivity(HomeNoticeActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideNoticePresenter());
        return instance;
    }

    private HomeNoticeSystemActivity injectActivity(HomeNoticeSystemActivity instance) {
        // HomeNoticeSystemActivity gets the list presenter.
        ActivityPresenterBinder.bindPresenter(instance, provideNoticeSystemPresenter());
        return instance;
    }

    private HomeNoticeFeedbackActivity injectActivity(HomeNoticeFeedbackActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideNoticeFeedbackPresenter());
        return instance;
    }

    private WithDrawalActivity injectActivity(WithDrawalActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideWithDrawalPresenter());
        return instance;
    }

    private SubmitOrderActivity injectActivity(SubmitOrderActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideSubmitOrderPresenter());
        return instance;
    }

    private OrderCouponsActivity injectActivity(OrderCouponsActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideOrderCouponsPresenter());
        return instance;
    }

    private MemberCollegeActivity injectActivity(MemberCollegeActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideMemberCollegePresenter());
        return instance;
    }

    private HomeTodayExplosionActivity injectActivity(HomeTodayExplosionActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideTodayExplosionPresenter());
        return instance;
    }

    private HomeBrandThemeActivity injectActivity(HomeBrandThemeActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideBrandThemePresenter());
        return instance;
    }

    private HomeNoticeProfitActivity injectActivity(HomeNoticeProfitActivity instance) {
        // HomeNoticeProfitActivity gets the NoticeSystemPresenter.
        ActivityPresenterBinder.bindPresenter(instance, provideNoticeProfitPresenter());
        return instance;
    }

    private LogisticsDetailActivity injectActivity(LogisticsDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideLogisticsDetailPresenter());
        return instance;
    }

    private AfterSaleActivity injectActivity(AfterSaleActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideAfterSalePresenter());
        return instance;
    }

    private TeamDetailActivity injectActivity(TeamDetailActivity instance) {
        ActivityPresenterBinder.bindPresenter(instance, provideTeamDetailPresenter());
        return instance;
    }

    private OrderDetailActivity injectActivity(OrderDetailActivity instance) {
        // OrderDetailActivity is bound to an OrderDetailPresenter built from the shared model.
        ActivityPresenterBinder.bindPresenter(instance, provideOrderDetailPresenter());
        return instance;
    }

    /**
     * 收集ActivityModule与AppComponent，build()时校验二者均已设置后创建ActivityInjectorImpl
     */
    public static final class ActivityInjectorBuilder {
        /**
         * Stays null until setActivityModule is called. build checks both this field and
         * dependencies.
         */
        private ActivityModule activityModule;
        private AppComponent dependencies;

        private ActivityInjectorBuilder() {
        }

        /**
         * Rejects null at once with NullPointerException, so a bad argument fails here rather than
         * at build.
         */
        public ActivityInjectorBuilder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same null rule as setActivityModule. The stored component becomes the injector's
         * dependencies field.
         */
        public ActivityInjectorBuilder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Both setters must have been called first. Otherwise checkBuilderRequirement throws
         * IllegalStateException naming the missing class. Unlike AppComponentBuilder, this builder
         * substitutes no default for a missing module.
         */
        public ActivityInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new ActivityInjectorImpl(activityModule, dependencies);
        }
    }

    /**
     * Each call returns an independent, empty builder. A complete chain is
     * builder().setActivityModule(module).setDependencies(component).build().
     */
    public static ActivityInjectorBuilder builder() {
        return new ActivityInjectorBuilder();
    }
}
