/*
 * Lets the user pick the coupon for an order identified by a book key. The presenter loads the
 * usable coupons, and the coupon id the order already carries marks its row as checked. Both a row
 * tap and the not-use button send updateOrderCoupon and show loading. The presenter's showEmpty
 * callback then closes the screen with RESULT_OK. Callers start the screen through start with
 * their own request code.
 */
package com.lanrifen.mvp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.contract.order.OrderCouponContract;
import com.lanrifen.mvp.model.bean.OrderCouponBean;
import com.lanrifen.mvp.presenter.order.OrderCouponPresenter;
import com.lanrifen.mvp.ui.order.adapter.OrderCouponsAdapter;

import java.util.List;

/**
 * Coupon choice for an order being confirmed: a tap applies a coupon, "not use" clears it; either
 * way the screen closes with RESULT_OK so the caller reloads its preview.
 */
public class OrderCouponsActivity extends BaseActivity<OrderCouponPresenter> implements OrderCouponContract.OrderCouponView {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.tv_not_use)
    TextView tvNotUse;

    /**
     * Starts empty; showCoupons fills it or shows the empty view.
     */
    private OrderCouponsAdapter adapter;
    /**
     * Passed in every presenter call, so it must survive from initViews until the screen closes.
     */
    private String bookKey;
    /**
     * The coupon already on the order; 0 means none and checks no row.
     */
    private long couponId;

    /**
     * Opens the screen for a result, so the caller's onActivityResult receives the requestCode
     * given here.
     */
    public static void start(Activity activity, int requestCode, String bookKey, long couponId, long couponTemplateId) {
        Intent intent = new Intent(activity, OrderCouponsActivity.class);
        intent.putExtra("it_order_coupons_book_key", bookKey);
        intent.putExtra("it_order_coupons_coupon_id", couponId);
        intent.putExtra("it_order_coupons_coupon_template_id", couponTemplateId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_order_coupons;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("优惠券");
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.setLeftBackListener(this::finish);
        bookKey = getIntent().getStringExtra("it_order_coupons_book_key");
        // A missing extra reads as 0, which means no coupon is preselected.
        couponId = getIntent().getLongExtra("it_order_coupons_coupon_id", 0);
        adapter = new OrderCouponsAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(activity));
        rcyList.setAdapter(adapter);
        // The lambda's first parameter hides the field, so the field is reached through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OrderCouponBean.ListBean coupon = (OrderCouponBean.ListBean) this.adapter.getData().get(position);
            showLoading();
            // Each tap sends the tapped coupon's ids with false as the last argument; only the
            // not-use path passes true.
            presenter.updateOrderCoupon(bookKey, coupon.couponId, coupon.couponTemplateId, false);
        });
        // The loading state stays up until showCoupons or showEmpty closes it.
        showLoading();
        presenter.loadOrderCoupons(bookKey);
    }

    @OnClick(R.id.tv_not_use)
    public void onViewClicked() {
        showLoading();
        // Ids of 0 with true ask the presenter to remove the order's coupon.
        presenter.updateOrderCoupon(bookKey, 0, 0, true);
    }

    @Override
    public void showCoupons(List<OrderCouponBean.ListBean> orderCoupons) {
        hideLoading2();
        // An empty or null list clears the rows and shows the general empty view.
        if (orderCoupons == null || orderCoupons.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_empty_general, (ViewGroup) rcyList.getParent());
            return;
        }
        // The coupon the order already carries is shown checked.
        for (OrderCouponBean.ListBean coupon : orderCoupons) {
            // Given couponId 5, only the coupon with id 5 is checked; with 0, no row is checked,
            // even if a coupon's id is 0.
            coupon.isLocalChecked = couponId > 0 && coupon.couponId == couponId;
        }
        adapter.setNewData(orderCoupons);
    }

    /**
     * The presenter calls this once the order's coupon is saved; the caller only checks that the
     * result data is not null.
     */
    @Override
    public void showEmpty() {
        // Any change the presenter confirms ends the screen, whether a coupon was applied or
        // cleared.
        hideLoading2();
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
