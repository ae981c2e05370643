/*
 * Shows the goods of marketing modules in a two-column grid, with one tab per module. initViews
 * asks the presenter for the module list. showMarketingList then takes the first module, builds
 * the tabs and requests that module's goods, and showMarketingGoods fills the grid from each goods
 * response. Tab selection, pull-to-refresh and load-more all request goods with the shared
 * moduleId and pageNum fields. showMarketingGoods reads pageNum when a response arrives, not the
 * page that was requested, to decide whether to replace or append.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.HomeShippingContract;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.AppMarketingModuleResultBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.presenter.AppMarketingListPresenter;
import com.lanrifen.mvp.ui.home.adapter.HomeShipperAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.FontUtils;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeShippingActivity extends BaseActivity<AppMarketingListPresenter> implements HomeShippingContract.View2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    /**
     * Page numbers start at 1, and 1 means "replace the list" in showMarketingGoods. Any value
     * above 1 appends instead.
     */
    private int pageNum = 1;
    /**
     * Items requested per page, sent unchanged with every goods request.
     */
    private int pageSize = 10;
    /**
     * Id of the module whose goods are shown. It stays 0 until showMarketingList sets it from the
     * first module, and each tab selection overwrites it; refresh and load-more send whatever
     * value it holds.
     */
    private long moduleId;
    /**
     * Null until the first goods response creates it, then reused for every later response.
     */
    private HomeShipperAdapter shipperAdapter;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    /**
     * Opens the screen with no extras, since everything it shows is loaded through the presenter
     * in initViews.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeShippingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_market_type;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(activity);
        rlTitleBg.setBackgroundResource(R.drawable.ninepage_bg_top);
        tvTitle.setText(getResources().getText(R.string.homepage_type_freeship));
        // The refresh listener and grid layout manager are set before the first request, so the
        // adapter attached later finds its layout manager in place.
        initRefreshLayout();
        initRecyclerView();
        // Starts the chain: the module list arrives in showMarketingList, which then requests
        // goods.
        presenter.loadMarketingList(2);
    }

    @Override
    public void showMarketingList(AppMarketingBean marketingListBean) {
        List<AppMarketingModuleResultBean> listBeanList = marketingListBean.getAppMarketingModuleResultList();
        // With no modules, no tabs or adapter are built and no goods request is made.
        if (listBeanList == null || listBeanList.isEmpty()) {
            return;
        }
        // The first module is shown first, matching the first tab that setupTabs styles as
        // selected.
        moduleId = listBeanList.get(0).getId();
        setupTabs(listBeanList);
        // pageNum is passed as it stands, which on the initial load is still 1.
        presenter.loadMarketingGoodsList(moduleId, pageNum, pageSize);
    }

    @Override
    public void showMarketingGoods(AppMarketingGoodsBean goodsBean) {
        List<MarketingGoodsBean> goodsList = goodsBean.getList();
        // The first response always creates the adapter with the response list as its data,
        // whatever pageNum holds.
        if (shipperAdapter == null) {
            shipperAdapter = new HomeShipperAdapter(R.layout.item_home_main_goods, goodsList);
            recycleview.setAdapter(shipperAdapter);
            // A null or empty first page shows the empty-goods layout inside the grid.
            if (goodsList == null || goodsList.size() == 0) {
                shipperAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
            }
        } else {
            // pageNum 1 comes from the initial state, a tab change or a refresh, and the list is
            // replaced. A null list becomes an empty one so replaceData always gets a list.
            if (pageNum == 1) {
                shipperAdapter.replaceData(goodsList != null ? goodsList : new ArrayList<MarketingGoodsBean>());
                if (goodsList == null || goodsList.size() == 0) {
                    shipperAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
                }
            } else if (pageNum > 1) {
                // Later pages go after the rows already shown. Example: after page 1 with 10
                // items, load-more sets pageNum to 2, and this adds its items from index 10 on.
                shipperAdapter.addData(goodsList);
            }
        }
        // A new listener replaces the old one on every response. It resolves the position against
        // the adapter's data, which holds every page shown.
        shipperAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the combined data, so bean is the tapped goods item; its SPU id
                // goes to the detail screen as a string extra.
                MarketingGoodsBean bean = shipperAdapter.getData().get(position);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("goodsId", bean.getGoodsSpuId() + "");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the tab row with one custom tab view per module, in list order, so each tab's
     * position equals its module's index in listBeanList; onTabSelected relies on that to pick the
     * module id.
     */
    private void setupTabs(final List<AppMarketingModuleResultBean> listBeanList) {
        if (listBeanList == null || listBeanList.size() == 0) {
            return;
        }
        tabLayout.removeAllTabs();
        for (int i = 0; i < listBeanList.size(); i++) {
            AppMarketingModuleResultBean moduleResultBean = listBeanList.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(activity, R.layout.item_text_tab_layout, null);
            View underline = tabView.findViewById(R.id.underline);
            TextView tvText = tabView.findViewById(R.id.tv_text);
            tvText.setText(moduleResultBean.getMarketingModuleName());
            tvText.setTextColor(getResources().getColor(R.color.white));
            underline.setBackgroundColor(getResources().getColor(R.color.white));
            // Every tab starts with a hidden underline and the default typeface, and only the
            // first tab is styled as selected here.
            underline.setVisibility(View.GONE);
            if (i == 0) {
                tvText.setTypeface(FontUtils.loadTypeface(activity, R.font.price_medium));
                underline.setVisibility(View.VISIBLE);
            }
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The listener is attached after the tabs are added, so the first tab's look and its first
        // goods request come from this loop and from showMarketingList, not from onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View tabLayout = tab.getCustomView();
                TextView tvText = tabLayout.findViewById(R.id.tv_text);
                View underline = tab.getCustomView().findViewById(R.id.underline);
                tvText.setTypeface(FontUtils.loadTypeface(activity, R.font.price_medium));
                underline.setVisibility(View.VISIBLE);
                // Resetting pageNum before the request makes the response replace the grid with
                // the new module's first page.
                pageNum = 1;
                moduleId = listBeanList.get(position).getId();
                presenter.loadMarketingGoodsList(moduleId, pageNum, pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only tabs with a custom view are restyled; setupTabs gives one to every tab it
                // adds.
                if (tab.getCustomView() != null) {
                    TextView tvText = tab.getCustomView().findViewById(R.id.tv_text);
                    View underline = tab.getCustomView().findViewById(R.id.underline);
                    underline.setVisibility(View.GONE);
                    tvText.setTypeface(FontUtils.loadTypeface(activity, R.font.price_regular));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecyclerView() {
        // No span-size lookup is set, so each item fills one of the two columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycleview.setLayoutManager(layoutManager);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The next page of the module is requested; showMarketingGoods appends it.
                pageNum++;
                presenter.loadMarketingGoodsList(moduleId, pageNum, pageSize);
                // The load-more indicator closes as soon as the request is sent, not when the
                // goods arrive.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes showMarketingGoods replace the grid for the current moduleId.
                pageNum = 1;
                presenter.loadMarketingGoodsList(moduleId, pageNum, pageSize);
                // As with load-more, the refresh indicator closes right after the request is sent.
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
