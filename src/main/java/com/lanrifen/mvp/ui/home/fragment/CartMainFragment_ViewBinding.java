/*
 * Binds the cart screen's views from a source view into fields of a CartMainFragment and sends
 * clicks on six of them to its single onViewClicked handler, which tells them apart by view id.
 * The constructor looks up each view by id and casts it to the field's type. It stores each
 * clickable view a second time in this class so unbind can later detach its listener. unbind may
 * run only once, after the fragment is done with its views, because a second call throws once
 * target has been cleared.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind recognises a repeat
   * call.
   */
  private CartMainFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other five View fields below do the
   * same for their views.
   */
  private View ivBackView;

  private View tvEditView;

  private View llCheckAllView;

  private View tvDiscountView;

  private View tvSettleView;

  private View tvDeleteView;

  @UiThread
  public CartMainFragment_ViewBinding(final CartMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string only feeds that error message, so a layout without iv_back fails at bind time instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, which keeps the fragment field's
    // declared type true.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click until the main thread's next turn, so a double
    // tap reaches onViewClicked once; the anonymous listener holds target, which is why unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not stored here, because
    // unbind has no listener to take off them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_all, "field 'llCheckAll' and method 'onViewClicked'");
    target.llCheckAll = Utils.castView(view, R.id.ll_check_all, "field 'llCheckAll'", LinearLayout.class);
    llCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    tvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onViewClicked'");
    target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    tvSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every fragment field first, then detaches and drops each listener, so the fragment no
   * longer holds the views and the views no longer reach the fragment through a listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartMainFragment target = this.target;
    // A second call throws here rather than failing on the View fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvEdit = null;
    target.refreshLayout = null;
    target.recycleview = null;
    target.rlBottom = null;
    target.llCheckAll = null;
    target.ivCheckAll = null;
    target.tvTotalPrice = null;
    target.tvDiscount = null;
    target.tvSettle = null;
    target.tvDelete = null;

    // Removing the listener drops the view's path back to the fragment through the captured
    // target, so a view that outlives the fragment does not keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llCheckAllView.setOnClickListener(null);
    llCheckAllView = null;
    tvDiscountView.setOnClickListener(null);
    tvDiscountView = null;
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
