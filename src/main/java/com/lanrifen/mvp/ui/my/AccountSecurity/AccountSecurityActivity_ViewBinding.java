/*
 * Connects the account-security layout to the activity's fields and sends clicks on four rows to
 * its onViewClicked, which switches on the view id. The constructor looks up each view under
 * source and casts it. The four clickable rows are also stored here so unbind can take their
 * listeners off. unbind may run only once: it clears the activity's fields, then detaches and
 * forgets the listeners.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the check in unbind uses to reject a second call.
   */
  private AccountSecurityActivity target;

  /**
   * This field and the three like it below exist only so unbind can reach the clickable rows
   * again.
   */
  private View viewPayPassword;

  private View viewBankCard;

  private View viewRealAuthentication;

  private View viewWechat;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The title bar has no click binding, so it is found and cast in one step;
    // findRequiredViewAsType throws if the id is missing or the view is not a BaseTitle.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_password, "field 'rlPayPassword' and method 'onViewClicked'");
    target.rlPayPassword = Utils.castView(view, R.id.rl_pay_password, "field 'rlPayPassword'", RelativeLayout.class);
    viewPayPassword = view;
    // Debounced, so a second tap in the same main-thread turn is dropped and one tap opens one
    // password screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWechat only shows the WeChat name or the unbound label and takes no clicks.
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_real_authentication, "field 'rlRealAuthentication' and method 'onViewClicked'");
    target.rlRealAuthentication = Utils.castView(view, R.id.rl_real_authentication, "field 'rlRealAuthentication'", RelativeLayout.class);
    viewRealAuthentication = view;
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
    AccountSecurityActivity target = this.target;
    // A repeat call throws here rather than reaching the View fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rlPayPassword = null;
    target.rlBankCard = null;
    target.rlRealAuthentication = null;
    target.rlWechat = null;
    target.tvWechat = null;

    // The listeners capture the activity, so removing them stops the rows from keeping it
    // reachable.
    viewPayPassword.setOnClickListener(null);
    viewPayPassword = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewRealAuthentication.setOnClickListener(null);
    viewRealAuthentication = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
