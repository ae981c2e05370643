/*
 * Shows a paged list of the user's sales for one order state, taken from the fragment arguments,
 * and flattens each order into header, product and footer rows for the adapter. Requests go
 * through the injected presenter, which reports back through the view methods: showItems replaces
 * the list, appendItems adds to its end and onNoData stops both indicators. The order state and
 * page counter are fields shared by the initial load and the refresh listener. Views and adapter
 * are set up in onLazyLoad, before the first request is sent.
 */
package com.lanrifen.mvp.ui.member.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.mvp.contract.MySaleContract;
import com.lanrifen.mvp.model.bean.MySaleBean;
import com.lanrifen.mvp.model.bean.SaleProductBean;
import com.lanrifen.mvp.presenter2.MySalePresenter;
import com.lanrifen.mvp.ui.member.adapter.SaleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的销量，按订单状态分页加载
 */
public class MySaleFragment extends BaseFragment<MySalePresenter> implements MySaleContract.MySaleView {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read once from the arguments in onLazyLoad and sent unchanged with every request, whether
     * first load, refresh or load more.
     */
    private int             orderState = 0; //订单状态
    /**
     * One-based page counter: set to 1 on the first load and on refresh, and raised by one before
     * each load-more request, so after the first page and two load-more pulls it is 3.
     */
    private int             pageNo     = 1; //加载页
    private SaleAdapter adapter;

    public MySaleFragment() {
    }

    /**
     * The order state travels in the arguments bundle under the same key that onLazyLoad reads, so
     * it is still there when the fragment is rebuilt from its arguments.
     */
    public static MySaleFragment newInstance(int orderState) {
        MySaleFragment fragment = new MySaleFragment();
        Bundle         bundle   = new Bundle();
        bundle.putInt("it_mysale_order_state", orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Injection supplies the presenter that onLazyLoad and both refresh callbacks call.
        getFragmentComponent().injectMySaleFragment(this);
    }

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_my_sale;
    }

    @Override
    protected void onLazyLoad() {

        // Without arguments nothing is set up: no adapter is attached and no request is sent.
        if (getArguments() == null) {
            return;
        }

        orderState = getArguments().getInt("it_mysale_order_state", 0);

        // The adapter starts empty; its rows arrive later through showItems or appendItems.
        adapter = new SaleAdapter(null);
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcyList.setAdapter(adapter);

        // onLoadMore advances the page, onRefresh resets to page 1; both reuse the state read
        // above.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                presenter.loadMySales(orderState, pageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.loadMySales(orderState, pageNo);
            }
        });

        // The first page is requested directly, without a pull gesture, so the counter is reset
        // here as well.
        pageNo = 1;
        presenter.loadMySales(orderState, pageNo);

    }

    @Override
    public void onNoData() {
        super.onNoData();
        // With no data both the refresh and the load-more indicators are stopped, since
        // either gesture may have started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void appendItems(List<MySaleBean.ListBean> list) {
        // Stops the load-more spinner and adds the new rows after the existing ones instead of
        // replacing them.
        smartRefreshLayout.finishLoadMore();
        adapter.addData(buildSaleItems(list));
    }

    //数据处理展示
    @Override
    public void showItems(List<MySaleBean.ListBean> list) {

        smartRefreshLayout.finishRefresh();

        // A null or empty first page clears any old rows and shows the general empty layout,
        // attached to the RecyclerView's parent.
        if (list == null || list.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_empty_general, (ViewGroup) rcyList.getParent());
            return;
        }

        // A non-empty first page replaces every row the adapter held.
        adapter.setNewData(buildSaleItems(list));

    }

    //订单转为相应的展示数据：1 订单头，2 订单商品，3 订单尾
    private List<SaleProductBean> buildSaleItems(List<MySaleBean.ListBean> list) {
        // Example: an order with two products gives four rows in this order: header (type 1), two
        // products (type 2), footer (type 3); two such orders give eight rows.
        List<SaleProductBean> saleProductBeans = new ArrayList<>();
        for (MySaleBean.ListBean bean : list) {
            SaleProductBean headerBean = new SaleProductBean();
            headerBean.setItemType(1);
            headerBean.headImage = bean.headImage;
            headerBean.nickName = bean.nickName;
            headerBean.orderStatus = bean.orderStatus;
            saleProductBeans.add(headerBean);
            // Each product is copied field by field into a new bean, so the adapter rows are
            // separate objects from the response items.
            for (SaleProductBean orderBean : bean.saleList) {
                SaleProductBean obj = new SaleProductBean();
                obj.setItemType(2);
                obj.goodsImage = orderBean.goodsImage;
                obj.goodsDesc = orderBean.goodsDesc;
                obj.earnging = orderBean.earnging;
                obj.totalAmount = orderBean.totalAmount;
                obj.count = orderBean.count;
                obj.goodsType = orderBean.goodsType;
                obj.goodsStatus = orderBean.goodsStatus;
                obj.goodsStatusText = orderBean.goodsStatusText;
                obj.price = orderBean.price;
                saleProductBeans.add(obj);
            }
            // The footer carries the order-level earnging and totalAmount, not the per-product
            // values.
            SaleProductBean footerBean = new SaleProductBean();
            footerBean.setItemType(3);
            footerBean.earnging = bean.earnging;
            footerBean.totalAmount = bean.totalAmount;
            saleProductBeans.add(footerBean);
        }
        return saleProductBeans;
    }


}
