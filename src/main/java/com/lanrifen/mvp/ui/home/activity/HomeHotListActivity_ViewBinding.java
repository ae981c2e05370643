/*
 * Finds the views of a HomeHotListActivity in its inflated layout, stores them in the activity's
 * fields and routes back-button clicks to the activity's onViewClicked(). The constructor must run
 * on the UI thread against a view tree that has every listed id, or the lookup throws. unbind()
 * reverses the binding and may be called only once.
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

public class HomeHotListActivity_ViewBinding implements Unbinder {
    private HomeHotListActivity target;

    /**
     * Kept apart from the activity's field so unbind() can still reach the back button and detach
     * its listener after the activity's fields are nulled.
     */
    private View viewIvBack;

    @UiThread
    public HomeHotListActivity_ViewBinding(final HomeHotListActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click listener; the description string appears
        // in the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
        // onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind() reach the exception above.
        this.target = null;

        target.rlTitleBg = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tabLayout = null;
        target.recycleview = null;
        target.smartRefreshLayout = null;

        // Detaching the listener stops the back button holding a reference to the activity through
        // the anonymous listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
