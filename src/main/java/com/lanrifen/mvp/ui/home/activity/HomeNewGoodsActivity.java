/*
 * Loads in two steps. initViews asks the presenter for marketing zone 1; showAppMarketing picks
 * the first module, builds the tabs and requests that module's first page; showAppMarketingGoods
 * then fills or extends the grid. moduleId and pageNum are shared by the tab listener,
 * pull-to-refresh and load-more, so each request uses the module and page that the last user
 * action set. pageNum must be set before a request, because the response handler reads it to
 * choose between replacing and appending.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.AppMarketingContract;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.AppMarketingModuleResultBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.presenter.AppMarketingPresenter;
import com.lanrifen.mvp.ui.home.adapter.HomeShipperAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * New goods zone (marketing type 1): the zone's modules as tabs over a two-column goods grid of
 * the selected module, loaded page by page. It shares its layout with HomeShippingActivity.
 */
public class HomeNewGoodsActivity extends BaseActivity<AppMarketingPresenter> implements AppMarketingContract.View2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    /**
     * 1 replaces the grid in showAppMarketingGoods; a higher page appends.
     */
    private int pageNum = 1;
    /**
     * Sent with every goods request; a reply with fewer items than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Module whose goods are shown. It stays 0 until showAppMarketing receives a non-empty module
     * list, and onRefresh tests for 0 to decide what to reload.
     */
    private long moduleId;
    /**
     * Created on the first goods reply, not in initViews; later replies reuse it.
     */
    private HomeShipperAdapter goodsAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeNewGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_market_type;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(activity);
        // Two spans, so the goods sit two per row.
        recycleview.setLayoutManager(new GridLayoutManager(activity, 2));
        initRefreshLayout();
        // The goods are requested once the module list has arrived, since they need a module id.
        presenter.loadAppMarketing(1);
    }

    @Override
    public void showAppMarketing(AppMarketingBean bean) {
        tvTitle.setText(bean.getMarketingTypeName());
        List<AppMarketingModuleResultBean> modules = bean.getAppMarketingModuleResultList();
        // With a null or empty module list, only the refresh indicator is stopped; tabs, grid and
        // moduleId keep their previous state.
        if (modules == null || modules.size() == 0) {
            refreshLayout.finishRefresh();
            return;
        }
        // The first module is the default, matching the first tab that setupTabs adds.
        moduleId = modules.get(0).getId();
        setupTabs(modules);
        // Reset before the request so the reply replaces the grid instead of appending to it.
        pageNum = 1;
        presenter.loadAppMarketingGoods(moduleId, pageNum, pageSize);
    }

    @Override
    public void showAppMarketingGoods(AppMarketingGoodsBean bean) {
        // Both indicators are stopped because this one handler answers refreshes, tab changes and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<MarketingGoodsBean> goodsList = bean.getList();
        // A short page is the last one.
        refreshLayout.setEnableLoadMore(goodsList != null && goodsList.size() >= pageSize);
        // The first reply builds the adapter with its page directly, so the replace and append
        // branches below only apply to later replies.
        if (goodsAdapter == null) {
            goodsAdapter = new HomeShipperAdapter(R.layout.item_home_main_goods, goodsList);
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter's current data at click time, so goods
                    // from appended pages open correctly.
                    MarketingGoodsBean goods = goodsAdapter.getData().get(position);
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    // The SPU id is converted to a string by concatenation and passed under
                    // "goodsId".
                    intent.putExtra("goodsId", goods.getGoodsSpuId() + "");
                    activity.startActivity(intent);
                }
            });
            recycleview.setAdapter(goodsAdapter);
        } else if (pageNum == 1) {
            // Page 1 (a refresh or a new tab) replaces all rows; a null list clears the grid.
            goodsAdapter.replaceData(goodsList != null ? goodsList : new ArrayList<MarketingGoodsBean>());
        } else if (goodsList != null) {
            // Later pages append. A null later page adds nothing, but pageNum stays advanced.
            goodsAdapter.addData(goodsList);
        }
        // The empty view is set only for an empty first page, never for an empty later page.
        if (pageNum == 1 && (goodsList == null || goodsList.size() == 0)) {
            goodsAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
        }
    }

    /**
     * One text tab per module; selecting a tab loads that module's first page.
     */
    private void setupTabs(final List<AppMarketingModuleResultBean> modules) {
        // Old listeners are removed before the tabs are cleared and rebuilt, so the rebuild does
        // not fire requests that use a stale module list.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (AppMarketingModuleResultBean module : modules) {
            tabLayout.addTab(tabLayout.newTab().setText(module.getMarketingModuleName()));
        }
        // One module needs no tab strip, so the strip is hidden unless there are at least two.
        tabLayout.setVisibility(modules.size() > 1 ? View.VISIBLE : View.GONE);
        // The listener is attached only after every tab exists, so adding tabs sends no request;
        // showAppMarketing has already requested the first module.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageNum = 1;
                // Tab positions match module indexes because the tabs were added in list order.
                moduleId = modules.get(tab.getPosition()).getId();
                presenter.loadAppMarketingGoods(moduleId, pageNum, pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Without a module yet, the zone itself is loaded again.
                if (moduleId == 0) {
                    presenter.loadAppMarketing(1);
                } else {
                    presenter.loadAppMarketingGoods(moduleId, pageNum, pageSize);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page of the current module. For example, after page 1 pageNum
                // becomes 2 and the reply is appended.
                pageNum++;
                presenter.loadAppMarketingGoods(moduleId, pageNum, pageSize);
            }
        });
    }

    @Override
    public void onNoData() {
        super.onNoData();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
