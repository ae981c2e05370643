/*
 * Connects the list and refresh layout fields of EarningsFragment to their views by id, and clears
 * both in unbind. Each lookup fails with the quoted field name if the view is missing or has
 * another type. unbind throws if it is called after the bindings are already cleared.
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

public class EarningsFragment_ViewBinding implements Unbinder {
  private EarningsFragment target;

  @UiThread
  public EarningsFragment_ViewBinding(EarningsFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.smartRefreshLayout = null;
  }
}
