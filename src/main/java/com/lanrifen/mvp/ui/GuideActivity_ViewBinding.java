/*
 * Connects GuideActivity's seven view fields to views looked up by id under a source view, and
 * clears them again. The constructor stores the target and fills each field, failing if a view is
 * missing or of the wrong type. unbind nulls every field and the stored target, so a second unbind
 * throws.
 */
package com.lanrifen.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not the
    // expected class.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", ImageView.class);
    target.tvGuideBt1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_bt1, "field 'tvGuideBt1'", TextView.class);
    target.tvGuideBt2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_bt2, "field 'tvGuideBt2'", TextView.class);
    target.tvGuideBt3 = Utils.findRequiredViewAsType(source, R.id.tv_guide_bt3, "field 'tvGuideBt3'", TextView.class);
    target.tvGuideBt4 = Utils.findRequiredViewAsType(source, R.id.tv_guide_bt4, "field 'tvGuideBt4'", TextView.class);
    target.tvGuideBt5 = Utils.findRequiredViewAsType(source, R.id.tv_guide_bt5, "field 'tvGuideBt5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // The stored target doubles as the bound flag: null means unbind already ran, so a repeat call
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tvStart = null;
    target.tvGuideBt1 = null;
    target.tvGuideBt2 = null;
    target.tvGuideBt3 = null;
    target.tvGuideBt4 = null;
    target.tvGuideBt5 = null;
  }
}
