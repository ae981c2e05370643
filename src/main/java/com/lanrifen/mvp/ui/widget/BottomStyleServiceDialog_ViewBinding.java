/*
 * Assigns BottomStyleServiceDialog's recycleview from the view with id recycleview under the given
 * source, and fails at construction if that view is absent or is not a RecyclerView. unbind clears
 * both the field and the stored target, so a second call throws IllegalStateException.
 */
package com.lanrifen.mvp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class BottomStyleServiceDialog_ViewBinding implements Unbinder {
  private BottomStyleServiceDialog target;

  @UiThread
  public BottomStyleServiceDialog_ViewBinding(BottomStyleServiceDialog target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomStyleServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
