/*
 * Assigns ContactInfoActivity's title bar, tab strip and pager fields from views looked up by id
 * in the source view, each required to exist with the given type. unbind nulls those fields and
 * the stored target.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class ContactInfoActivity_ViewBinding implements Unbinder {
    private ContactInfoActivity target;

    @UiThread
    public ContactInfoActivity_ViewBinding(ContactInfoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
        target.stlContact = Utils.findRequiredViewAsType(source, R.id.stl_contact, "field 'stlContact'", SlidingTabLayout.class);
        target.vpContact = Utils.findRequiredViewAsType(source, R.id.vp_contact, "field 'vpContact'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoActivity target = this.target;
        // Clearing target first makes any later unbind throw rather than run a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.stlContact = null;
        target.vpContact = null;
    }
}
