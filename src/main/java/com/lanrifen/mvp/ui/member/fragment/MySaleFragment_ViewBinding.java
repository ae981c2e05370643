/*
 * Connects MySaleFragment's list and refresh-layout fields to views found by id in the fragment's
 * layout, and clears them again on unbind.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class MySaleFragment_ViewBinding implements Unbinder {
  private MySaleFragment target;

  @UiThread
  public MySaleFragment_ViewBinding(MySaleFragment target, View source) {
    this.target = target;

    // Each lookup needs the id in the source layout and casts the view to the field's type.
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaleFragment target = this.target;
    // A second unbind throws instead of passing silently; clearing the fields stops the fragment
    // from holding views after they are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.smartRefreshLayout = null;
  }
}
