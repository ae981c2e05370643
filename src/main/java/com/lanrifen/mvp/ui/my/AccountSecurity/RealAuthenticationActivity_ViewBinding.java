/*
 * Wires the real-name authentication layout into RealAuthenticationActivity. It fills ten view
 * fields and points clicks on six views at the one onViewClicked handler: the title bar, the two
 * ID card images, the OK button and two clear icons. The two clear icons get listeners but no
 * field in the activity, so the references to them are held only here. Each clickable view is
 * stored in this class so unbind can remove its listener; unbind empties the activity's fields and
 * may run only once.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class RealAuthenticationActivity_ViewBinding implements Unbinder {
  private RealAuthenticationActivity target;

  private View viewBtOk;

  private View viewTvIdcardbackimg;

  private View viewTvIdcardfrontimg;

  private View viewIvDeleteClearName;

  private View viewIvDeleteClearIdCard;

  /**
   * Listener holder for the title bar, which is itself a click target in this binding.
   */
  private View viewTitlelayout;

  @UiThread
  public RealAuthenticationActivity_ViewBinding(final RealAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The whole title bar is clickable here, so onViewClicked also receives taps on it, identified
    // by R.id.titleLayout.
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    viewTitlelayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.et_IDCard, "field 'etIDCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_IDCardFrontImg, "field 'tvIDCardFrontImg' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView, so the layout must supply an
    // image here.
    target.tvIDCardFrontImg = Utils.castView(view, R.id.tv_IDCardFrontImg, "field 'tvIDCardFrontImg'", ImageView.class);
    viewTvIdcardfrontimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_IDCardBackImg, "field 'tvIDCardBackImg' and method 'onViewClicked'");
    target.tvIDCardBackImg = Utils.castView(view, R.id.tv_IDCardBackImg, "field 'tvIDCardBackImg'", ImageView.class);
    viewTvIdcardbackimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    viewBtOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field textView is bound to the output_info id, and the names differ, so search by id
    // when changing the layout.
    target.textView = Utils.findRequiredViewAsType(source, R.id.output_info, "field 'textView'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // Only the method is bound: no activity field holds this icon, so this class keeps the only
    // reference needed to remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_delete_clear_name, "method 'onViewClicked'");
    viewIvDeleteClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as the name clear icon: the listener is the icon's only binding, and it is found by
    // iv_delete_clear_id_card.
    view = Utils.findRequiredView(source, R.id.iv_delete_clear_id_card, "method 'onViewClicked'");
    viewIvDeleteClearIdCard = view;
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
    RealAuthenticationActivity target = this.target;
    // A second unbind throws here, before it can touch the View fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.titleLayout = null;
    target.etName = null;
    target.etIDCard = null;
    target.tvIDCardFrontImg = null;
    target.tvIDCardBackImg = null;
    target.btOk = null;
    target.textView = null;
    target.bar = null;
    target.imageView = null;

    // Each of the six listeners holds the activity, and detaching them all keeps views that live
    // on from reaching it.
    viewBtOk.setOnClickListener(null);
    viewBtOk = null;
    viewTvIdcardbackimg.setOnClickListener(null);
    viewTvIdcardbackimg = null;
    viewTvIdcardfrontimg.setOnClickListener(null);
    viewTvIdcardfrontimg = null;
    viewIvDeleteClearName.setOnClickListener(null);
    viewIvDeleteClearName = null;
    viewIvDeleteClearIdCard.setOnClickListener(null);
    viewIvDeleteClearIdCard = null;
    viewTitlelayout.setOnClickListener(null);
    viewTitlelayout = null;
  }
}
