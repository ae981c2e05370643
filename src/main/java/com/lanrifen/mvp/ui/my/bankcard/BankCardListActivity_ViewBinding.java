/*
 * Binds BankCardListActivity's view fields by id and routes clicks on the RecyclerView and the
 * bt_ok button to onViewClicked through ButterKnife's debouncing listener. The clickable views are
 * kept in their own fields so unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.lanrifen.mvp.ui.my.bankcard;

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

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  private View recycleviewView;

  private View btOkView;

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    View view;
    // The field and method names in the message string serve only to describe a missing or
    // mistyped view in the thrown error.
    view = Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview' and method 'onViewClicked'");
    target.recycleview = Utils.castView(view, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    recycleviewView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start AddBankCardActivity twice.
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
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.recycleview = null;
    target.btOk = null;
    target.noData = null;

    recycleviewView.setOnClickListener(null);
    recycleviewView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
