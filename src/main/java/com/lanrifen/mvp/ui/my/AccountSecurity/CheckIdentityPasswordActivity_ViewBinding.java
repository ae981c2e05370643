/*
 * Binds CheckIdentityPasswordActivity's views by id from a root view and sends clicks on the
 * password field, clear icon and next button to its onViewClicked. The title bar is bound without
 * a listener. The three clickable views are kept so unbind can detach their listeners and clear
 * every reference.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class CheckIdentityPasswordActivity_ViewBinding implements Unbinder {
  private CheckIdentityPasswordActivity target;

  private View tvOriginalPasswordView;

  private View ivDeleteClearView;

  private View btOkView;

  @UiThread
  public CheckIdentityPasswordActivity_ViewBinding(final CheckIdentityPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The title bar is only looked up and cast, since onViewClicked doesn't list its id.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_original_password, "field 'tvOriginalPassword' and method 'onViewClicked'");
    target.tvOriginalPassword = Utils.castView(view, R.id.tv_original_password, "field 'tvOriginalPassword'", EditText.class);
    tvOriginalPasswordView = view;
    // The debounced listener forwards the click to the activity, where a click on the password
    // field is a no-op.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_clear, "field 'ivDeleteClear' and method 'onViewClicked'");
    target.ivDeleteClear = Utils.castView(view, R.id.iv_delete_clear, "field 'ivDeleteClear'", ImageView.class);
    ivDeleteClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIdentityPasswordActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvOriginalPassword = null;
    target.ivDeleteClear = null;
    target.btOk = null;

    // Detaching listeners stops further callbacks into the released activity.
    tvOriginalPasswordView.setOnClickListener(null);
    tvOriginalPasswordView = null;
    ivDeleteClearView.setOnClickListener(null);
    ivDeleteClearView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
