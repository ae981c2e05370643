/*
 * Binds the back button, list and refresh layout of HomeNoticeProfitActivity from source into the
 * activity's fields. Back-button clicks go through a debounced listener to onViewClicked(). unbind
 * clears the fields and the listener, and may run only once.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class HomeNoticeProfitActivity_ViewBinding implements Unbinder {
  private HomeNoticeProfitActivity target;

  /**
   * Kept so that unbind can detach the back button's listener after the activity's field is
   * nulled.
   */
  private View backView;

  @UiThread
  public HomeNoticeProfitActivity_ViewBinding(final HomeNoticeProfitActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // Throws with the quoted description if the view is missing or is not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind call throw.
    this.target = null;

    target.ivBack = null;
    target.recycleview = null;
    target.smartRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
