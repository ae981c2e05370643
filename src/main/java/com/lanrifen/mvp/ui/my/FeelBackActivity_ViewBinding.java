/*
 * Connects FeelBackActivity to its layout. The constructor finds each view by id and stores it in
 * the activity's field. The two edit fields and the submit button also get click listeners that
 * forward to onViewClicked, and their views are kept here so unbind can detach those listeners.
 * unbind clears every field and listener once, and calling it again fails.
 */
package com.lanrifen.mvp.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class FeelBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which checks it to reject a second call.
   */
  private FeelBackActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity's own field is nulled
   * before that step.
   */
  private View tvFellBackView;

  private View tvPhoneView;

  private View btOkView;

  @UiThread
  public FeelBackActivity_ViewBinding(FeelBackActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    View view;
    // findRequiredView fails with a message naming the field and the method when the id is missing
    // from the layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_fell_back, "field 'tvFellBack' and method 'onViewClicked'");
    target.tvFellBack = Utils.castView(view, R.id.tv_fell_back, "field 'tvFellBack'", EditText.class);
    tvFellBackView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap on submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "", TextView.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.countContent = Utils.findRequiredViewAsType(source, R.id.count_content, "field 'countContent'", TextView.class);
    target.tvPhoneCount = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'tvPhoneCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeelBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvFellBack = null;
    target.tvPhone = null;
    target.btOk = null;
    target.recyclerView = null;
    target.countContent = null;
    target.tvPhoneCount = null;

    tvFellBackView.setOnClickListener(null);
    tvFellBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
