/*
 * Binds OrderCouponsActivity's title bar, coupon list and not-use button by id into its fields. A
 * click on the button goes through ButterKnife's debouncing listener to the activity's no-argument
 * onViewClicked. unbind nulls the fields and removes that listener.
 */
package com.lanrifen.mvp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class OrderCouponsActivity_ViewBinding implements Unbinder {
  private OrderCouponsActivity target;

  /**
   * Kept apart from the activity's field, so unbind can still reach the button and detach its
   * listener.
   */
  private View viewNotUse;

  @UiThread
  public OrderCouponsActivity_ViewBinding(final OrderCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    // The lookup throws at once if the layout has no not-use button.
    view = Utils.findRequiredView(source, R.id.tv_not_use, "field 'tvNotUse' and method 'onViewClicked'");
    target.tvNotUse = Utils.castView(view, R.id.tv_not_use, "field 'tvNotUse'", TextView.class);
    viewNotUse = view;
    // The debouncing drops a quick second tap, so the not-use update is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, since only one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind is caught by the check above.
    this.target = null;

    target.titleBar = null;
    target.rcyList = null;
    target.tvNotUse = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    viewNotUse.setOnClickListener(null);
    viewNotUse = null;
  }
}
