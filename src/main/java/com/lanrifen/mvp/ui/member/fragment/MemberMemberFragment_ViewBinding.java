/*
 * Binds a member-centre fragment's views and click handlers, and later releases them. The
 * constructor takes the fragment and its inflated root view. It looks up each required view by id,
 * casts it to its field type and stores it in the fragment. For sixteen of those views it also
 * attaches a debouncing click listener that forwards to a fragment method. The listener-carrying
 * views are also kept in this object's own fields, so that unbind can null the fragment's fields,
 * detach every listener and clear those references, in that order. The binding is single-use:
 * after unbind it cannot be reused.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

/**
 * Holds one fragment binding at a time; create it after the layout is inflated and call unbind
 * once when the views are torn down.
 */
public class MemberMemberFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private MemberMemberFragment target;

    /**
     * Each view* field keeps a view that has a listener attached, so unbind can remove the
     * listener even though the fragment's field is already null.
     */
    private View viewIvLinkInviter;
    private View viewTvInviteCode;
    private View viewLlGoWallet;
    private View viewIvAlreadyShare;
    private View viewLlAllOrder;
    private View viewFlWaitPay;
    private View viewFlWaitSend;
    private View viewFlWaitReceive;
    private View viewFlAfterSale;
    private View viewLlSeeFriend;
    private View viewLlAlreadyFans;
    private View viewLlAlreadyVipFans;
    private View viewLlMemberPersonCourse;
    private View viewLlMemberCollege;
    private View viewLlMemberLinkUs;
    /**
     * Has no matching fragment field: the copy view is looked up only to carry the onCopy
     * listener.
     */
    private View viewTvInviteCodeCopy;

    @UiThread
    public MemberMemberFragment_ViewBinding(final MemberMemberFragment target, View source) {
        this.target = target;

        // Reused for every view that also gets a listener, so each one is found once and then both
        // cast and wired.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        // The lookup and the cast are split so the same View can be stored for listener removal;
        // the error text names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_link_inviter, "field 'ivLinkInviter' and method 'onViewClicked'");
        // Cast to TextView, so the layout must declare this id as a TextView or a subclass,
        // whatever its prefix suggests.
        target.ivLinkInviter = Utils.castView(view, R.id.iv_link_inviter, "field 'ivLinkInviter'", TextView.class);
        viewIvLinkInviter = view;
        // The debouncing listener suppresses rapid repeated clicks; the anonymous class captures
        // target, so the view keeps the fragment reachable until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.icUserHead = Utils.findRequiredViewAsType(source, R.id.ic_user_head, "field 'icUserHead'", ImageView.class);
        target.icUserLevel = Utils.findRequiredViewAsType(source, R.id.ic_user_level, "field 'icUserLevel'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // The invite-code text is both a bound field and a click target for onSeeInViteCode.
        view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onSeeInViteCode'");
        target.tvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        viewTvInviteCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeInViteCode();
            }
        });
        target.tvTipCanCashoutIncome = Utils.findRequiredViewAsType(source, R.id.tv_tip_can_cashout_income, "field 'tvTipCanCashoutIncome'", TextView.class);
        // The wallet row is both bound and clickable, forwarding to onGoWallet with no arguments.
        view = Utils.findRequiredView(source, R.id.ll_go_wallet, "field 'llGoWallet' and method 'onGoWallet'");
        target.llGoWallet = Utils.castView(view, R.id.ll_go_wallet, "field 'llGoWallet'", LinearLayout.class);
        viewLlGoWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoWallet();
            }
        });
        target.tvCashIncome = Utils.findRequiredViewAsType(source, R.id.tv_cash_income, "field 'tvCashIncome'", TextView.class);
        target.llCashIncome = Utils.findRequiredViewAsType(source, R.id.ll_cash_income, "field 'llCashIncome'", LinearLayout.class);
        target.tvCurrentMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_current_month_income, "field 'tvCurrentMonthIncome'", TextView.class);
        target.tvNextMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_next_month_income, "field 'tvNextMonthIncome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_already_share, "field 'ivAlreadyShare' and method 'onGoShare'");
        target.ivAlreadyShare = Utils.castView(view, R.id.iv_already_share, "field 'ivAlreadyShare'", ImageView.class);
        viewIvAlreadyShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoShare();
            }
        });
        // This row and the four order-state frames below all call onGoMyOrderState, and each
        // passes the clicked view, so that one method receives a different source for each of the
        // five views.
        view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onGoMyOrderState'");
        target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
        viewLlAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoMyOrderState(p0);
            }
        });
        // The text and badge views are bound only as fields; only their enclosing FrameLayout
        // below carries the click.
        target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
        target.tvWaitPayBadge = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_badge, "field 'tvWaitPayBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_wait_pay, "field 'flWaitPay' and method 'onGoMyOrderState'");
        target.flWaitPay = Utils.castView(view, R.id.fl_wait_pay, "field 'flWaitPay'", FrameLayout.class);
        viewFlWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoMyOrderState(p0);
            }
        });
        target.tvWaitSend = Utils.findRequiredViewAsType(source, R.id.tv_wait_send, "field 'tvWaitSend'", TextView.class);
        target.tvWaitSendBadge = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_badge, "field 'tvWaitSendBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_wait_send, "field 'flWaitSend' and method 'onGoMyOrderState'");
        target.flWaitSend = Utils.castView(view, R.id.fl_wait_send, "field 'flWaitSend'", FrameLayout.class);
        viewFlWaitSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoMyOrderState(p0);
            }
        });
        target.tvWaitReceive = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
        target.tvWaitReceiveBadge = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_badge, "field 'tvWaitReceiveBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_wait_receive, "field 'flWaitReceive' and method 'onGoMyOrderState'");
        target.flWaitReceive = Utils.castView(view, R.id.fl_wait_receive, "field 'flWaitReceive'", FrameLayout.class);
        viewFlWaitReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoMyOrderState(p0);
            }
        });
        target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.tv_after_sales, "field 'tvAfterSales'", TextView.class);
        target.tvAfterSaleBadge = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_badge, "field 'tvAfterSaleBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_after_sale, "field 'flAfterSale' and method 'onGoMyOrderState'");
        target.flAfterSale = Utils.castView(view, R.id.fl_after_sale, "field 'flAfterSale'", FrameLayout.class);
        viewFlAfterSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoMyOrderState(p0);
            }
        });
        target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
        target.tvTipAlreadyFans = Utils.findRequiredViewAsType(source, R.id.tv_tip_already_fans, "field 'tvTipAlreadyFans'", TextView.class);
        target.tvVipFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_vip_fans_number, "field 'tvVipFansNumber'", TextView.class);
        target.tvTipAlreadyVipFans = Utils.findRequiredViewAsType(source, R.id.tv_tip_already_vip_fans, "field 'tvTipAlreadyVipFans'", TextView.class);
        target.rcvProducts = Utils.findRequiredViewAsType(source, R.id.rcv_products, "field 'rcvProducts'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvFansTitle = Utils.findRequiredViewAsType(source, R.id.tv_fans_title, "field 'tvFansTitle'", TextView.class);
        // The badge frames are bound only as fields with no listener, separate from the clickable
        // frames that hold them.
        target.flWaitPayBadge = Utils.findRequiredViewAsType(source, R.id.fl_wait_pay_badge, "field 'flWaitPayBadge'", FrameLayout.class);
        target.flWaitSendBadge = Utils.findRequiredViewAsType(source, R.id.fl_wait_send_badge, "field 'flWaitSendBadge'", FrameLayout.class);
        target.flWaitReceiveBadge = Utils.findRequiredViewAsType(source, R.id.fl_wait_receive_badge, "field 'flWaitReceiveBadge'", FrameLayout.class);
        target.flAfterSaleBadge = Utils.findRequiredViewAsType(source, R.id.fl_after_sale_badge, "field 'flAfterSaleBadge'", FrameLayout.class);
        target.tvFriendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_friends_title, "field 'tvFriendsTitle'", TextView.class);
        // This row and the two fan rows below share onGoeam, each passing its own view as the
        // argument.
        view = Utils.findRequiredView(source, R.id.ll_see_friend, "field 'llSeeFriend' and method 'onGoeam'");
        target.llSeeFriend = Utils.castView(view, R.id.ll_see_friend, "field 'llSeeFriend'", LinearLayout.class);
        viewLlSeeFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoeam(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_already_fans, "field 'llAlreadyFans' and method 'onGoeam'");
        target.llAlreadyFans = Utils.castView(view, R.id.ll_already_fans, "field 'llAlreadyFans'", LinearLayout.class);
        viewLlAlreadyFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoeam(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_already_vip_fans, "field 'llAlreadyVipFans' and method 'onGoeam'");
        target.llAlreadyVipFans = Utils.castView(view, R.id.ll_already_vip_fans, "field 'llAlreadyVipFans'", LinearLayout.class);
        viewLlAlreadyVipFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoeam(p0);
            }
        });
        // The course, college and contact rows each call their own no-argument method.
        view = Utils.findRequiredView(source, R.id.ll_member_person_course, "field 'llMemberPersonCourse' and method 'onPersonCourse'");
        target.llMemberPersonCourse = Utils.castView(view, R.id.ll_member_person_course, "field 'llMemberPersonCourse'", LinearLayout.class);
        viewLlMemberPersonCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonCourse();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_college, "field 'llMemberCollege' and method 'onGoCollege'");
        target.llMemberCollege = Utils.castView(view, R.id.ll_member_college, "field 'llMemberCollege'", LinearLayout.class);
        viewLlMemberCollege = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoCollege();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_linkUs, "field 'llMemberLinkUs' and method 'onMemberLinkUs'");
        target.llMemberLinkUs = Utils.castView(view, R.id.ll_member_linkUs, "field 'llMemberLinkUs'", LinearLayout.class);
        viewLlMemberLinkUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMemberLinkUs();
            }
        });
        // Uses findRequiredView without a cast and assigns no fragment field, only the listener
        // reference.
        view = Utils.findRequiredView(source, R.id.tv_invite_code_copy, "method 'onCopy'");
        viewTvInviteCodeCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the fragment can still be cleared after this.target is
        // nulled.
        MemberMemberFragment target = this.target;
        // A second unbind finds the field null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a failure later in this method still leaves the binding marked as
        // released.
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a destroyed layout;
        // touching one after this gives a NullPointerException.
        target.titleBar = null;
        target.ivTop = null;
        target.ivLinkInviter = null;
        target.icUserHead = null;
        target.icUserLevel = null;
        target.tvUserName = null;
        target.tvInviteCode = null;
        target.tvTipCanCashoutIncome = null;
        target.llGoWallet = null;
        target.tvCashIncome = null;
        target.llCashIncome = null;
        target.tvCurrentMonthIncome = null;
        target.tvNextMonthIncome = null;
        target.ivAlreadyShare = null;
        target.llAllOrder = null;
        target.tvWaitPay = null;
        target.tvWaitPayBadge = null;
        target.flWaitPay = null;
        target.tvWaitSend = null;
        target.tvWaitSendBadge = null;
        target.flWaitSend = null;
        target.tvWaitReceive = null;
        target.tvWaitReceiveBadge = null;
        target.flWaitReceive = null;
        target.tvAfterSales = null;
        target.tvAfterSaleBadge = null;
        target.flAfterSale = null;
        target.tvFansNumber = null;
        target.tvTipAlreadyFans = null;
        target.tvVipFansNumber = null;
        target.tvTipAlreadyVipFans = null;
        target.rcvProducts = null;
        target.smartRefreshLayout = null;
        target.tvFansTitle = null;
        target.flWaitPayBadge = null;
        target.flWaitSendBadge = null;
        target.flWaitReceiveBadge = null;
        target.flAfterSaleBadge = null;
        target.tvFriendsTitle = null;
        target.llSeeFriend = null;
        target.llAlreadyFans = null;
        target.llAlreadyVipFans = null;
        target.llMemberPersonCourse = null;
        target.llMemberCollege = null;
        target.llMemberLinkUs = null;

        // Removing each listener breaks the view-to-listener-to-fragment chain created in the
        // constructor; the copy view's listener is removed the same way at the end.
        viewIvLinkInviter.setOnClickListener(null);
        viewIvLinkInviter = null;
        viewTvInviteCode.setOnClickListener(null);
        viewTvInviteCode = null;
        viewLlGoWallet.setOnClickListener(null);
        viewLlGoWallet = null;
        viewIvAlreadyShare.setOnClickListener(null);
        viewIvAlreadyShare = null;
        viewLlAllOrder.setOnClickListener(null);
        viewLlAllOrder = null;
        viewFlWaitPay.setOnClickListener(null);
        viewFlWaitPay = null;
        viewFlWaitSend.setOnClickListener(null);
        viewFlWaitSend = null;
        viewFlWaitReceive.setOnClickListener(null);
        viewFlWaitReceive = null;
        viewFlAfterSale.setOnClickListener(null);
        viewFlAfterSale = null;
        viewLlSeeFriend.setOnClickListener(null);
        viewLlSeeFriend = null;
        viewLlAlreadyFans.setOnClickListener(null);
        viewLlAlreadyFans = null;
        viewLlAlreadyVipFans.setOnClickListener(null);
        viewLlAlreadyVipFans = null;
        viewLlMemberPersonCourse.setOnClickListener(null);
        viewLlMemberPersonCourse = null;
        viewLlMemberCollege.setOnClickListener(null);
        viewLlMemberCollege = null;
        viewLlMemberLinkUs.setOnClickListener(null);
        viewLlMemberLinkUs = null;
        viewTvInviteCodeCopy.setOnClickListener(null);
        viewTvInviteCodeCopy = null;
    }
}
