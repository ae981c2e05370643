/*
 * Binds the withdrawal screen's views. The constructor looks up each view by id in the source
 * view, casts it to its field's type and stores it on the activity, and it gives every clickable
 * view a listener that forwards to onViewClicked. unbind reverses this by nulling the activity's
 * fields and removing those listeners; a second call to it throws.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class WithDrawalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private WithDrawalActivity target;

  /**
   * References to the seven clickable views, kept so unbind can detach their listeners.
   */
  private View ivLeftView;

  private View tvRightView;

  private View rlAddBankCardView;

  private View icEditCloseView;

  private View tvAllWithdrawalView;

  private View tvButtonView;

  private View rlBankCardView;

  @UiThread
  public WithDrawalActivity_ViewBinding(WithDrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the combined find-and-cast helper and are not kept in a
    // local field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleDivider is a plain View, so no cast is needed.
    target.titleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
    target.ivTipAdd = Utils.findRequiredViewAsType(source, R.id.iv_tip_add, "field 'ivTipAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_bank_card, "field 'rlAddBankCard' and method 'onViewClicked'");
    target.rlAddBankCard = Utils.castView(view, R.id.rl_add_bank_card, "field 'rlAddBankCard'", RelativeLayout.class);
    rlAddBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_tip_withdrawal, "field 'tvTipWithdrawal'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_edit_close, "field 'icEditClose' and method 'onViewClicked'");
    target.icEditClose = Utils.castView(view, R.id.ic_edit_close, "field 'icEditClose'", ImageView.class);
    icEditCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal' and method 'onViewClicked'");
    target.tvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal'", TextView.class);
    tvAllWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEdtMoney = Utils.findRequiredViewAsType(source, R.id.rl_edt_money, "field 'rlEdtMoney'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_desc, "field 'tvBankNameDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onViewClicked'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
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
    WithDrawalActivity target = this.target;
    // A second call throws instead of passing silently; the field is cleared before the views so
    // the binder already reads as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleDivider = null;
    target.ivTipAdd = null;
    target.rlAddBankCard = null;
    target.tvTipWithdrawal = null;
    target.edtMoney = null;
    target.icEditClose = null;
    target.tvAllWithdrawal = null;
    target.rlEdtMoney = null;
    target.tvButton = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.tvBankNameDesc = null;
    target.rlBankCard = null;

    // Listeners are removed so the views stop holding callbacks that reference the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlAddBankCardView.setOnClickListener(null);
    rlAddBankCardView = null;
    icEditCloseView.setOnClickListener(null);
    icEditCloseView = null;
    tvAllWithdrawalView.setOnClickListener(null);
    tvAllWithdrawalView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
  }
}
