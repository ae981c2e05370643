/*
 * Injects presenters into a fixed set of fragments. A caller builds the component through Builder
 * with a FragmentModule and an AppComponent, then calls the inject method that matches its
 * fragment's type. Each inject method forwards to an attachPresenter overload, which creates a
 * presenter from the model that appComponent returns and passes the fragment and presenter to
 * FragmentPresenterBinder. No presenter is cached, so every inject call gets a fresh instance. The
 * only state kept is the AppComponent and a memoized Activity provider built from the
 * FragmentModule during construction.
 */
package com.lanrifen.di.component;

import android.app.Activity;

import com.lanrifen.base.FragmentPresenterBinder;
import com.lanrifen.di.module.FragmentActivityProvider;
import com.lanrifen.di.module.FragmentModule;
import com.lanrifen.mvp.presenter.coupon.CouponPresenter;
import com.lanrifen.mvp.presenter.HomeMapPresenterImpl;
import com.lanrifen.mvp.presenter.HomePresenterImpl;
import com.lanrifen.mvp.presenter2.CollegePresenter;
import com.lanrifen.mvp.presenter2.ContractPresenter;
import com.lanrifen.mvp.presenter2.MemberCenterPresenter;
import com.lanrifen.mvp.presenter2.MemberEarningsPresenter;
import com.lanrifen.mvp.presenter2.MySalePresenter;
import com.lanrifen.mvp.presenter.order.CartPresenter;
import com.lanrifen.mvp.presenter.order.OrderPresenterImpl;
import com.lanrifen.mvp.ui.home.fragment.CartMainFragment;
import com.lanrifen.mvp.ui.home.fragment.HomeMainFragment;
import com.lanrifen.mvp.ui.home.fragment.HomeMainNewFragment;
import com.lanrifen.mvp.ui.member.fragment.ContactInfoFragment;
import com.lanrifen.mvp.ui.member.fragment.EarningsFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberCollegeFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberMemberFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberNormalFragment;
import com.lanrifen.mvp.ui.member.fragment.MySaleFragment;
import com.lanrifen.mvp.ui.my.discountcoupon.DiscountFragment;
import com.lanrifen.mvp.ui.order.OrderListFragment;
import com.lanrifen.mvp.ui.product.fragment.ProductDetailFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once in initialize. It wraps the fragment-based lookup in DoubleCheck, so the Activity is
   * fetched on the first get() and that same instance is returned afterwards.
   */
  private Provider<Activity> activityProvider;

  /**
   * Source of the model passed to every presenter constructor; getModel() is called again on each
   * provide call rather than stored.
   */
  private final AppComponent appComponent;

  /**
   * Private, so Builder.build is the only way in, and build has already rejected null or missing
   * arguments; the field is assigned before initialize runs.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(fragmentModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fully qualified because the imported CartPresenter from the order package already takes the
   * simple name, and this presenter3 type is a different class. If appComponent.getModel() returns
   * null, checkNotNull throws a NullPointerException with the message shown, and no presenter is
   * built.
   */
  private com.lanrifen.mvp.presenter3.CartPresenter providePresenterForProductDetail() {
    return new com.lanrifen.mvp.presenter3.CartPresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same pattern as the other provide methods: one getModel() call, one null check and one new
   * presenter per call.
   */
  private OrderPresenterImpl providePresenterForOrderList() {
    return new OrderPresenterImpl(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeMapPresenterImpl providePresenterForHomeMain() {
    return new HomeMapPresenterImpl(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private MemberCenterPresenter providePresenterForMemberNormal() {
    return new MemberCenterPresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private MySalePresenter providePresenterForMySale() {
    return new MySalePresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private CartPresenter providePresenterForCartMain() {
    return new CartPresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private CollegePresenter providePresenterForMemberCollege() {
    return new CollegePresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private MemberEarningsPresenter providePresenterForEarnings() {
    return new MemberEarningsPresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private ContractPresenter providePresenterForContactInfo() {
    return new ContractPresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponPresenter providePresenterForDiscount() {
    return new CouponPresenter(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomePresenterImpl providePresenterForHomeMainNew() {
    return new HomePresenterImpl(Preconditions.checkNotNull(appComponent.getModel(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * DoubleCheck.provider makes the wrapped factory lazy and memoizing.
   * FragmentActivityProvider.get is not called here, so the fragment need not be attached yet when
   * the component is built.
   */
  private void initialize(final FragmentModule fragmentModule, final AppComponent appComponent) {
    this.activityProvider = DoubleCheck.provider(FragmentActivityProvider.create(fragmentModule));
  }

  /**
   * Each inject method delegates to attachPresenter. Java picks the overload from the parameter's
   * static type, so each fragment class maps to one provide method at compile time, and the
   * returned fragment is discarded.
   */
  @Override
  public void injectProductDetailFragment(ProductDetailFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectOrderListFragment(OrderListFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectHomeMainFragment(HomeMainFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectMemberNormalFragment(MemberNormalFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectMemberMemberFragment(MemberMemberFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectMySaleFragment(MySaleFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectCartMainFragment(CartMainFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectMemberCollegeFragment(MemberCollegeFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectEarningsFragment(EarningsFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectContactInfoFragment(ContactInfoFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectDiscountFragment(DiscountFragment fragment) {
    attachPresenter(fragment);
  }

  @Override
  public void injectHomeMainNewFragment(HomeMainNewFragment fragment) {
    attachPresenter(fragment);
  }

  /**
   * Creates the presenter before binding, so a null model aborts with an exception and leaves the
   * fragment unbound. Returns the same fragment it received.
   */
  private ProductDetailFragment attachPresenter(ProductDetailFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForProductDetail());
    return fragment;
  }

  private OrderListFragment attachPresenter(OrderListFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForOrderList());
    return fragment;
  }

  private HomeMainFragment attachPresenter(HomeMainFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForHomeMain());
    return fragment;
  }

  private MemberNormalFragment attachPresenter(MemberNormalFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForMemberNormal());
    return fragment;
  }

  // Shares the presenter type used by MemberNormalFragment.
  private MemberMemberFragment attachPresenter(MemberMemberFragment fragment) {
    // Calls the MemberNormal provide method, so it gets a new MemberCenterPresenter, not the
    // instance held by any MemberNormalFragment.
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForMemberNormal());
    return fragment;
  }

  private MySaleFragment attachPresenter(MySaleFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForMySale());
    return fragment;
  }

  private CartMainFragment attachPresenter(CartMainFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForCartMain());
    return fragment;
  }

  private MemberCollegeFragment attachPresenter(MemberCollegeFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForMemberCollege());
    return fragment;
  }

  private EarningsFragment attachPresenter(EarningsFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForEarnings());
    return fragment;
  }

  private ContactInfoFragment attachPresenter(ContactInfoFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForContactInfo());
    return fragment;
  }

  private DiscountFragment attachPresenter(DiscountFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForDiscount());
    return fragment;
  }

  private HomeMainNewFragment attachPresenter(HomeMainNewFragment fragment) {
    FragmentPresenterBinder.bindPresenter(fragment, providePresenterForHomeMainNew());
    return fragment;
  }

  /**
   * Collects both required inputs. The setters may be called in any order, and a later call
   * replaces the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws a NullPointerException at once on null, so a null module never reaches
      // build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if fragmentModule or appComponent was
     * never set. Each call returns a new component that shares the same module and AppComponent.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
