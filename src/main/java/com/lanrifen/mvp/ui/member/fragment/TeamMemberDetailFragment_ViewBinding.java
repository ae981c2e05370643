/*
 * Connects TeamMemberDetailFragment's single list field to its view by id, and clears it again on
 * unbind.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class TeamMemberDetailFragment_ViewBinding implements Unbinder {
  private TeamMemberDetailFragment target;

  @UiThread
  public TeamMemberDetailFragment_ViewBinding(TeamMemberDetailFragment target, View source) {
    this.target = target;

    // The id must be present in the source layout, and the view is cast to RecyclerView.
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberDetailFragment target = this.target;
    // A second unbind throws; after the first one the fragment no longer holds the list view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
  }
}
