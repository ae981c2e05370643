/*
 * Finds every view field of HomeMainSearchActivity in its inflated layout and sends clicks on the
 * search button, delete-history icon, back icon and clear icon to onViewClicked(View), which
 * switches on the view id. The constructor must run on the UI thread against a layout that has
 * every listed id, or the lookup throws. unbind() nulls the fields and detaches the four
 * listeners; a second call throws.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeMainSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    private HomeMainSearchActivity target;

    /**
     * The four clickable views are kept here so unbind() can detach their listeners after the
     * activity's fields are nulled.
     */
    private View viewTvSearch;
    private View viewIvDeleteHistory;
    private View viewIvBack;
    private View viewIvClose;

    @UiThread
    public HomeMainSearchActivity_ViewBinding(final HomeMainSearchActivity target, View source) {
        this.target = target;

        View view;
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.flowlayoutHistory = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_history, "field 'flowlayoutHistory'", TagFlowLayout.class);
        target.flowlayoutHot = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_hot, "field 'flowlayoutHot'", TagFlowLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The error text names both the field and the method, since this view serves both.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // The clicked view is passed on so onViewClicked() can switch on its id; the debouncing
        // listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
        // The field recycleview is bound to the layout id recycleview_search.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_search, "field 'recycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlPromitLayout = Utils.findRequiredViewAsType(source, R.id.rl_promit_layout, "field 'rlPromitLayout'", RelativeLayout.class);
        // Bound as a plain View, so no cast is needed.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
        target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        viewIvDeleteHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout id iv_close is bound to the field tvClose, typed as an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.iv_close, "field 'tvClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind() hit the exception above.
        this.target = null;

        target.llSearchHistory = null;
        target.flowlayoutHistory = null;
        target.flowlayoutHot = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.llSearchLayout = null;
        target.recycleview = null;
        target.refreshLayout = null;
        target.rlPromitLayout = null;
        target.divider = null;
        target.ivDeleteHistory = null;
        target.ivBack = null;
        target.tvClose = null;

        // Detaching each listener ends the references from these views back to the activity.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIvDeleteHistory.setOnClickListener(null);
        viewIvDeleteHistory = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
