/*
 * Looks up the withdrawal result screen's title bar, result image, tip text and description text
 * in the source view and stores them in the activity's fields. unbind clears those fields again.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class WithDrawalResultActivity_ViewBinding implements Unbinder {
  private WithDrawalResultActivity target;

  @UiThread
  public WithDrawalResultActivity_ViewBinding(WithDrawalResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
    target.ivWithdrawalResult = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_result, "field 'ivWithdrawalResult'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivWithdrawalResult = null;
    target.tvTip = null;
    target.tvDesc = null;
  }
}
