/*
 * Lists the goods of one category, with pull-to-refresh and paged load-more. The category id and
 * title arrive in the launch Bundle under cid and title; initViews shows the title and, when the
 * id is not negative, requests page 1. Results come back through showSearchGoodsPage, which
 * replaces the list, or showSearchGoods, which appends to it. pageNo and pageSize are shared by
 * the first load, refresh and load-more. Tapping a row opens ProductDetailActivity for that goods
 * id.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.CategoryDetailContract;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.presenter.SearchGoodsPresenterImpl;
import com.lanrifen.mvp.ui.home.adapter.HomeClassificationDetailAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeClassificationDetailActivity extends BaseActivity<SearchGoodsPresenterImpl> implements CategoryDetailContract.CategoryDetailView {

    private HomeClassificationDetailAdapter adapter;

    /**
     * Stays -1 when the Bundle has no cid; every request first checks categoryId > -1, so a
     * missing id never reaches the presenter.
     */
    private long categoryId;
    private String categoryTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page to request next, starting at 1; each request asks for pageSize items. After two
     * load-more pulls pageNo is 3, and a refresh sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    /**
     * The Bundle is expected to carry cid as a long and title as a string, as
     * HomeClassificationActivity builds it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeClassificationDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_classification_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(activity, R.color.white);
        StatusBarUtils.setDarkText(activity);
        initRecyclerView();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // getLong returns -1 when cid is absent, which the check below treats as having no
            // category.
            categoryId = bundle.getLong("cid", -1);
            categoryTitle = bundle.getString("title");
            tvTitle.setText(categoryTitle);
            if (categoryId > -1) {
                // The spinner is hidden again in showSearchGoodsPage or in onNoData.
                showLoading();
                presenter.searchGoodsPage(categoryId, pageNo, pageSize);
            }
        }
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh reloads page 1 through searchGoodsPage, which ends in
        // showSearchGoodsPage and replaces the list. Load-more requests the next page through
        // searchGoods, which ends in showSearchGoods.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                if (categoryId > -1){
                    presenter.searchGoodsPage(categoryId, pageNo, pageSize);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first pull after page 1 asks for page 2
                // with the same pageSize of 10.
                pageNo++;
                if (categoryId > -1) {
                    presenter.searchGoods(categoryId, pageNo, pageSize);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycleview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void showSearchGoodsPage(SearchGoodsBean data) {
        hideLoading2();
        // Ends the refresh animation; showSearchGoods ends the load-more one.
        smartRefreshLayout.finishRefresh();
        // A null or empty list still goes through: an existing adapter is given an empty list, and
        // the empty view is shown below.
        List<SearchGoodsBean.ListBean> goods = data.getList();
        if (adapter == null) {
            adapter = new HomeClassificationDetailAdapter(R.layout.item_home_classification_detail, goods);
            recycleview.setAdapter(adapter);
        } else {
            adapter.replaceData(goods != null ? goods : new ArrayList<SearchGoodsBean.ListBean>());
        }

        if (goods == null || goods.size() == 0) {
            adapter.setEmptyView(R.layout.view_empty_goods, recycleview);
        }

        // Set on each page-one result; the handler reads the adapter's current data, so positions
        // stay correct after load-more appends rows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchGoodsBean.ListBean bean = (SearchGoodsBean.ListBean) HomeClassificationDetailActivity.this.adapter.getData().get(position);
                Intent i = new Intent(activity, ProductDetailActivity.class);
                // The goods id is passed to the product screen as a string.
                i.putExtra("goodsId", "" + bean.getGoodsId());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public void showSearchGoods(SearchGoodsBean data) {
        // Ends the load-more animation that onLoadMore started.
        smartRefreshLayout.finishLoadMore();
        List<SearchGoodsBean.ListBean> goods = data.getList();
        // Appends only if a page-one result has already created the adapter; otherwise this page
        // is dropped.
        if (adapter != null) {
            adapter.addData(goods);
        }
    }

    @Override
    public void onNoData() {
        super.onNoData();
        hideLoading2();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
