/*
 * Connects the brand-theme screen's layout to its activity. The constructor looks up each required
 * view in source, casts it and stores it in the activity's field, and sends taps on the back
 * button to onViewClicked. unbind reverses this by clearing the same fields and detaching the
 * click listener, so it runs once, after the constructor.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.widget.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBrandThemeActivity_ViewBinding implements Unbinder {
  private HomeBrandThemeActivity target;

  private View ivBackView;

  @UiThread
  public HomeBrandThemeActivity_ViewBinding(final HomeBrandThemeActivity target, View source) {
    this.target = target;

    View view;
    // The back view is also kept in ivBackView, because unbind must still reach it to remove the
    // listener after the activity's field has been set to null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat taps that come in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rcyCoupon = Utils.findRequiredViewAsType(source, R.id.rcy_coupon, "field 'rcyCoupon'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBrandThemeActivity target = this.target;
    // A null target means the bindings were already cleared; a second unbind throws rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivBanner = null;
    target.rcyCoupon = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recycleview = null;

    // The listener is removed so the view no longer holds a reference to the activity through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
