/*
 * Connects HomeShippingActivity's annotated view fields and its back-button handler to a layout.
 * The constructor looks up each view in source by id and assigns it to the activity, and unbind
 * clears them again. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor with an error that names the field.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;
import com.lanrifen.widget.SlidingTabLayout;

public class HomeShippingActivity_ViewBinding implements Unbinder {
    private HomeShippingActivity target;

    /**
     * Kept so unbind can detach the click listener from the back view after the activity's field
     * is cleared.
     */
    private View ivBackView;

    @UiThread
    public HomeShippingActivity_ViewBinding(final HomeShippingActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a tap that comes before the main thread has handled the
        // previous one, so onViewClicked, which finishes the activity, is not run again for a
        // rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeShippingActivity target = this.target;
        // unbind works only once: the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitleBg = null;
        target.tvTitle = null;
        target.recycleview = null;
        target.refreshLayout = null;
        target.ivBack = null;
        target.tabLayout = null;

        // Removing the listener stops the back view from reaching the activity, which the listener
        // captured, through onViewClicked.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
