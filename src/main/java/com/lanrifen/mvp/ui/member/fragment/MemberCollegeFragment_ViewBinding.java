/*
 * Connects rcyList of MemberCollegeFragment to its RecyclerView by id, failing with the field name
 * if the view is missing or has another type. unbind clears the field and throws if the binding
 * was already cleared.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class MemberCollegeFragment_ViewBinding implements Unbinder {
  private MemberCollegeFragment target;

  @UiThread
  public MemberCollegeFragment_ViewBinding(MemberCollegeFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCollegeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
  }
}
