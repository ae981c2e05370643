/*
 * Connects MemberWalletActivity to the views in its layout. The constructor finds twelve views by
 * id, writes them into the activity's fields and attaches click handlers to the four ids listed in
 * the activity's @OnClick annotation. Each clickable view is also kept in its own field here, so
 * unbind can detach its listener later. Every listener is a DebouncingOnClickListener that
 * forwards to target.onViewClicked, where a switch on the view id picks the action. unbind may run
 * only once after the constructor, and it resets both the activity fields and the stored views.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class MemberWalletActivity_ViewBinding implements Unbinder {
  private MemberWalletActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own icLeft field is
   * cleared separately.
   */
  private View viewIcLeft;

  private View viewTvRight;

  private View viewIvWithdrawalRecord;

  private View viewTvButton;

  @UiThread
  public MemberWalletActivity_ViewBinding(final MemberWalletActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: findRequiredView fetches the view untyped, castView
    // checks its class for the field, and that same instance gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ic_left, "field 'icLeft' and method 'onViewClicked'");
    target.icLeft = Utils.castView(view, R.id.ic_left, "field 'icLeft'", ImageView.class);
    viewIcLeft = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The constructor's final target parameter is captured here, not this.target, so the click
        // still reaches the activity after unbind has nulled the field.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTipCanOutIncome = Utils.findRequiredViewAsType(source, R.id.tv_tip_can_out_income, "field 'tvTipCanOutIncome'", TextView.class);
    target.tvCanOutIncome = Utils.findRequiredViewAsType(source, R.id.tv_can_out_income, "field 'tvCanOutIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_withdrawal_record, "field 'ivWithdrawalRecord' and method 'onViewClicked'");
    // The cast is to TextView, matching the field's declared type in the activity; a different
    // view class under this id fails here.
    target.ivWithdrawalRecord = Utils.castView(view, R.id.iv_withdrawal_record, "field 'ivWithdrawalRecord'", TextView.class);
    viewIvWithdrawalRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.llStateAudit = Utils.findRequiredViewAsType(source, R.id.ll_state_audit, "field 'llStateAudit'", LinearLayout.class);
    target.tvWaitSettingEarn = Utils.findRequiredViewAsType(source, R.id.tv_wait_setting_earn, "field 'tvWaitSettingEarn'", TextView.class);
    target.tvAlreadySettingEarn = Utils.findRequiredViewAsType(source, R.id.tv_already_setting_earn, "field 'tvAlreadySettingEarn'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberWalletActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTipCanOutIncome = null;
    target.tvCanOutIncome = null;
    target.ivWithdrawalRecord = null;
    target.tvApplyRemark = null;
    target.llStateAudit = null;
    target.tvWaitSettingEarn = null;
    target.tvAlreadySettingEarn = null;
    target.flTop = null;
    target.tvButton = null;

    // Each listener is removed before the stored reference is dropped; otherwise the view would
    // keep a listener that still points at the activity.
    viewIcLeft.setOnClickListener(null);
    viewIcLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvWithdrawalRecord.setOnClickListener(null);
    viewIvWithdrawalRecord = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
