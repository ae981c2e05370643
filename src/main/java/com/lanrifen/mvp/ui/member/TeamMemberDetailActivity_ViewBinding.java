/*
 * Looks up each of TeamMemberDetailActivity's @BindView fields in the source view and assigns it
 * after checking the view's type. A missing id or wrong class throws during construction. No click
 * listeners are attached here. unbind nulls every field and the target reference, and a second
 * call throws because target is already null.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrifen.R;

public class TeamMemberDetailActivity_ViewBinding implements Unbinder {
    private TeamMemberDetailActivity target;

    @UiThread
    public TeamMemberDetailActivity_ViewBinding(TeamMemberDetailActivity target, View source) {
        this.target = target;

        // Each description string appears in the exception message when its lookup fails, naming
        // the field whose layout id is missing or of the wrong type.
        target.icLeft = Utils.findRequiredViewAsType(source, R.id.ic_left, "field 'icLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvRemindAddWechat = Utils.findRequiredViewAsType(source, R.id.tv_remind_add_wechat, "field 'tvRemindAddWechat'", TextView.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the guard below detect a binding that was already cleared.
        TeamMemberDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target before the fields means any later unbind hits the guard above.
        this.target = null;
        target.icLeft = null;
        target.tvTitle = null;
        target.ivUserHead = null;
        target.ivUserLevel = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvRemindAddWechat = null;
        target.tvAddTime = null;
        target.flTop = null;
        target.stl = null;
        target.vp = null;
    }
}
