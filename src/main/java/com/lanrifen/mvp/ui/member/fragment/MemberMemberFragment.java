/*
 * Shows a member's dashboard: profile and level badge, income figures, team counts, order-status
 * badges and a paged two-column product grid. onViewCreated sets up the title, grid and refresh
 * layout, then calls autoRefresh, whose refresh callback resets page to 1 and asks the presenter
 * for both the member-center data and a page of products; load-more increments page and sends the
 * same two requests. The presenter answers through showMemberCenter, showProducts (replaces the
 * list), appendProducts (adds to it) or onNoData, and the last three stop the matching refresh or
 * load-more indicator. The latest member data is kept in memberCenter, and the share, copy,
 * newbie-course and contact-us clicks do nothing until it has arrived. Account-change and
 * level-change events from RxBus start another auto refresh.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.MemberCenterContract;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.model.bean.MemberCenterBean;
import com.lanrifen.mvp.model.bean.ProductBean;
import com.lanrifen.mvp.presenter2.MemberCenterPresenter;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.home.adapter.ProductAdapter;
import com.lanrifen.mvp.ui.member.AfterSaleActivity;
import com.lanrifen.mvp.ui.member.ContactInfoActivity;
import com.lanrifen.mvp.ui.member.MemberCollegeActivity;
import com.lanrifen.mvp.ui.member.MemberWalletActivity;
import com.lanrifen.mvp.ui.member.MySaleActivity;
import com.lanrifen.mvp.ui.member.TeamActivity;
import com.lanrifen.mvp.ui.member.TeamDetailActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.widget.itemdecoration.RecommendGridItemDecoration;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.BottomShareDialog;
import com.lanrifen.widget.ResponseObserver;

import java.util.List;

public class MemberMemberFragment extends BaseFragment<MemberCenterPresenter> implements MemberCenterContract.MemberCenterView {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.ic_user_head)
    ImageView icUserHead;
    @BindView(R.id.ic_user_level)
    ImageView icUserLevel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_cash_income)
    TextView tvCashIncome;
    @BindView(R.id.tv_current_month_income)
    TextView tvCurrentMonthIncome;
    @BindView(R.id.tv_next_month_income)
    TextView tvNextMonthIncome;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_vip_fans_number)
    TextView tvVipFansNumber;
    @BindView(R.id.tv_tip_already_fans)
    TextView tvTipAlreadyFans;
    @BindView(R.id.tv_tip_already_vip_fans)
    TextView tvTipAlreadyVipFans;
    @BindView(R.id.tv_fans_title)
    TextView tvFansTitle;
    @BindView(R.id.tv_friends_title)
    TextView tvFriendsTitle;
    @BindView(R.id.tv_tip_can_cashout_income)
    TextView tvTipCanCashoutIncome;
    @BindView(R.id.iv_already_share)
    ImageView ivAlreadyShare;
    @BindView(R.id.iv_link_inviter)
    TextView ivLinkInviter;
    @BindView(R.id.ll_already_fans)
    LinearLayout llAlreadyFans;
    @BindView(R.id.ll_already_vip_fans)
    LinearLayout llAlreadyVipFans;
    @BindView(R.id.ll_see_friend)
    LinearLayout llSeeFriend;
    @BindView(R.id.ll_go_wallet)
    LinearLayout llGoWallet;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.fl_wait_pay)
    FrameLayout flWaitPay;
    @BindView(R.id.fl_wait_pay_badge)
    FrameLayout flWaitPayBadge;
    @BindView(R.id.tv_wait_pay_badge)
    TextView tvWaitPayBadge;
    @BindView(R.id.fl_wait_receive)
    FrameLayout flWaitReceive;
    @BindView(R.id.fl_wait_receive_badge)
    FrameLayout flWaitReceiveBadge;
    @BindView(R.id.tv_wait_receive_badge)
    TextView tvWaitReceiveBadge;
    @BindView(R.id.fl_wait_send)
    FrameLayout flWaitSend;
    @BindView(R.id.fl_wait_send_badge)
    FrameLayout flWaitSendBadge;
    @BindView(R.id.tv_wait_send_badge)
    TextView tvWaitSendBadge;
    @BindView(R.id.fl_after_sale)
    FrameLayout flAfterSale;
    @BindView(R.id.fl_after_sale_badge)
    FrameLayout flAfterSaleBadge;
    @BindView(R.id.tv_after_sale_badge)
    TextView tvAfterSaleBadge;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R.id.tv_wait_send)
    TextView tvWaitSend;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.ll_cash_income)
    LinearLayout llCashIncome;
    @BindView(R.id.rcv_products)
    RecyclerView rcvProducts;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.ll_member_college)
    LinearLayout llMemberCollege;

    @BindView(R.id.ll_member_person_course)
    LinearLayout llMemberPersonCourse;

    @BindView(R.id.ll_member_linkUs)
    LinearLayout llMemberLinkUs;

    /**
     * One-based product page counter: onRefresh sets it back to 1 and onLoadMore increments it
     * before each request, so after two load-mores the grid has asked for pages 1, 2 and 3.
     */
    private int           page    = 1;
    private ProductAdapter productAdapter;

    /**
     * Null until the first showMemberCenter call; the click handlers that read it check for null
     * first.
     */
    private MemberCenterBean memberCenter;

    @Override
    protected void initViews() {
        // Injects this fragment through the fragment component so that the presenter field used by
        // loadProducts is set.
        getFragmentComponent().injectMemberMemberFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_member;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Issues both requests on every refresh and every load-more, so member data is fetched again
     * with each new product page; only the product call depends on page.
     */
    private void loadProducts() {
        presenter.loadMemberCenter();
        presenter.loadMemberProducts(0, page);
    }

    @Override
    public void onNoData() {
        super.onNoData();
        // The null check means a no-data callback is ignored rather than failing when the refresh
        // layout field is not set.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMemberCenter(MemberCenterBean memberCenter) {
        this.memberCenter = memberCenter;
        // Stores whether the user has a pay password in the UserManager singleton, so other
        // screens can read it without this response.
        UserManager.getInstance().savePayPasswordStatus(this.memberCenter.userVO.hasPayPassWord);

        Glide.with(this).load(this.memberCenter.userVO.headImage).transform(new CircleCrop()).placeholder(R.drawable.members_img_head).into(icUserHead);

        // Levels 1, 2 and 3 pick the top-three, top-two and top-one backgrounds in that order; any
        // other level loads nothing and leaves the image as it was.
        if (this.memberCenter.userVO.userLevel == 1) {
            Glide.with(this).load(R.drawable.member_bg_topthree).into(icUserLevel);
        } else if (this.memberCenter.userVO.userLevel == 2) {
            Glide.with(this).load(R.drawable.member_bg_toptwo).into(icUserLevel);
        } else if (this.memberCenter.userVO.userLevel == 3) {
            Glide.with(this).load(R.drawable.member_bg_topone).into(icUserLevel);
        }

        tvUserName.setText(String.valueOf(this.memberCenter.userVO.nickname));
        // Amounts arrive as whole units of a hundredth and are divided by 100.0 before formatting,
        // so a cashableIncome of 12345 becomes 123.45.
        tvCashIncome.setText(getString(R.string.format_2f, this.memberCenter.userVO.cashableIncome / 100.0));
        tvCurrentMonthIncome.setText(getString(R.string.format_2f_yuan, this.memberCenter.userVO.thisEstimatedEarnings / 100.0));
        tvNextMonthIncome.setText(getString(R.string.format_2f_yuan, this.memberCenter.userVO.nextEstimatedEarnings / 100.0));
        // The general consultant count fills the fans number and the direct consultant count fills
        // the VIP fans number.
        tvFansNumber.setText(String.valueOf(this.memberCenter.userVO.generalConsultantCount));
        tvVipFansNumber.setText(String.valueOf(this.memberCenter.userVO.directConsultantCount));

        // Each order badge shows only for a count above zero; a zero or negative count hides the
        // whole badge frame, so old text never stays visible.
        if (memberCenter.waitPayCount > 0) {
            flWaitPayBadge.setVisibility(View.VISIBLE);
            tvWaitPayBadge.setText(String.valueOf(memberCenter.waitPayCount));
        } else {
            flWaitPayBadge.setVisibility(View.GONE);
        }

        if (memberCenter.waitReceiveCount > 0) {
            flWaitReceiveBadge.setVisibility(View.VISIBLE);
            tvWaitReceiveBadge.setText(String.valueOf(memberCenter.waitReceiveCount));
        } else {
            flWaitReceiveBadge.setVisibility(View.GONE);
        }

        if (memberCenter.waitDeliveryCount > 0) {
            flWaitSendBadge.setVisibility(View.VISIBLE);
            tvWaitSendBadge.setText(String.valueOf(memberCenter.waitDeliveryCount));
        } else {
            flWaitSendBadge.setVisibility(View.GONE);
        }

        if (memberCenter.postSale > 0) {
            flAfterSaleBadge.setVisibility(View.VISIBLE);
            tvAfterSaleBadge.setText(String.valueOf(memberCenter.postSale));
        } else {
            flAfterSaleBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProducts(List<ProductBean> data) {
        // Used for the first page: replaces the adapter's data and stops the pull-to-refresh
        // indicator.
        smartRefreshLayout.finishRefresh();
        productAdapter.setNewData(data);
    }

    @Override
    public void appendProducts(List<ProductBean> data) {
        // Used for later pages: appends to the existing list and stops the load-more indicator.
        smartRefreshLayout.finishLoadMore();
        productAdapter.addData(data);
    }

    @OnClick(R.id.iv_link_inviter)
    public void onViewClicked() {
        ContactInfoActivity.start(getActivity());
    }

    @OnClick(R.id.ll_go_wallet)
    public void onGoWallet() {
        MemberWalletActivity.start(getActivity());
    }

    // The second argument selects the order tab; the after-sale entry opens the sales' refunds.
    @OnClick({R.id.ll_all_order, R.id.fl_wait_pay, R.id.fl_wait_receive, R.id.fl_wait_send, R.id.fl_after_sale})
    public void onGoMyOrderState(View v) {
        // Tab numbers are not in layout order: all orders is 0, waiting to pay 1, waiting to send
        // 2 and waiting to receive 3.
        switch (v.getId()) {
            case R.id.ll_all_order:
                MySaleActivity.start(getActivity(), 0);
                break;
            case R.id.fl_wait_pay:
                MySaleActivity.start(getActivity(), 1);
                break;
            case R.id.fl_wait_receive:
                MySaleActivity.start(getActivity(), 3);
                break;
            case R.id.fl_wait_send:
                MySaleActivity.start(getActivity(), 2);
                break;
            case R.id.fl_after_sale:
                startActivity(new Intent(getActivity(), AfterSaleActivity.class));
                break;
        }
    }

    @OnClick({R.id.ll_see_friend, R.id.ll_already_fans, R.id.ll_already_vip_fans})
    public void onGoeam(View v) {
        // The fans entry opens the team screen with 1, while both the VIP fans entry and the
        // see-friend entry open it with 0.
        switch (v.getId()) {
            case R.id.ll_already_fans:
                TeamActivity.start(getActivity(), 1);
                break;
            case R.id.ll_already_vip_fans:
                TeamActivity.start(getActivity(), 0);
                break;
            case R.id.ll_see_friend:
                TeamActivity.start(getActivity(), 0);
                break;
        }
    }

    @OnClick(R.id.iv_already_share)
    public void onGoShare() {
        // Needs both loaded member data and an attached activity; the share title, description and
        // link come from userVO, and the last argument is passed as an empty string.
        if (memberCenter != null && getActivity() != null) {
            BottomShareDialog dialog = new BottomShareDialog(getActivity(), memberCenter.userVO.shareTitle, memberCenter.userVO.shareDesc, memberCenter.userVO.shareUrl, "");
            dialog.show();
        }
    }


    @OnClick(2131362835)
    public void onCopy() {
        // Copies the invitation code from the loaded data to the clipboard and shows a toast;
        // before the data loads the click does nothing.
        if (memberCenter != null) {
            DeviceUtils.copyToClipboard(context, memberCenter.userVO.invitationCode);
            ToastUtils.show2("复制成功");
        }
    }

    @OnClick(R.id.tv_invite_code)
    public void onSeeInViteCode() {
        // Opens team detail with the same 302 type value that is passed to the product adapter.
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("it_team_detail_type", 302);
        startActivity(intent);
    }

    @OnClick(R.id.ll_member_college)
    public void onGoCollege() {

        startActivity(new Intent(context, MemberCollegeActivity.class));
    }

    @OnClick(R.id.ll_member_person_course)
    public void onPersonCourse() {
        // The newbie course opens in WebActivity only when member data is loaded and newbieUrl is
        // non-empty; otherwise the tap is ignored.
        if (memberCenter != null && !TextUtils.isEmpty(memberCenter.newbieUrl)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", memberCenter.newbieUrl);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_member_linkUs)
    public void onMemberLinkUs() {
        // Same rule as the newbie course, using contactUsUrl.
        if (memberCenter != null && !TextUtils.isEmpty(memberCenter.contactUsUrl)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", memberCenter.contactUsUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleBar.setTitle(R.string.my_shop);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.hideBackButton();

        // Created with no data; showProducts and appendProducts fill it after the first refresh.
        productAdapter = new ProductAdapter(null, 302);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // A goodsId of 0 is sent as an empty string, and any other id as its decimal text,
                // for example 42 becomes "42".
                intent.putExtra("goodsId", productAdapter.getData().get(position).goodsId == 0 ? "" : String.valueOf(productAdapter.getData().get(position).goodsId));
                startActivity(intent);
            }
        });

        // Two items per row; setHasFixedSize tells the RecyclerView that item changes do not alter
        // its own size.
        rcvProducts.setLayoutManager(new GridLayoutManager(context, 2));
        rcvProducts.setAdapter(productAdapter);
        rcvProducts.setHasFixedSize(true);

        // Turns off nested scrolling for the list, so its scrolls are not dispatched to a
        // nested-scrolling parent.
        rcvProducts.setNestedScrollingEnabled(false);

        // Spacing of 12 dp is converted to pixels for the current screen density before it goes to
        // the grid decoration.
        rcvProducts.addItemDecoration(new RecommendGridItemDecoration(DeviceUtils.dpToPx(12.0F)));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before loading, so the presenter receives the next page number
                // and its result goes to appendProducts.
                page++;
                loadProducts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next product result the first page, which showProducts
                // uses to replace the list.
                page = 1;
                loadProducts();
            }
        });

        // Must come after the listener is set, because autoRefresh triggers onRefresh, and that
        // performs the initial load of member data and products.
        smartRefreshLayout.autoRefresh();

        // Both subscriptions are registered through addDisposable from the base class.
        subscribeRefreshEvent();
        subscribeUpdateEvent();
    }


    private void subscribeRefreshEvent() {
        // Any AccountChangedEvent posted on the bus starts an auto refresh, reloading member data
        // and the first product page on the scheduler set by RxUtils.schedulers.
        addDisposable(RxBus.getDefault().toObservable(AccountChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object obj) {
                        // The bus observable is typed by event class, so the cast matches what
                        // toObservable was asked for.
                        onAccountChanged((AccountChangedEvent) obj);
                    }

                    public void onAccountChanged(AccountChangedEvent event) {
                        // Ignores the event when the refresh layout field is null.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // subscribe again so later events still trigger a refresh
                        subscribeRefreshEvent();
                    }
                }));
    }

    private void subscribeUpdateEvent() {
        // Same pattern as the account subscription, but for UserLevelChangedEvent, so a level
        // change reloads the level badge and income data.
        addDisposable(RxBus.getDefault().toObservable(UserLevelChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object obj) {
                        onUserLevelChanged((UserLevelChangedEvent) obj);
                    }

                    public void onUserLevelChanged(UserLevelChangedEvent event) {
                        // As with the account event, nothing happens while the refresh layout
                        // field is null.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // subscribe again so later events still trigger a refresh
                        subscribeUpdateEvent();
                    }
                }));
    }
}
