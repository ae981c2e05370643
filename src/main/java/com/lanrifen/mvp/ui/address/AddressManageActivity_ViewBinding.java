/*
 * Connects AddressManageActivity's fields to views under source, and sends clicks on the title
 * layout and the OK button to the activity's onViewClicked(View). The constructor runs on the UI
 * thread, and unbind clears the fields and both listeners. unbind may run only once.
 */
package com.lanrifen.mvp.ui.address;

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

/**
 * Binds the views of AddressManageActivity. The raw id 2131362472 of its @OnClick names no view of
 * this app, so it is not bound.
 */
public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewTitlelayout;

  private View viewBtOk;

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the view, so a renamed id fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    viewTitlelayout = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so one tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, which tells the two views apart by the View passed
        // in.
        target.onViewClicked(v);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    viewBtOk = view;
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
    AddressManageActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.noData = null;
    target.recycleview = null;
    target.btOk = null;

    // Listeners are removed so the views no longer reach the activity.
    viewTitlelayout.setOnClickListener(null);
    viewTitlelayout = null;
    viewBtOk.setOnClickListener(null);
    viewBtOk = null;
  }
}
