/*
 * Connects TeamDetailActivity's @BindView fields to views under the given root and routes clicks
 * on the back icon and the WeChat reminder to onViewClicked. The constructor looks each id up
 * once, and a missing view or wrong type fails there with an exception naming the field. unbind
 * reverses this by clearing the activity's view fields and both click listeners, and it can run
 * only once per binding.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class TeamDetailActivity_ViewBinding implements Unbinder {
    private TeamDetailActivity target;
    /**
     * Kept so unbind can detach the listener installed on it.
     */
    private View leftButtonView;
    private View remindWechatView;

    @UiThread
    public TeamDetailActivity_ViewBinding(TeamDetailActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id isn't in the layout; the description string names the
        // field and method in that error.
        View view1 = Utils.findRequiredView(view, R.id.ic_left, "field 'icLeft' and method 'onViewClicked'");
        target.icLeft = Utils.castView(view1, R.id.ic_left, "field 'icLeft'", ImageView.class);
        this.leftButtonView = view1;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap calls onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType also checks the view's class and throws on a mismatch.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.icUserHead = Utils.findRequiredViewAsType(view, R.id.ic_user_head, "field 'icUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.icUserLevel = Utils.findRequiredViewAsType(view, R.id.ic_user_level, "field 'icUserLevel'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_remind_add_wechat, "field 'tvRemindAddWechat' and method 'onViewClicked'");
        target.tvRemindAddWechat = Utils.castView(view2, R.id.tv_remind_add_wechat, "field 'tvRemindAddWechat'", TextView.class);
        this.remindWechatView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWechatCode = Utils.findRequiredViewAsType(view, R.id.tv_wechat_code, "field 'tvWechatCode'", TextView.class);
        target.tvCopyWechat = Utils.findRequiredViewAsType(view, R.id.tv_copy_wechat, "field 'tvCopyWechat'", TextView.class);
        target.llWechatCode = Utils.findRequiredViewAsType(view, R.id.ll_wechat_code, "field 'llWechatCode'", LinearLayout.class);
        target.rcyList = Utils.findRequiredViewAsType(view, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled first, so a second unbind finds null and throws.
        TeamDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.icLeft = null;
        target.tvTitle = null;
        target.icUserHead = null;
        target.tvUserName = null;
        target.icUserLevel = null;
        target.tvRemindAddWechat = null;
        target.tvWechatCode = null;
        target.tvCopyWechat = null;
        target.llWechatCode = null;
        target.rcyList = null;

        // Removing the listeners keeps these views from calling back into an activity whose fields
        // are cleared.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        remindWechatView.setOnClickListener(null);
        remindWechatView = null;
    }
}
