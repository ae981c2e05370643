/*
 * Shows one order's details. The order id arrives as an intent extra, and setupList asks the
 * presenter to load it. The presenter answers through showItems with the list rows and through
 * showDetail with the order-level response. showDetail stores that response in detailResponse,
 * which the bottom-bar click handler later reads for the trade id and courier data, and it picks
 * which bottom buttons are visible from the order status. While the order awaits payment, a
 * repeating timer redraws the list every second; the timer is cancelled when it is replaced and in
 * onDestroy.
 */
package com.lanrifen.mvp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.contract.order.OrderDetailContract;
import com.lanrifen.mvp.presenter.order.OrderDetailPresenter;
import com.lanrifen.mvp.model.bean.OrderDetailInfo;
import com.lanrifen.mvp.model.bean.OrderDetailResponse;
import com.lanrifen.mvp.model.bean.OrderStatus;
import com.lanrifen.mvp.ui.order.adapter.OrderDetailAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.NormalDialog;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rv_order_info)
    RecyclerView rvOrderInfo;
    @BindView(R.id.tv_all_refund)
    TextView tvAllRefund;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_confirm_arrive)
    TextView tvConfirmArrive;
    @BindView(R.id.tv_remind_send)
    TextView tvRemindSend;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Created with no rows in setupList; rows arrive later through showItems.
     */
    private OrderDetailAdapter adapter;
    private String orderId;
    /**
     * Last value passed to showDetail. It stays null until the first load, so bottom-bar clicks
     * made earlier do nothing.
     */
    private OrderDetailResponse detailResponse;
    /**
     * At most one timer is kept: startCountDown cancels any previous one before it creates
     * another.
     */
    private CountDownTimer countDownTimer;

    /**
     * The id travels under the same extra key that initViews reads back, so the two keys must
     * change together.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("it_orderdetail_id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initPresenterData() {
        // The presenter used by setupList and the click handlers comes from this injection.
        getActivityComponent().inject(this);
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("订单详情");
        titleBar.setLeftBackListener(this::finish);
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        // This is null if the activity was opened without the id extra, and it is passed to the
        // presenter unchanged.
        orderId = getIntent().getStringExtra("it_orderdetail_id");
        setupList();
    }

    private void setupList() {
        adapter = new OrderDetailAdapter(null);
        rvOrderInfo.setLayoutManager(new LinearLayoutManager(activity));
        rvOrderInfo.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows of item type 2 open the product page; taps on other row types are ignored.
            // The code uses this.adapter because the lambda parameter shadows the field.
            if (this.adapter.getData().get(position).getItemType() == 2) {
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                // A goodsId of 0 is sent as an empty string rather than "0"; for example, 57
                // becomes "57".
                intent.putExtra("goodsId", this.adapter.getData().get(position).goodsId == 0 ? "" : String.valueOf(this.adapter.getData().get(position).goodsId));
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_apply_refund) {
                if (this.adapter.getData().get(position).refund != 0) {
                    if (this.adapter.getData().get(position).refund != 1) {
                        int refund = this.adapter.getData().get(position).refund;
                    }
                }

            }
        });
        // The spinner is hidden again by showItems or onNoData when the presenter answers.
        showLoading();
        presenter.loadOrderDetail(orderId);
    }

    @Override
    public void onNoData() {
        super.onNoData();
        hideLoading();
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A duration of Integer.MAX_VALUE ms, about 24.8 days, keeps the timer going for the
        // screen's whole life. The 1000 ms interval re-binds every row once a second.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Redrawing is skipped while the list has no rows.
                if (adapter != null && adapter.getData().size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {  //结束后重新刷新信息
                if (presenter != null) {
                    presenter.loadOrderDetail(orderId);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks that would otherwise keep touching the adapter, and stops a
        // reload from onFinish after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //展示商品
    @Override
    public void showItems(List<OrderDetailInfo> infos) {
        hideLoading();
        // Replaces every row; a running timer then keeps redrawing this new list.
        adapter.setNewData(infos);
    }

    @Override
    public void showDetail(OrderDetailResponse detail) {
        // Stored even when null, which turns the logistics and confirm-receipt clicks into no-ops.
        detailResponse = detail;
        if (detail != null) {
            // Each WaitPay response restarts the timer from scratch through startCountDown.
            if (detail.status == OrderStatus.WaitPay.code()) {
                startCountDown();
            }
            // Each status branch sets the bottom bar. A status that matches no branch leaves every
            // visibility as the layout or an earlier call left it.
            if (detail.status == OrderStatus.WaitPay.code()) {
                llBottom.setVisibility(View.GONE);
            } else if (detail.status == OrderStatus.WaitDelivery.code()) { //待发货
                llBottom.setVisibility(View.VISIBLE);
                tvRemindSend.setVisibility(View.VISIBLE);
                // All-refund shows only for more than one sub-order. For example, a size of 2
                // shows it, while a size of 1, an empty list or null hides it.
                if (detail.orders != null && detail.orders.size() > 1) {
                    tvAllRefund.setVisibility(View.VISIBLE);
                } else {
                    tvAllRefund.setVisibility(View.GONE);
                }
                tvLogistics.setVisibility(View.GONE);
                tvConfirmArrive.setVisibility(View.GONE);
            } else if (detail.status == OrderStatus.WaitReceived.code()) {//待收货
                llBottom.setVisibility(View.VISIBLE);
                tvLogistics.setVisibility(View.VISIBLE);
                tvConfirmArrive.setVisibility(View.VISIBLE);
                tvRemindSend.setVisibility(View.GONE);
                if (detail.orders != null && detail.orders.size() > 1) {
                    tvAllRefund.setVisibility(View.VISIBLE);
                } else {
                    tvAllRefund.setVisibility(View.GONE);
                }
            } else if (detail.status == OrderStatus.Completion.code()) {//完成
                llBottom.setVisibility(View.VISIBLE);
                if (detail.orders != null && detail.orders.size() > 1) {
                    tvAllRefund.setVisibility(View.VISIBLE);
                } else {
                    tvAllRefund.setVisibility(View.GONE);
                }
                tvLogistics.setVisibility(View.VISIBLE);
                tvConfirmArrive.setVisibility(View.GONE);
                tvRemindSend.setVisibility(View.GONE);
            } else if (detail.status == OrderStatus.Cancel.code()) { //取消
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_confirm_arrive, R.id.tv_remind_send, R.id.tv_all_refund, R.id.tv_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_arrive:  //确认收货
                // Confirm-receipt needs the loaded detail for its trade id; before showDetail
                // runs, the tap does nothing.
                if (detailResponse != null) {
                    showConfirmDialog(detailResponse.shopTradeId);
                }
                break;
            case R.id.tv_remind_send:  //提醒发货
                ToastUtils.show2("已成功提醒商家发货～");
                break;
            case R.id.tv_all_refund:  //全部退款
                break;
            case R.id.tv_logistics: //查看物流
                if (detailResponse != null) {
                    Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                    // The trade id, tracking number and courier code are passed under these three
                    // extra keys.
                    intent.putExtra("it_logistics_shop_tradeId", detailResponse.shopTradeId);
                    intent.putExtra("it_logistics_order_num", detailResponse.expressNo);
                    intent.putExtra("it_logistics_company_code", detailResponse.expressCompanyCode);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 弹出确认收货对话框
     */
    private void showConfirmDialog(String shopTradeId){

        NormalDialog dialog =new NormalDialog.NormalDialogBuilder(activity)
                .setMessage("是否确认收货？")
                .setNegativeButton("否", (dialog1, which) -> dialog1.cancel())
                .setPositiveButton("是", (dialog1, which) -> {
                    // The request is sent before the dialog closes; nothing on this screen reloads
                    // after it.
                    presenter.confirmReceipt(shopTradeId);
                    dialog1.cancel();
                }).create();
        dialog.show();

    }

    @Override
    public void showEmpty() {
        // An empty result triggers another load of the same order id.
        presenter.loadOrderDetail(orderId);
    }
}
