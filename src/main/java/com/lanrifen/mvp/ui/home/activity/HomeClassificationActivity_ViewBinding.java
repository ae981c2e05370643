/*
 * Connects HomeClassificationActivity's fields and click handler to the views in its layout, and
 * undoes that in unbind. The constructor looks up each id in the source view, casts it to the
 * field's type and stores it on the target. The back arrow and the search bar also get click
 * listeners that forward to onViewClicked. unbind may run only once: it nulls the target's fields
 * and removes both listeners.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class HomeClassificationActivity_ViewBinding implements Unbinder {
    private HomeClassificationActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same views they were set on.
     */
    private View ivBackView;
    private View searchStrockView;

    @UiThread
    public HomeClassificationActivity_ViewBinding(final HomeClassificationActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_search_strock, "field 'searchStrock' and method 'onViewClicked'");
        target.searchStrock = Utils.castView(view, R.id.rl_search_strock, "field 'searchStrock'", RelativeLayout.class);
        searchStrockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleTab'", RecyclerView.class);
        target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_info, "field 'recycleMessage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeClassificationActivity target = this.target;
        // The first unbind clears target, so a second call throws instead of clearing fields on an
        // activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.searchStrock = null;
        target.recycleTab = null;
        target.recycleMessage = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer hold it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        searchStrockView.setOnClickListener(null);
        searchStrockView = null;
    }
}
