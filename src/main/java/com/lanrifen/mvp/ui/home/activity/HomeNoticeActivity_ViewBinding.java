/*
 * Connects a HomeNoticeActivity to the views of its layout. The constructor looks up each required
 * view in source and stores it in the activity's field. It gives four of those views a debounced
 * click listener that passes the clicked view to the activity's onViewClicked(View). unbind clears
 * the fields and detaches the listeners, and works only once per binding.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private HomeNoticeActivity target;

  /**
   * The back, system, feedback and profit views are kept only so unbind can remove their click
   * listeners after the activity's fields are cleared.
   */
  private View backView;

  private View systemView;

  private View feedbackView;

  private View profitView;

  @UiThread
  public HomeNoticeActivity_ViewBinding(final HomeNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no iv_back view; the single lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // All four listeners pass the clicked view itself, so the activity's single onViewClicked has
    // to tell them apart, for example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_system, "field 'rlSystem' and method 'onViewClicked'");
    target.rlSystem = Utils.castView(view, R.id.rl_system, "field 'rlSystem'", RelativeLayout.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlLogistics is bound as a field only and gets no listener here, so taps on it never reach
    // onViewClicked.
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_profit, "field 'rlProfit' and method 'onViewClicked'");
    target.rlProfit = Utils.castView(view, R.id.rl_profit, "field 'rlProfit'", RelativeLayout.class);
    profitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'tvSystemNum'", TextView.class);
    target.tvProfitNum = Utils.findRequiredViewAsType(source, R.id.tv_profit_num, "field 'tvProfitNum'", TextView.class);
    target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlSystem = null;
    target.rlFeedback = null;
    target.rlLogistics = null;
    target.rlProfit = null;
    target.tvSystemNum = null;
    target.tvProfitNum = null;
    target.tvFeedbackNum = null;

    backView.setOnClickListener(null);
    backView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    profitView.setOnClickListener(null);
    profitView = null;
  }
}
