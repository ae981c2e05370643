/*
 * Drives checkout for one book key: it loads an order preview, shows the address header, coupon
 * footer and goods list, then creates the order, polls its status, offers payment channels and
 * starts the chosen payment. Requests go through the presenter, and results come back to the show*
 * callbacks. showSubmitResult stores orderBean, which creating the order and showing pay channels
 * both read. The creation poll and the post-payment poll share a single countDownTimer, and the
 * shop trade id is kept in SharedPrefs between the two. A PayResultEvent on RxBus closes the
 * screen; that subscription is made in initBeforeViews.
 */
package com.lanrifen.mvp.ui.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.subscribers.DisposableSubscriber;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.order.PaymentContract;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.PayResultEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;
import com.lanrifen.mvp.model.bean.PayOrderInfo;
import com.lanrifen.mvp.model.bean.SubmitOrderBean2;
import com.lanrifen.mvp.model.bean.UserLevelBean;
import com.lanrifen.mvp.model.bean.param.CreateOrderParam;
import com.lanrifen.mvp.model.bean.param.SubmitOrderParam;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.presenter.order.CreateOrderPresenterImpl;
import com.lanrifen.mvp.ui.address.AddAddressActivity;
import com.lanrifen.mvp.ui.address.AddressManageActivity;
import com.lanrifen.mvp.ui.order.adapter.SubmitOrderAdapter;
import com.lanrifen.mvp.ui.widget.itemdecoration.HorizontalDecoration;
import com.lanrifen.pay.AlipayHelper;
import com.lanrifen.pay.WxPayTask;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.NormalDialog;
import com.lanrifen.widget.ResponseObserver;

public class SubmitOrderActivity extends BaseActivity<CreateOrderPresenterImpl> implements PaymentContract.PaymentView {
    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_save_price)
    TextView tvSavePrice;
    private SubmitOrderAdapter adapter;

    /**
     * Callers must pass the book key; initViews reads it back under the same extra name, and every
     * later request is keyed on it.
     */
    public static void start2(Activity activity, String bookKey) {
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        intent.putExtra("it_order_submit_book_key", bookKey);
        activity.startActivity(intent);
    }

    /**
     * Holds only the book key. It is reused unchanged for every preview reload and supplies
     * bookKey to the create request.
     */
    private SubmitOrderParam orderParam;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running poll so that no later tick calls the presenter or starts activities
        // once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initViews() {
        titleBar.setTitle(R.string.submit_order);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                SubmitOrderActivity.this.finish();
            }
        });

        // Without an intent, orderParam and the adapter stay unset and no preview is requested.
        if (getIntent() == null) return;
        orderParam = new SubmitOrderParam();
        orderParam.bookKey = getIntent().getStringExtra("it_order_submit_book_key");

        // The adapter starts empty; showSubmitResult supplies the header, footer and rows once the
        // preview arrives.
        adapter = new SubmitOrderAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.addItemDecoration(new HorizontalDecoration(DeviceUtils.dpToPx(12)));
        rcyList.setAdapter(adapter);

        // The loading indicator shown here is closed by hideLoading2 in showSubmitResult.
        showLoading();
        presenter.submitOrder(orderParam);
    }


    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    /**
     * Latest preview. It is null until the first result, which makes onViewClicked do nothing and
     * buildCreateOrderParam return null.
     */
    private SubmitOrderBean2 orderBean;

    @Override
    public void showSubmitResult(SubmitOrderBean2 result) {
        hideLoading2();

        if (result == null) return;
        // A null result keeps the previous preview. Each result, including reloads after choosing
        // a coupon or address, builds a new header and footer.
        orderBean = result;

        tvPayPrice.setText(getString(R.string.rmb_s, NumberUtils.formatCents(result.payment)));
        addAddressHeader(result.address);
        addCouponFooter(result);
        adapter.setNewData(result.list);

    }

    @Override
    public void showPayMessage(String payTradeOd) {
        showLoading();
        presenter.loadOrderDetail(payTradeOd);
    }

    /**
     * Shared by pollOrderStatus and checkPayResult; null means no poll is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Saves the trade id so checkPayResult can later poll the same order. It then starts one
     * 60-second poll unless one is already running, so repeated progress-0 results do not stack
     * timers.
     */
    private void pollOrderStatus(String shopTradeId) {
        //保存一下shopTradeId
        SharedPrefs.getInstance().putString2("sp_shop_trade_id", shopTradeId);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Queries on every tick while 55 or more seconds remain, then only on odd
                    // seconds. For example, 57400 ms left gives 57 and queries, 54800 gives 54 and
                    // skips, and 53100 gives 53 and queries, so later queries come about every two
                    // seconds.
                    long second = millisUntilFinished / 1000;
                    if (second >= 55) {
                        showLoading();
                        presenter.loadOrderDetail(shopTradeId);
                    } else if (second % 2 == 1) {
                        showLoading();
                        presenter.loadOrderDetail(shopTradeId);
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the field on finish lets a later progress-0 result start a fresh
                    // poll.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            };
            countDownTimer.start();
        }
    }

    //3秒倒计时内每秒检测一次用户等级
    private void checkUserLevel() {
        // Each reply saves the type and level to UserManager and posts UserLevelChangedEvent.
        // Errors are dropped, and each later tick sends its own request regardless.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                App.getAppComponent().getModel().getUserLevel()
                        .compose(RxUtils.schedulers())
                        .subscribe(new DisposableSubscriber<ApiResponse<UserLevelBean>>() {
                            @Override
                            public void onNext(ApiResponse<UserLevelBean> userLevelBeanApiResponse) {
                                handleUserLevel(userLevelBeanApiResponse);
                            }

                            public void handleUserLevel(ApiResponse<UserLevelBean> t) {
                                UserManager.getInstance().saveUserType(t.getData().userType);
                                UserManager.getInstance().saveUserLevel(t.getData().userLevel);
                                RxBus.getDefault().post(new UserLevelChangedEvent());
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onFinish() {

            }
        }.start();

    }

    @Override
    public void showCreatedOrder(LookCreateOrderBean result) {
        hideLoading2();

        // The level check runs alongside the progress handling below, not instead of it.
        if (result.checkUpgrade) {
            //检测用户等级
            checkUserLevel();
        }

        // Only progress 0, 5, 22 and 29 are handled; any other value leaves the poll running and
        // the screen unchanged. Progress 5 is where polling stops and payment begins, using the
        // pay trade id and token from this result.
        if (result.progress == 0) {  //创建交易&预下单
            pollOrderStatus(result.shopTradeId);
        } else if (result.progress == 5) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            showLoading();
            presenter.loadPayChannels(result.payTradeId, result.payToken);
        } else if (result.progress == 22) {//创建交易&预下单 失败
            ToastUtils.show2("订单创建失败");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } else if (result.progress == 29) { //支付成功
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            startActivity(new Intent(activity, PaySuccessActivity.class));
            finish();
        }

    }

    /**
     * Turns the stored preview into the create request and returns null before any preview exists.
     * Promotions come first, one per activity with no coupon id, then at most one coupon entry
     * that carries couponTemplateId in activityId, so two activities plus a coupon give three
     * promotions. Goods are grouped per supplier with that group's leave message and each line's
     * id, type, quantity and sku; each goodsItemList must be non-null.
     */
    private CreateOrderParam buildCreateOrderParam() {
        if (orderBean == null) return null;
        final CreateOrderParam orderParam = new CreateOrderParam();
        orderParam.bookKey = this.orderParam.bookKey;
        if (orderBean.activitys != null) {
            for (SubmitOrderBean2.ActivitysBean activity : orderBean.activitys) {
                CreateOrderParam.Promotion promotion = new CreateOrderParam.Promotion();
                promotion.activityId = activity.activityId;
                promotion.activityType = activity.activityType;
                promotion.couponId = null;
                orderParam.promotions.add(promotion);
            }
        }

        if (orderBean != null) {//优惠券信息
            // A coupon entry is added only when couponId is positive; zero or less adds none.
            if (orderBean.couponId > 0) {
                CreateOrderParam.Promotion promotion = new CreateOrderParam.Promotion();
                promotion.activityId = orderBean.couponTemplateId;
                promotion.activityType = null;
                promotion.couponId = orderBean.couponId;
                orderParam.promotions.add(promotion);
            }
        }

        if (orderBean.list != null) {
            for (SubmitOrderBean2.ListBean listBean : orderBean.list) {
                CreateOrderParam.ItemGroup itemGroup = new CreateOrderParam.ItemGroup();
                itemGroup.supplierId = listBean.supplierId;
                itemGroup.buyerMessage = listBean.localLeaveMessage;

                for (SubmitOrderBean2.ListBean.GoodsItemListBean goodsItemListBean : listBean.goodsItemList) {
                    CreateOrderParam.ItemGroup.ItemGoods itemGoods = new CreateOrderParam.ItemGroup.ItemGoods();
                    itemGoods.goodsId = goodsItemListBean.goodsId;
                    itemGoods.goodsType = goodsItemListBean.goodsType;
                    itemGoods.num = goodsItemListBean.quantity;
                    itemGoods.skuId = goodsItemListBean.skuId;
                    itemGroup.items.add(itemGoods);
                }
                orderParam.itemGroups.add(itemGroup);
            }
        }
        return orderParam;
    }

    @Override
    public void showPayChannels(String outTradeNo, String traceNo, PayChannelsBean channelsBean) {
        hideLoading2();
        // The sheet shows orderBean.payment with the offered channels; both callbacks below
        // capture this dialog and the two trade numbers.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        OrderPaySelectView orderPaySelectView = new OrderPaySelectView(this);
        orderPaySelectView.setChannels(orderBean.payment, channelsBean.channels);
        orderPaySelectView.setActionListener(new OrderPaySelectView.OnPaySelectListener() {
            @Override
            public void onCloseClick() {
                // Closing asks for confirmation. Paying later dismisses the sheet, opens
                // OrderListActivity with 1 and finishes this screen; continuing only closes the
                // prompt and leaves the sheet open.
                NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(activity)
                        .setTitle("提示")
                        .setMessage("是否取消支付")
                        .setNegativeButton("稍后支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.dismiss();
                                OrderListActivity.start(activity, 1);
                                dialogInterface.cancel();
                                finish();
                            }
                        })
                        .setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
                builder.create().show();
            }

            @Override
            public void onChannelSelected(PayChannelsBean.ChannelsBean channelsBean) {
                // Requests payment for the chosen channel code, then closes the sheet.
                showLoading();
                presenter.execPay(outTradeNo, traceNo, channelsBean.channelCode);
                dialog.dismiss();
            }
        });
        dialog.setContentView(orderPaySelectView);
        // The sheet container's background is cleared so that only the view's own background
        // shows; a failed cast or a null parent is caught and only logged.
        try {
            ViewGroup parent = (ViewGroup) orderPaySelectView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside taps do not close the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showPayResult(PayExecBean payExecBean) {
        hideLoading2();
        // Alipay data arrives as JSON in callPayInfo and is parsed into PayOrderInfo, whose
        // orderInfo goes to the helper. A WeChat payment receives callPayInfo as it is, and any
        // other channel code does nothing here.
        if (payExecBean.channelCode.equals("ALIPAY_APP")) {
            AlipayHelper aliPay = new AlipayHelper(activity);
            PayOrderInfo payOrderInfo = new Gson().fromJson(payExecBean.callPayInfo, PayOrderInfo.class);
            aliPay.pay(payOrderInfo.orderInfo);
            aliPay.setListener(new AlipayHelper.PayResultListener() {
                @Override
                public void onResult(String resultStatus, String memo) {
                    // resultStatus is compared with the 9000 and 8000 codes. 8000 still polls,
                    // and any other value counts as failure and opens the order list.
                    if (TextUtils.equals(resultStatus, "9000")) { //支付成功
                        checkPayResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) { //支付结果确认中
                        checkPayResult();
                        ToastUtils.show2("支付结果确认中");
                    } else { //支付失败/支付取消
                        ToastUtils.show2("支付失败");
                        OrderListActivity.start(activity, 1);
                        finish();
                    }
                }
            });
        } else if (payExecBean.channelCode.equals("WXPAY_APP")) {
            new WxPayTask(activity).pay(payExecBean.callPayInfo);
        }
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        observeOrderEvent();
    }

    public void observeOrderEvent() {
        addDisposable(RxBus.getDefault().toObservable(PayResultEvent.class)
                .compose(RxUtils.<PayResultEvent>schedulers())
                .subscribeWith(new ResponseObserver<PayResultEvent>() {
                    @Override
                    public void onNext(PayResultEvent event) {
                        handlePayResult(event);
                    }

                    public void handlePayResult(PayResultEvent event) {
                        // Both outcomes close this screen; an unchecked result first opens
                        // OrderListActivity with 1.
                        if (event.isChecked()) {
                            finish();
                        } else {
                            OrderListActivity.start(activity, 1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base handling, a fresh subscription is made so later pay
                        // results are still received; each one is registered through
                        // addDisposable.
                        super.onError(throwable);
                        observeOrderEvent();
                    }
                }));
    }

    /*轮询订单支付状态*/
    private void checkPayResult() {
        // Reads the id saved by pollOrderStatus. onViewClicked blanks it before each create, so an
        // empty value means no id was saved for this order; the success screen then opens at once,
        // with no polling and without finishing.
        String shopTradeId = SharedPrefs.getInstance().getString("sp_shop_trade_id");
        if (TextUtils.isEmpty(shopTradeId)) {
            SubmitOrderActivity.this.startActivity(new Intent(SubmitOrderActivity.this, PaySuccessActivity.class));
            return;
        }
        // Replaces any creation poll still running, then queries on each of about ten one-second
        // ticks. After ten seconds the success screen opens and this activity finishes, whatever
        // the last status was, unless a progress-29 result has already cancelled the timer and
        // done so.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SubmitOrderActivity.this.showLoading();
                presenter.loadOrderDetail(shopTradeId);
            }

            @Override
            public void onFinish() {
                SubmitOrderActivity.this.startActivity(new Intent(SubmitOrderActivity.this.activity, PaySuccessActivity.class));
                SubmitOrderActivity.this.activity.finish();
            }
        };
        countDownTimer.start();
    }

    private void addAddressHeader(SubmitOrderBean2.AddressBean addressBean) {
        // A saved address needs a non-empty receiver name; otherwise the empty header that leads
        // to adding an address is shown.
        if (addressBean != null && !TextUtils.isEmpty(addressBean.receiverName)) {
            View headerView = getLayoutInflater().inflate(R.layout.item_order_address, (ViewGroup) rcyList.getParent(), false);
            TextView tvUserName = headerView.findViewById(R.id.tv_user_name);
            TextView tvUserPhone = headerView.findViewById(R.id.tv_user_phone);
            TextView tvUserDetail = headerView.findViewById(R.id.tv_user_desc);
            tvUserName.setText(addressBean.receiverName);
            tvUserPhone.setText(addressBean.mobilePhone);
            // Parts are joined with no separator and empty ones are skipped, so province X, an
            // empty city, district Y and detail Z give XYZ.
            String desc = "";
            desc = desc + (TextUtils.isEmpty(addressBean.provinceName) ? "" : addressBean.provinceName);
            desc = desc + (TextUtils.isEmpty(addressBean.cityName) ? "" : addressBean.cityName);
            desc = desc + (TextUtils.isEmpty(addressBean.districtName) ? "" : addressBean.districtName);
            desc = desc + (TextUtils.isEmpty(addressBean.detail) ? "" : addressBean.detail);
            tvUserDetail.setText(desc);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both headers pass 200 and the book key and expect a result on
                    // requestAddressCode, which reloads the preview.
                    Intent intent = new Intent(SubmitOrderActivity.this.activity, AddressManageActivity.class);
                    intent.putExtra("it_address_manager_from", 200);
                    intent.putExtra("it_address_manager_bookkey", SubmitOrderActivity.this.orderParam.bookKey);
                    SubmitOrderActivity.this.startActivityForResult(intent, requestAddressCode);
                }
            });
            adapter.setHeaderView(headerView);
        } else {
            View headerAddView = getLayoutInflater().inflate(R.layout.item_order_address_empty, (ViewGroup) rcyList.getParent(), false);
            headerAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SubmitOrderActivity.this.activity, AddAddressActivity.class);
                    intent.putExtra("it_address_manager_from", 200);
                    intent.putExtra("it_address_manager_bookkey", SubmitOrderActivity.this.orderParam.bookKey);
                    SubmitOrderActivity.this.startActivityForResult(intent, requestAddressCode);
                }
            });
            adapter.setHeaderView(headerAddView);
        }
    }

    private void addCouponFooter(final SubmitOrderBean2 bean) {
        if (bean == null) return;
        // Inflated against the list's parent only for layout params, then set as the adapter
        // footer.
        ViewGroup footer = (ViewGroup) getLayoutInflater().inflate(R.layout.item_order_coupons, (ViewGroup) rcyList.getParent(), false);
        RelativeLayout rlCouponParent = footer.findViewById(R.id.rl_coupons);
        rlCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon picker opens only for couponStatus 1 or 3, seeded with the current
                // coupon id and template id, and reports back on requestCouponCode.
                if (bean.couponStatus == 1 || bean.couponStatus == 3) {
                    OrderCouponsActivity.start(activity, requestCouponCode, SubmitOrderActivity.this.orderParam.bookKey, bean.couponId, bean.couponTemplateId);
                }
            }
        });

        TextView tvCoupons = footer.findViewById(R.id.tv_coupons);
        // Statuses 1 and 3 are tappable, while 0 and 1 get gray text. Status 1 is therefore
        // tappable and gray, and status 3 is tappable in the main color.
        if (bean.couponStatus == 1 || bean.couponStatus == 0) {
            tvCoupons.setTextColor(getResources().getColor(R.color.gray_1));
        } else {
            tvCoupons.setTextColor(getResources().getColor(R.color.main_color));
        }
        tvCoupons.setText(bean.couponText);

        LinearLayout llInfo = footer.findViewById(R.id.ll_info);
        // One row per summary item; bean.items must be non-null.
        for (SubmitOrderBean2.ItemsBean item : bean.items) {
            llInfo.addView(createItemView(item.title, item.extra));
        }

        adapter.setFooterView(footer);
    }

    /**
     * Distinct from requestAddressCode so onActivityResult can tell the two returns apart.
     */
    private final int requestCouponCode = 100;

    private View createItemView(String title, String desc) {
        View view = getLayoutInflater().inflate(R.layout.item_order_coupons_item, (ViewGroup) rcyList.getParent(), false);
        TextView tvItemTitle = view.findViewById(R.id.tv_title_name);
        TextView tvItemDesc = view.findViewById(R.id.tv_title_price);
        tvItemTitle.setText(title);
        tvItemDesc.setText(desc);
        return view;
    }

    private final int requestAddressCode = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts. The returned data itself is not read; the preview is
        // simply requested again for the same book key.
        if (requestCode == requestCouponCode && resultCode == RESULT_OK && data != null) {//选择优惠券回来
            showLoading();
            presenter.submitOrder(orderParam);
        } else if (requestCode == requestAddressCode && resultCode == RESULT_OK && data != null) { //选择收货地址返回
            showLoading();
            presenter.submitOrder(orderParam);
        }
    }


    @OnClick(R.id.tv_go_pay)
    public void onViewClicked() {
        // A tap before the preview loads does nothing.
        if (orderBean == null) return;
        // With a preview but no address, a toast asks for one and no order is created.
        if (orderBean.address == null) {
            ToastUtils.show2("请选择收货地址");
        } else {
            // The saved trade id is blanked first so that checkPayResult cannot poll an id left by
            // an earlier order; pollOrderStatus stores the new one.
            SharedPrefs.getInstance().putString2("sp_shop_trade_id", "");
            showLoading();
            presenter.createOrder(buildCreateOrderParam());
        }

    }
}
