/*
 * Connects OrderDetailActivity's annotated fields to views found under the given root view. It
 * also routes clicks from the four bottom-bar text views to onViewClicked on the activity. The
 * constructor fails if any id is missing or has the wrong view type. It keeps its own references
 * to the four clickable views so that unbind can detach their listeners after it has cleared the
 * activity's fields.
 */
package com.lanrifen.mvp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields first but still needs
   * these views to remove their listeners.
   */
  private View viewAllRefund;

  private View viewLogistics;

  private View viewConfirmArrive;

  private View viewRemindSend;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
    target.rvOrderInfo = Utils.findRequiredViewAsType(source, R.id.rv_order_info, "field 'rvOrderInfo'", RecyclerView.class);
    // The description string only feeds the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_all_refund, "field 'tvAllRefund' and method 'onViewClicked'");
    target.tvAllRefund = Utils.castView(view, R.id.tv_all_refund, "field 'tvAllRefund'", TextView.class);
    viewAllRefund = view;
    // DebouncingOnClickListener drops clicks that come right after an earlier one, so a quick
    // double tap can't, for example, open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onViewClicked'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    viewLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_arrive, "field 'tvConfirmArrive' and method 'onViewClicked'");
    target.tvConfirmArrive = Utils.castView(view, R.id.tv_confirm_arrive, "field 'tvConfirmArrive'", TextView.class);
    viewConfirmArrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_send, "field 'tvRemindSend' and method 'onViewClicked'");
    target.tvRemindSend = Utils.castView(view, R.id.tv_remind_send, "field 'tvRemindSend'", TextView.class);
    viewRemindSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar is only shown or hidden by the activity, so no listener is attached to it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvOrderInfo = null;
    target.tvAllRefund = null;
    target.tvLogistics = null;
    target.tvConfirmArrive = null;
    target.tvRemindSend = null;
    target.llBottom = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewAllRefund.setOnClickListener(null);
    viewAllRefund = null;
    viewLogistics.setOnClickListener(null);
    viewLogistics = null;
    viewConfirmArrive.setOnClickListener(null);
    viewConfirmArrive = null;
    viewRemindSend.setOnClickListener(null);
    viewRemindSend = null;
  }
}
