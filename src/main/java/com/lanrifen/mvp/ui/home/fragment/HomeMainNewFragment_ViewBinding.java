/*
 * Binds HomeMainNewFragment's annotated fields to views in the given source view. Clicks on the
 * search and notice views go to onViewClicked. Besides the list, title and refresh views, it fills
 * the app bar, banner, classification list, member and new images, two activity lists, a
 * time-title row and two SlidingTabLayout rows. Every lookup is required, so a missing id or wrong
 * view type throws during construction. unbind nulls each of these fields and detaches both click
 * listeners, and calling it again throws.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;
import com.lanrifen.widget.SlidingTabLayout;

public class HomeMainNewFragment_ViewBinding implements Unbinder {
    private HomeMainNewFragment target;

    /**
     * The two click-wired views are kept here so their listeners can still be removed after the
     * fragment's fields are nulled.
     */
    private View view2;
    private View view3;

    @UiThread
    public HomeMainNewFragment_ViewBinding(final HomeMainNewFragment target, View source) {
        this.target = target;

        View view;
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Found without a type check because the viewSearch field is a plain View.
        view = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onViewClicked'");
        target.viewSearch = view;
        view2 = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
        // Already found by id above, so it is only checked and cast to RelativeLayout.
        target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields have no click handling, so they are only looked up and cast to
        // their declared types.
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.recycleviewClassification = Utils.findRequiredViewAsType(source, R.id.recycleview_classification, "field 'recycleviewClassification'", RecyclerView.class);
        target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
        target.rcyActivityOne = Utils.findRequiredViewAsType(source, R.id.rcy_activity_one, "field 'rcyActivityOne'", RecyclerView.class);
        target.rcyActivityTwo = Utils.findRequiredViewAsType(source, R.id.rcy_activity_two, "field 'rcyActivityTwo'", RecyclerView.class);
        target.rlTimeTitle = Utils.findRequiredViewAsType(source, R.id.rl_time_title, "field 'rlTimeTitle'", RelativeLayout.class);
        // The two tab rows use different ids, tabLayout and tabLayout2, and each is bound to its
        // own field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainNewFragment target = this.target;
        // target is cleared first, so a second unbind fails here rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment holds no views after
        // unbinding.
        target.recycleview = null;
        target.rlTitle = null;
        target.viewSearch = null;
        target.refreshLayout = null;
        target.rlNotice = null;
        target.appbarlayout = null;
        target.convenientBanner = null;
        target.recycleviewClassification = null;
        target.ivMember = null;
        target.ivNew = null;
        target.rcyActivityOne = null;
        target.rcyActivityTwo = null;
        target.rlTimeTitle = null;
        target.tabLayout = null;
        target.tabLayout2 = null;


        // Detaching the listeners drops the handlers' reference to the fragment held through
        // target.
        view2.setOnClickListener(null);
        view2 = null;

        view3.setOnClickListener(null);
        view3 = null;

    }
}
