/*
 * Binds AuthenticationActivity's views from a root view by id and routes clicks on the title bar,
 * get-code button and next button to its onViewClicked. The constructor fills the target's fields
 * and keeps the three clickable views so unbind can remove their listeners and clear every
 * reference.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private AuthenticationActivity target;

  private View titleLayoutView;

  private View tvGetCodeView;

  private View btOkView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    titleLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without a listener, since onViewClicked doesn't list their ids.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind call throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvGetCode = null;
    target.btOk = null;
    target.tvMobile = null;
    target.etVerificationCode = null;

    // Listeners are removed so the views stop calling back into the released activity.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
