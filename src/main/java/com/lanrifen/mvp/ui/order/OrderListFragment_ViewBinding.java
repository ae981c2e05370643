/*
 * Binds OrderListFragment's rcyList and smartRefreshLayout fields to views in its layout and
 * clears them again on unbind.
 */
package com.lanrifen.mvp.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        // A second unbind throws because the first one nulls target. After unbinding, the
        // fragment's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyList = null;
        target.smartRefreshLayout = null;
    }
}
