/*
 * Connects HomeSpecialsaleDetailActivity's view fields to the views in its layout, and can undo
 * that connection. The constructor finds each view by id in source, stores it in the matching
 * field, and sends clicks on iv_back to onViewClicked through a debouncing listener. unbind nulls
 * the same fields and removes that listener. The constructor must run before unbind, and unbind
 * may run only once.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class HomeSpecialsaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private HomeSpecialsaleDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View backView;

  @UiThread
  public HomeSpecialsaleDetailActivity_ViewBinding(final HomeSpecialsaleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view has a different type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The back view is looked up once and then cast, because it serves as both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it accepted, so a fast
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMins = Utils.findRequiredViewAsType(source, R.id.tv_mins, "field 'tvMins'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.tvTextOffer = Utils.findRequiredViewAsType(source, R.id.tv_text_offer, "field 'tvTextOffer'", TextView.class);
    target.tvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tvValid'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rcyCoupon = Utils.findRequiredViewAsType(source, R.id.rcy_coupon, "field 'rcyCoupon'", RecyclerView.class);
    target.ivSpecialsaleImg = Utils.findRequiredViewAsType(source, R.id.iv_specialsale_img, "field 'ivSpecialsaleImg'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSpecialsaleDetailActivity target = this.target;
    // A second unbind call fails here rather than clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvGoodsNum = null;
    target.tvHour = null;
    target.tvMins = null;
    target.tvSeconds = null;
    target.rlCoupon = null;
    target.tvOffer = null;
    target.tvTextOffer = null;
    target.tvValid = null;
    target.tvMoney = null;
    target.rcyCoupon = null;
    target.ivSpecialsaleImg = null;
    target.smartRefreshLayout = null;
    target.recycleview = null;

    // Removing the listener drops the reference to target held by the anonymous click listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
