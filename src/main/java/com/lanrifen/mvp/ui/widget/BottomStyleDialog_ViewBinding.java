/*
 * Connects BottomStyleDialog's recycleview field to the view with id recycleview under a source
 * view, and releases it again. Construction throws when that view is missing or has another type,
 * and a second unbind throws IllegalStateException.
 */
package com.lanrifen.mvp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class BottomStyleDialog_ViewBinding implements Unbinder {
  private BottomStyleDialog target;

  @UiThread
  public BottomStyleDialog_ViewBinding(BottomStyleDialog target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomStyleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
