/*
 * Binds HomeSpecialsaleActivity's back button, list and refresh layout from source by id, and
 * routes taps on the back button to onViewClicked. unbind clears those fields and the click
 * listener. Each view is required, so a layout missing one of the ids fails in the constructor.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class HomeSpecialsaleActivity_ViewBinding implements Unbinder {
    private HomeSpecialsaleActivity target;

    /**
     * Holds the back view so unbind can remove its listener.
     */
    private View ivBackView;

    @UiThread
    public HomeSpecialsaleActivity_ViewBinding(final HomeSpecialsaleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSpecialsaleActivity target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recycleview = null;
        target.refreshLayout = null;

        // The listener captured the activity, so removing it stops the back view from reaching the
        // activity through onViewClicked.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
