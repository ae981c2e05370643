/*
 * Lists one coupon query type in pages, through a presenter that calls back into the view methods.
 * The type comes from the fragment arguments. onLazyLoad builds the list and the refresh listeners
 * and requests page 1. Pull-to-refresh resets the page to 1 and loads again, and showCoupons then
 * replaces the data. Load-more raises the page number and loads again, and appendCoupons then adds
 * to the list. Both callbacks and onNoData stop the refresh indicator that is running.
 */
package com.lanrifen.mvp.ui.my.discountcoupon;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.mvp.contract.coupon.CouponContract;
import com.lanrifen.mvp.model.bean.MyDiscountCouponBean;
import com.lanrifen.mvp.presenter.coupon.CouponPresenter;
import com.lanrifen.util.DateTimeUtils;
import com.lanrifen.util.NumberUtils;

import java.util.List;

/**
 * One tab of the user's coupons: the coupons of one query type, 20 to a page.
 */
public class DiscountFragment extends BaseFragment<CouponPresenter> implements CouponContract.CouponView {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private int status = 1; //查询类型
    private int pageNo = 1; //加载页
    /**
     * Created in onLazyLoad, so the view callbacks expect onLazyLoad to have run first.
     */
    private CouponAdapter adapter;

    /**
     * The status is kept in the arguments, so a fragment the system re-creates still knows its
     * query type.
     */
    public static DiscountFragment newInstance(int status) {
        DiscountFragment fragment = new DiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("it_discount_coupon_status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The injection supplies the presenter that onLazyLoad uses.
        getFragmentComponent().injectDiscountFragment(this);
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_discount_coupon;
    }

    @Override
    protected void onLazyLoad() {
        if (getArguments() != null) {
            // With no arguments, or no key, the field keeps its default type 1.
            status = getArguments().getInt("it_discount_coupon_status", 1);
        }
        // The adapter starts empty and gets its data from showCoupons.
        adapter = new CouponAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcyList.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the request asks for the next page;
                // after page 1, a load-more asks for page 2.
                pageNo++;
                presenter.loadCoupons(status, pageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1, and the result replaces the list.
                pageNo = 1;
                presenter.loadCoupons(status, pageNo);
            }
        });
        pageNo = 1;
        presenter.loadCoupons(status, pageNo);
    }

    /**
     * No-data can end either a refresh or a load-more, so both indicators are stopped.
     */
    @Override
    public void onNoData() {
        super.onNoData();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showCoupons(MyDiscountCouponBean coupon) {
        smartRefreshLayout.finishRefresh();
        // An empty first page clears the list and shows the general empty view in the list's
        // parent.
        if (coupon.list == null || coupon.list.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_empty_general, (ViewGroup) rcyList.getParent());
            return;
        }
        adapter.setNewData(coupon.list);
    }

    @Override
    public void appendCoupons(MyDiscountCouponBean coupon) {
        smartRefreshLayout.finishLoadMore();
        // An empty later page leaves the loaded coupons as they are.
        if (coupon.list != null && coupon.list.size() > 0) {
            adapter.addData(coupon.list);
        }
    }

    /**
     * The adapter is raw, so convert receives Object and casts it to the coupon type.
     */
    class CouponAdapter extends BaseQuickAdapter {

        public CouponAdapter(@Nullable List<MyDiscountCouponBean.ListBean> data) {
            super(R.layout.item_discount_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertCoupon(helper, (MyDiscountCouponBean.ListBean) item);
        }

        protected void convertCoupon(BaseViewHolder helper, MyDiscountCouponBean.ListBean item) {
            // Amounts are in cents.
            helper.setText(R.id.tv_coupon_amount, getString(R.string.rmb_s, NumberUtils.formatCents(item.denominationFixed)));
            // A minimum of zero or less shows the no-threshold text; otherwise the minimum is
            // shown in yuan.
            helper.setText(R.id.tv_coupon_condition, item.minConsume > 0 ? "满" + NumberUtils.formatCents(item.minConsume) + "元可用" : "无门槛");
            helper.setText(R.id.tv_coupon_name, item.couponName);
            helper.setText(R.id.tv_coupon_desc, item.description);
            // The range is formatted as start date, then " - ", then expiry date.
            helper.setText(R.id.tv_coupon_date, DateTimeUtils.formatDate(item.startDate) + " - " + DateTimeUtils.formatDate(item.expiredDate));
        }
    }
}
