/*
 * Connects AboutXituActivity to its layout. The constructor finds the title bar and version label
 * by id in the source view and stores them in the activity's fields, and unbind sets them back to
 * null.
 */
package com.lanrifen.mvp.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class AboutXituActivity_ViewBinding implements Unbinder {
  private AboutXituActivity target;

  @UiThread
  public AboutXituActivity_ViewBinding(AboutXituActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutXituActivity target = this.target;
    // A second unbind is rejected here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.versionName = null;
  }
}
