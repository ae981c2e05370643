/*
 * A ButterKnife-style binder for AddAddressActivity. Its constructor finds each view by id in the
 * source view, casts it, assigns it to the activity's field and, for nine of them, installs a
 * click listener that forwards to onViewClicked. The checkbox and rlEdit are bound only as fields,
 * with no listener. unbind reverses all of this: it clears the activity's fields, detaches the
 * nine listeners and drops its own references, and it may run only once.
 */
package com.lanrifen.mvp.ui.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null so that a second unbind call
   * can be detected.
   */
  private AddAddressActivity target;

  /**
   * References to the nine clickable views are kept only so unbind can remove their listeners
   * later.
   */
  private View titleLayoutView;
  private View etNameView;
  private View ibDeletePhoneView;
  private View etPhoneView;
  private View etReceiptAddressView;
  private View ivAddressAreaView;
  private View rlAddressAreaView;
  private View etDetailAddressView;
  private View btOkView;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception if the id is missing from the layout, and the
    // description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    titleLayoutView = view;
    // A DebouncingOnClickListener suppresses a second click that arrives before the first one has
    // been processed, so a double tap on bt_ok does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_delete_phone, "field 'ibDeletePhone' and method 'onViewClicked'");
    target.ibDeletePhone = Utils.castView(view, R.id.ib_delete_phone, "field 'ibDeletePhone'", ImageButton.class);
    ibDeletePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_receipt_address, "field 'etReceiptAddress' and method 'onViewClicked'");
    target.etReceiptAddress = Utils.castView(view, R.id.et_receipt_address, "field 'etReceiptAddress'", TextView.class);
    etReceiptAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_area, "field 'ivAddressArea' and method 'onViewClicked'");
    target.ivAddressArea = Utils.castView(view, R.id.iv_address_area, "field 'ivAddressArea'", ImageView.class);
    ivAddressAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_area, "field 'rlAddressArea' and method 'onViewClicked'");
    target.rlAddressArea = Utils.castView(view, R.id.rl_address_area, "field 'rlAddressArea'", RelativeLayout.class);
    rlAddressAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress' and method 'onViewClicked'");
    target.etDetailAddress = Utils.castView(view, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    etDetailAddressView = view;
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
    // These two views get no listener, so unbind only clears their fields.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later call fail here
    // instead of acting on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be garbage-collected while the activity
    // object may still be alive.
    target.titleLayout = null;
    target.etName = null;
    target.ibDeletePhone = null;
    target.etPhone = null;
    target.etReceiptAddress = null;
    target.ivAddressArea = null;
    target.rlAddressArea = null;
    target.etDetailAddress = null;
    target.btOk = null;
    target.checkbox = null;
    target.rlEdit = null;

    // Removing each listener breaks the reference from the view back to the activity, because each
    // listener holds the target.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    etNameView.setOnClickListener(null);
    etNameView = null;
    ibDeletePhoneView.setOnClickListener(null);
    ibDeletePhoneView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    etReceiptAddressView.setOnClickListener(null);
    etReceiptAddressView = null;
    ivAddressAreaView.setOnClickListener(null);
    ivAddressAreaView = null;
    rlAddressAreaView.setOnClickListener(null);
    rlAddressAreaView = null;
    etDetailAddressView.setOnClickListener(null);
    etDetailAddressView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
