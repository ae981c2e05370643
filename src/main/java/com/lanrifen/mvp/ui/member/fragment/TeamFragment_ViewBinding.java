/*
 * Binds TeamFragment's six view fields by id and sends taps on the indicator row to onViewClicked;
 * unbind clears the fields and removes that click listener.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View indicatorView;

  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.ivSelectIndicator = Utils.findRequiredViewAsType(source, R.id.iv_select_indicator, "field 'ivSelectIndicator'", ImageView.class);
    // A single lookup serves both the llIndicator field and the click handler; castView then
    // checks the view's type for the field.
    view = Utils.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator' and method 'onViewClicked'");
    target.llIndicator = Utils.castView(view, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    indicatorView = view;
    // Butter Knife's debouncing listener drops rapid repeated taps before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // viewRcyOver is a plain View, so it needs no cast.
    target.viewRcyOver = Utils.findRequiredView(source, R.id.view_rcy_over, "field 'viewRcyOver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFragment target = this.target;
    // Calling unbind twice throws; the first call clears the target before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.smartRefreshLayout = null;
    target.tvSelectType = null;
    target.ivSelectIndicator = null;
    target.llIndicator = null;
    target.viewRcyOver = null;

    // Removing the listener stops the indicator row from calling the fragment once it is unbound.
    indicatorView.setOnClickListener(null);
    indicatorView = null;
  }
}
