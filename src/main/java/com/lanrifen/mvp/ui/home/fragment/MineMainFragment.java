/*
 * Drives the account screen: onLazyLoad sets up the top bar and pull gestures, loadUserInfo and
 * loadNoticeCount fetch data and fill the bound views, and onResume and onHiddenChanged reload the
 * profile and resize the header. Both loaders run a model call through RxUtils schedulers and a
 * data transformer and register the subscription with addDisposable. loadUserInfo also writes the
 * fetched head image back into the user cached in SharedPrefs. Header height and background are
 * chosen from that cached user's type: type 0 gets a taller bar, and any other type or a missing
 * user gets a shorter one. Clicks are routed by view id to order lists, a web page, settings,
 * coupons, the profile, messages or the consult service.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.SimpleFragment;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.OpenVipEvent;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.MineInfoBean;
import com.lanrifen.mvp.model.bean.NoticenInfoCountBean;
import com.lanrifen.mvp.model.bean.SendMsgBean;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeActivity;
import com.lanrifen.mvp.ui.my.Personalnfo.PersonalnfoActivity;
import com.lanrifen.mvp.ui.my.SettingActivity;
import com.lanrifen.mvp.ui.my.discountcoupon.DiscountCouponActivity;
import com.lanrifen.mvp.ui.order.OrderListActivity;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.ResponseObserver;

public class MineMainFragment extends SimpleFragment {
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ll_watitingPay)
    LinearLayout llWatitingPay;
    @BindView(R.id.ll_waitingSend)
    LinearLayout llWaitingSend;
    @BindView(R.id.ll_waitingRevice)
    LinearLayout llWaitingRevice;
    @BindView(R.id.ll_afterSalesService)
    LinearLayout llAfterSalesService;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.cart_count)
    TextView cartCount;
    @BindView(R.id.cart_count2)
    TextView cartCount2;
    @BindView(R.id.cart_count3)
    TextView cartCount3;
    @BindView(R.id.cart_count4)
    TextView cartCount4;
    @BindView(R.id.iv_red)
    ImageView iv_red;
    @BindView(R.id.iv_message_icon)
    ImageView iv_message_icon;
    @BindView(R.id.tv_center_hints)
    TextView tv_center_hints;
    @BindView(R.id.rl_all_order)
    RelativeLayout rlAllOrder;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.iv_headerImage)
    ImageView ivHeaderImage;
    @BindView(R.id.tv_levelName)
    TextView tvLevelName;
    @BindView(R.id.iv_open_vip)
    ImageView ivOpenVip;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_discount_count)
    TextView tvDiscountCount;
    @BindView(R.id.rl_help_service)
    RelativeLayout rlHelpService;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_top_root)
    RelativeLayout rl_top_root;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    /**
     * Read in onLazyLoad from preferences under the key userId, with 0 passed as the default.
     */
    private int userId;
    /**
     * Target of the banner click, replaced by each profile response. It stays empty until the
     * first response arrives, and it may become null if the bean has no jump URL.
     */
    String jumpUrl = "";
    /**
     * Sum of the three unread notice counts from the last non-null notice response.
     */
    private int unreadNoticeTotal;
    private int tempCountA=0;
    private int tempCountB=0;
    private int tempCountC=0;

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onLazyLoad() {
        StatusBarUtils.setTranslucentStatus(getActivity());
        // Top padding is the status bar height plus 5dp, so the bar sits below the translucent
        // status bar. For example, at density 3 with a 72px status bar, top padding is 72 + 15 =
        // 87px, right padding is 42px, bottom is 15px and left is 0.
        rl_top_root.setPadding(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()) + DensityUtils.dp2px(getActivity(), 5F),
                DensityUtils.dp2px(getActivity(), 14F), DensityUtils.dp2px(getActivity(), 5F));
        userId = (int) com.code19.library.SPUtils.getSp(getActivity(), "userId", 0);
        // Network loads run only for a logged-in user; a logged-out screen keeps its layout
        // defaults.
        if (UserManager.getInstance().isLoggedIn()) {
            loadUserInfo();
            loadNoticeCount();
        }
        SendMsgBean bean = new SendMsgBean();
        bean.setSuccess(true);
        bean.setMessage("00");
        bean.setErrorCode(1);
        // Registered here so the message icon follows the customer-service unread count from the
        // first load.
        registerUnreadListener();
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(false);
        // Lets the content be dragged past its edges, the gesture that the header and footer
        // moving callbacks below react to.
        smartRefreshLayout.setEnableOverScrollDrag(true);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, boolean isDragging, float percent, int moveYPercent, int maxDraggHeight, int maxRefreshHeight) {
                // Hides the whole top bar while the header is pulled down. It shows the bar again
                // once the offset returns to 0 or goes negative.
                if (moveYPercent > 0) {
                    rl_top_root.setVisibility(View.GONE);
                } else {
                    rl_top_root.setVisibility(View.VISIBLE);
                }
                // Near the resting position, the bar goes back to transparent with no title. This
                // undoes the white bar set in the footer-moving callback below.
                if (percent < 0.1) {
                    rl_top_root.setBackground(null);
                    tv_center_hints.setText("");
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only closes the footer after 2000 ms; nothing is loaded.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads both the notice count and the profile.
                // finishRefresh(2000) is a fallback, because applyUserInfo calls finishRefresh()
                // as soon as the profile arrives.
                loadNoticeCount();
                loadUserInfo();
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onFooterMoving(RefreshFooter headerView, boolean isDragging, float percent, int extendHeight, int scrollHeight, int maxDragHeight) {
                super.onFooterMoving(headerView, isDragging, percent, extendHeight, scrollHeight, maxDragHeight);
                // Fades the top content as the footer is pulled. Alpha is 1 - percent/2: 1.0 at
                // rest, 0.5 at percent 1.0, and 0.25 at percent 1.5.
                ll_top.setAlpha(1 - percent / 2);
                // The bar turns white and shows its title once alpha drops to about 0.6, which is
                // near percent 0.8. For example, percent 1.0 gives alpha 0.5 and triggers it,
                // while percent 0.4 gives alpha 0.8 and does not.
                if (1 - percent / 2 <= 0.6) {
                    tv_center_hints.setText("个人中心");
                    rl_top_root.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });

        ImageView payView = getActivity().findViewById(R.id.iv_pay);
    }

    /**
     * Fetches the profile and fills the nickname, coupon badge, banner, three order badges, avatar
     * and level views. It is called from onLazyLoad, onRefresh, onResume and onHiddenChanged, so
     * the views may be filled several times.
     */
    private void loadUserInfo() {
        addDisposable(App.getAppComponent().getModel().getMineInfo()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so each emitted item is cast to MineInfoBean
                        // before it is applied.
                        applyUserInfo((MineInfoBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to the ResponseObserver base class.
                        super.onError(e);
                    }

                    public void applyUserInfo(MineInfoBean bean) {
                        // Stops the refresh spinner before the null check, so a null profile still
                        // ends the pull-to-refresh.
                        smartRefreshLayout.finishRefresh();
                        if (bean == null) {
                            return;
                        }
                        //处理头像变化问题
                        LoginResultBean userInfoplus = SharedPrefs.getUser();
                        // Copies the new head image into the cached login user, so later
                        // SharedPrefs.getUser() reads return it.
                        userInfoplus.getUser().setHeadImg(bean.getHeadImg());
                        SharedPrefs.saveUser(userInfoplus);

                        tvNickName.setText(bean.getNickName());
                        // A null or "0" coupon count hides the badge. Otherwise the count gets a 张
                        // suffix, so "3" is shown as "3张".
                        if (bean.getCouponNum()==null|| bean.getCouponNum().equals("0")) {
                            tvDiscountCount.setVisibility(View.GONE);
                        } else {
                            tvDiscountCount.setText(bean.getCouponNum() + "张");
                            tvDiscountCount.setVisibility(View.VISIBLE);
                        }
                        // The banner is shown and loaded only for a non-null, non-empty URL;
                        // otherwise it is removed from layout.
                        if (bean.getBannerUrl()!= null && !bean.getBannerUrl().equals("")) {
                            ivBanner.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(bean.getBannerUrl()).into(ivBanner);
                        } else {
                            ivBanner.setVisibility(View.GONE);
                        }
                        jumpUrl = bean.getJumpUrl();
                        // Each order badge is hidden for "0" or an empty string, and any other
                        // value is shown as-is. For example, "5" shows the waiting-payment badge
                        // with 5.
                        if (!bean.getPrePaymentNum().equals("0") && !bean.getPrePaymentNum().equals("")) {
                            cartCount.setText(bean.getPrePaymentNum());
                            cartCount.setVisibility(View.VISIBLE);
                        } else {
                            cartCount.setVisibility(View.GONE);
                        }
                        if (!bean.getPreSendGoodsNum().equals("0") && !bean.getPreSendGoodsNum().equals("")) {
                            cartCount2.setText(bean.getPreSendGoodsNum());
                            cartCount2.setVisibility(View.VISIBLE);
                        } else {
                            cartCount2.setVisibility(View.GONE);
                        }
                        if (!bean.getPreReceiveGoodsNum().equals("0") && !bean.getPreReceiveGoodsNum().equals("")) {
                            cartCount3.setText(bean.getPreReceiveGoodsNum());
                            cartCount3.setVisibility(View.VISIBLE);
                        } else {
                            cartCount3.setVisibility(View.GONE);
                        }
                        // Loads the avatar cropped to a circle, with a placeholder shown until the
                        // image arrives.
                        Glide.with(getActivity()).load(bean.getHeadImg()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(R.drawable.user_center_icon_twobigrab)
                                .into(ivHeaderImage);
                        // User type is read from the cached user, not from the response. Type 0
                        // enables the open-VIP button and hides the level tag. Any other type
                        // shows the tag and disables the button.
                        if (SharedPrefs.getUser().getUser().getUserType() == 0) {
                            ivOpenVip.setEnabled(true);
                            tvLevelName.setVisibility(View.GONE);
                        } else {
                            tvLevelName.setVisibility(View.VISIBLE);
                            ivOpenVip.setEnabled(false);
                            String tvTextLevelName = bean.getUserLevel();
                            // Levels "1", "2" and "3" each pick a badge background. Any other
                            // value keeps whatever background the tag already had.
                            if (tvTextLevelName.equals("1")) {
                                tvLevelName.setBackground(getResources().getDrawable(R.drawable.team_img_trainee));
                            } else if (tvTextLevelName.equals("2")) {
                                tvLevelName.setBackground(getResources().getDrawable(R.drawable.team_img_middle));
                            } else if (tvTextLevelName.equals("3")) {
                                tvLevelName.setBackground(getResources().getDrawable(R.drawable.team_img_senior));
                            }
                            // Avatar visibility is set by login state only in this non-zero-type
                            // branch.
                            if (UserManager.getInstance().isLoggedIn()) {
                                ivHeaderImage.setVisibility(View.VISIBLE);
                            }else{
                                ivHeaderImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches unread notice counts and toggles the red dot beside messages.
     */
    private void loadNoticeCount() {
        addDisposable(App.getAppComponent().getModel().getNoticeInfoCount()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        applyNoticeCount((NoticenInfoCountBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // A null bean leaves both unreadNoticeTotal and the red dot unchanged.
                    public void applyNoticeCount(NoticenInfoCountBean bean) {
                        if (bean != null) {
                            // Adds the feedback, income and system counts. For example, 2 + 0 + 1
                            // = 3 shows the dot, and 0 + 0 + 0 hides it.
                            unreadNoticeTotal = bean.getFeedBackInformNum() + bean.getIncomeInformNum() + bean.getSystemInformNum();
                            if (unreadNoticeTotal > 0) {
                                iv_red.setVisibility(View.VISIBLE);
                            } else {
                                iv_red.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume for a logged-in user. Notice counts are not reloaded
        // here.
        if (UserManager.getInstance().isLoggedIn()) {
            loadUserInfo();
        }
        // The header layout is chosen whether or not the user is logged in. A missing cached user
        // or inner user falls to the else branch.
        if (SharedPrefs.getUser() != null &&
                SharedPrefs.getUser().getUser() != null &&
                SharedPrefs.getUser().getUser().getUserType() == 0) {
            // The casts require rl_top to sit in a LinearLayout and ll_top to sit in a
            // RelativeLayout; any other parent throws ClassCastException. Type 0 gets 180.5dp for
            // rl_top and 180dp for ll_top.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
            params.height = com.lanrifen.util.DensityUtils.dp2px(getContext(), 180.5f);
            rl_top.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
            params2.height = DensityUtils.dp2px(getContext(), 180.0F);
            ll_top.setLayoutParams(params2);
            rl_top.setBackground(getActivity().getDrawable(R.drawable.user_center_icon_bars_normal));
            ivOpenVip.setEnabled(true);
            tvLevelName.setVisibility(View.GONE);
        } else {
            // For every other case both heights shrink to 137.5dp and 137dp, and the VIP
            // background is used.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
            params.height = DensityUtils.dp2px(getContext(), 137.5f);
            rl_top.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
            params2.height = DensityUtils.dp2px(getContext(), 137F);
            ll_top.setLayoutParams(params2);
            rl_top.setBackground(getActivity().getDrawable(R.drawable.user_center_icon_background_vip));
            ivOpenVip.setEnabled(false);
            tvLevelName.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({2131362106, 2131362139, 2131362862, 2131362840, 2131362156, 2131362494, 2131362287, 2131362286,
            2131362285, 2131362221, 2131362506, 2131362519, 2131362607, 2131362873, 2131362938, 2131362848})
    public void onViewClicked(View view) {

        // Each case is keyed by a view resource id. An id with no case here does nothing.
        switch (view.getId()) {
            case R.id.tv_order_all:
                // The order list opens on tab 0 for all orders. Tabs 1, 2 and 3 are used below for
                // waiting payment, waiting shipment and waiting receipt.
                OrderListActivity.start(activity,0);
                break;
            case R.id.iv_banner:
                // Opens the banner target saved from the last profile response, with an empty
                // title.
                Intent instent=new Intent(getActivity(), WebActivity.class);
                instent.putExtra("url",jumpUrl);
                instent.putExtra("title","");
                startActivity(instent);
                break;
            case R.id.iv_open_vip://开通vip
                // Only posts an OpenVipEvent on the shared RxBus; this fragment does nothing else
                // with the click.
                RxBus.getDefault().post(new OpenVipEvent());
                break;
            case R.id.tv_message://首页消息
                HomeNoticeActivity.launch(activity);
                break;
            case R.id.ll_watitingPay://待付款
                OrderListActivity.start(activity, 1);
                break;
            case R.id.ll_waitingSend://待发货
                OrderListActivity.start(activity, 2);
                break;
            case R.id.ll_waitingRevice://待收货
                OrderListActivity.start(activity, 3);
                break;
            case R.id.tv_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_help_service://帮助与服务
                // The consult service needs a logged-in user. Otherwise the login screen is opened
                // instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    ConsultLauncher.openConsultService(getActivity(),null,null,null);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_headerImage:
                startActivity(new Intent(getActivity(), PersonalnfoActivity.class));
                break;
            case R.id.rl_coupon:
                startActivity(new Intent(context, DiscountCouponActivity.class));
                break;
        }
    }

    /**
     * Keeps the message icon in step with the customer-service unread count pushed by Unicorn.
     */
    private void registerUnreadListener() {

        //设置未读消息变化监听器
        Unicorn.addUnreadCountChangeListener(new UnreadCountChangeListener() {

            @Override
            public void onUnreadCountChange(int count) {
                // Returns early when the bound icon is null, so a count change while no views are
                // bound does nothing.
                if (iv_message_icon == null) {
                    return;
                }
                // A count of 0 hides the icon, and any other value shows it.
                if (count == 0) {
                    iv_message_icon.setVisibility(View.GONE);
                } else {
                    iv_message_icon.setVisibility(View.VISIBLE);
                }
            }
        }, true);
    }

    /**
     * When the fragment becomes visible and the user is logged in, it reloads the profile and
     * notice count. It also applies the same type-based header sizing as onResume. Becoming
     * hidden, or being logged out, changes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (UserManager.getInstance().isLoggedIn() && !hidden) {
            loadUserInfo();
            // Same rule as in onResume: type 0 gets the taller 180.5dp and 180dp header. Any other
            // type or a missing user gets the 137.5dp and 137dp VIP header.
            if (SharedPrefs.getUser() != null &&
                    SharedPrefs.getUser().getUser() != null &&
                    SharedPrefs.getUser().getUser().getUserType() == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
                params.height = com.lanrifen.util.DensityUtils.dp2px(getContext(), 180.5f);
                rl_top.setLayoutParams(params);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
                params2.height = DensityUtils.dp2px(getContext(), 180.0F);
                ll_top.setLayoutParams(params2);
                rl_top.setBackground(getActivity().getDrawable(R.drawable.user_center_icon_bars_normal));
                ivOpenVip.setEnabled(true);
                tvLevelName.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
                params.height = DensityUtils.dp2px(getContext(), 137.5f);
                rl_top.setLayoutParams(params);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
                params2.height = DensityUtils.dp2px(getContext(), 137F);
                ll_top.setLayoutParams(params2);
                rl_top.setBackground(getActivity().getDrawable(R.drawable.user_center_icon_background_vip));
                ivOpenVip.setEnabled(false);
                tvLevelName.setVisibility(View.VISIBLE);
            }
            // Unlike onResume, this path also refreshes the red notice dot.
            loadNoticeCount();
        }
    }
}
