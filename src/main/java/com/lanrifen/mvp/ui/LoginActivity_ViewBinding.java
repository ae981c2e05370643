/*
 * Attaches LoginActivity to its inflated layout: the constructor finds each view by resource id
 * under source, stores it in the activity's fields, and sends clicks on six of those views to
 * target.onViewClicked(View). findRequiredView throws if an id is missing, and castView throws if
 * the view is not of the expected class, so a layout mismatch fails during binding rather than
 * later. unbind() undoes the binding exactly once. It clears the activity's fields, then uses the
 * six view references kept here to remove their click listeners.
 */
package com.lanrifen.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.widget.InputMethodRelativeLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(); a null value means the bindings are
   * already cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind() can detach this view's listener after the activity's own field has been
   * nulled. The other five *View fields serve the same purpose.
   */
  private View inputPhoneView;

  private View inputPasswordView;

  private View sendVerifyCodeView;

  private View inputNicknameLlView;

  private View loginButtonView;

  private View ivWechatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.input_phone, "field 'inputPhone' and method 'onViewClicked'");
    target.inputPhone = Utils.castView(view, R.id.input_phone, "field 'inputPhone'", EditText.class);
    inputPhoneView = view;
    // The debouncing listener drops a repeat click that arrives before its posted reset runs, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which is the only argument that tells the single shared
        // onViewClicked which of the six views fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onViewClicked'");
    target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", EditText.class);
    inputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_verify_code, "field 'sendVerifyCode' and method 'onViewClicked'");
    target.sendVerifyCode = Utils.castView(view, R.id.send_verify_code, "field 'sendVerifyCode'", TextView.class);
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_nickname_ll, "field 'inputNicknameLl' and method 'onViewClicked'");
    target.inputNicknameLl = Utils.castView(view, R.id.input_nickname_ll, "field 'inputNicknameLl'", LinearLayout.class);
    inputNicknameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views get no listener, so findRequiredViewAsType does the lookup and cast in one
    // call and no extra reference is kept for unbind().
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.loginpage, "field 'layout'", InputMethodRelativeLayout.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() lands here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.inputPhone = null;
    target.inputPassword = null;
    target.sendVerifyCode = null;
    target.inputNicknameLl = null;
    target.loginButton = null;
    target.ivWechat = null;
    target.titleLayout = null;
    target.layout = null;
    target.tvOther = null;
    target.ivLogo = null;
    target.tvWelcome = null;

    // Listeners are removed through the saved references because the activity's fields were
    // already nulled above.
    inputPhoneView.setOnClickListener(null);
    inputPhoneView = null;
    inputPasswordView.setOnClickListener(null);
    inputPasswordView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    inputNicknameLlView.setOnClickListener(null);
    inputNicknameLlView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
  }
}
