/*
 * Binds the three views a basic member fragment needs and one click target, then releases them on
 * unbind. The constructor stores the title, list and refresh layout in the fragment, and wires
 * iv_link_inviter to onViewClicked without keeping it as a fragment field. Unbind clears the
 * fragment's fields and detaches that listener, and throws if called twice.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class MemberNormalFragment_ViewBinding implements Unbinder {
    private MemberNormalFragment target;

    private View viewIvLinkInviter;

    @UiThread
    public MemberNormalFragment_ViewBinding(final MemberNormalFragment target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
        target.rcvProducts = Utils.findRequiredViewAsType(source, R.id.rcv_products, "field 'rcvProducts'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // No fragment field is assigned for this id; it is found only so its click can reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_link_inviter, "method 'onViewClicked'");
        viewIvLinkInviter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberNormalFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcvProducts = null;
        target.smartRefreshLayout = null;

        // Detaching the listener drops the view's reference to the fragment held through the
        // captured target.
        viewIvLinkInviter.setOnClickListener(null);
        viewIvLinkInviter = null;
    }
}
