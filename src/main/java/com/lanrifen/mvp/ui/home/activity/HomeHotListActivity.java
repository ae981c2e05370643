/*
 * Shows the hot list: a row of tabs, one per marketing module, above a single goods list with
 * refresh and load-more turned off. initViews asks the presenter for the modules, and
 * showAppMarketing builds the tabs and loads the first module. A module of type 0 loads through
 * loadAppMarketingGoods and is answered by showAppMarketingGoods; any other type loads through
 * loadMarketingGoodsList with its three category values and is answered by showMarketingGoods.
 * Both answers fill the same adapter, so switching tabs replaces the list, and tapping a row opens
 * ProductDetailActivity for that goods id.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.HotListContract;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.AppMarketingModuleResultBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.presenter.MarketingGoodsPresenterImpl;
import com.lanrifen.mvp.ui.home.adapter.HomeHotAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.FontUtils;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeHotListActivity extends BaseActivity<MarketingGoodsPresenterImpl> implements HotListContract.HotListView {

    /**
     * Shared by both result methods; created on the first result and refilled with replaceData
     * after that.
     */
    private HomeHotAdapter hotAdapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeHotListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_hot_list;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparent(activity);
        rlTitleBg.setBackgroundResource(R.drawable.hotpage_bg_top);
        tvTitle.setText(getResources().getText(R.string.homepage_type_hot));
        // Both gestures are turned off, so each tab shows the result of a single request with no
        // paging.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        initRecyclerView();
        presenter.loadAppMarketing(3);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycleview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void showAppMarketing(AppMarketingBean data) {
        List<AppMarketingModuleResultBean> list = data.getAppMarketingModuleResultList();
        // Tabs are built before the empty check, and initTabs itself returns early on a null or
        // empty list, leaving any existing tabs in place.
        initTabs(list);
        // A null or empty module list has no tabs and nothing to load.
        if (list == null || list.size() == 0) {
            onNoData();
            return;
        }
        // The first module is loaded here because initTabs only styles tab 0 as selected and does
        // not trigger the tab listener.
        AppMarketingModuleResultBean bean = list.get(0);
        long tabId = bean.getId();

        showLoading();
        // Uses the same branch and arguments as the tab listener in initTabs, so the first tab
        // loads exactly as a later tap on it would.
        if (list.get(0).getMarketingModuleType() == 0) {
            presenter.loadAppMarketingGoods(tabId, 1, 15);
        } else {
            presenter.loadMarketingGoodsList(bean.getMarketingModuleType(), bean.getOneCategory(), bean.getTwoCategory(), bean.getThreeCategory());
        }
    }

    /**
     * Result of the non-zero module type path. It shares the adapter with showAppMarketingGoods, so
     * switching tabs replaces the list.
     */
    @Override
    public void showMarketingGoods(List<MarketingGoodsBean> goods) {
        // Hides the spinner shown in showAppMarketing.
        hideLoading2();
        if (hotAdapter == null) {
            hotAdapter = new HomeHotAdapter(R.layout.item_home_hotlist, goods);
            recycleview.setAdapter(hotAdapter);
        } else {
            // A null result becomes an empty list, so the previous tab's goods are cleared instead
            // of left on screen.
            hotAdapter.replaceData(goods != null ? goods : new ArrayList<MarketingGoodsBean>());
        }

        // An empty result shows the empty-goods view in the list.
        if (goods == null || goods.size() == 0) {
            hotAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
        }

        // Set on every result; the handler reads hotAdapter's current data, so the position maps
        // to the goods of the tab now shown.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketingGoodsBean bean = hotAdapter.getData().get(position);
                Intent i = new Intent(activity, ProductDetailActivity.class);
                // Passes the SPU id to the product screen as a string under goodsId.
                i.putExtra("goodsId", "" + bean.getGoodsSpuId());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public void showAppMarketingGoods(AppMarketingGoodsBean data) {
        hideLoading2();
        // Unwraps the goods from the response; after this the handling matches showMarketingGoods,
        // including the empty-list handling and the click listener.
        List<MarketingGoodsBean> goods = data.getList();
        if (hotAdapter == null) {
            hotAdapter = new HomeHotAdapter(R.layout.item_home_hotlist, goods);
            recycleview.setAdapter(hotAdapter);
        } else {
            hotAdapter.replaceData(goods != null ? goods : new ArrayList<MarketingGoodsBean>());
        }

        if (goods == null || goods.size() == 0) {
            hotAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
        }

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketingGoodsBean bean = hotAdapter.getData().get(position);
                Intent i = new Intent(activity, ProductDetailActivity.class);
                i.putExtra("goodsId", "" + bean.getGoodsSpuId());
                activity.startActivity(i);
            }
        });
    }


    /**
     * Builds custom tab views, with the first tab styled as selected to match the first load in
     * showAppMarketing.
     */
    private void initTabs(final List<AppMarketingModuleResultBean> tabs) {
        // A null or empty list leaves the tab row untouched.
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        // Clears the old tabs so a repeated call rebuilds the row instead of appending to it.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            AppMarketingModuleResultBean tabBean = tabs.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            View view = View.inflate(activity, R.layout.item_text_tab_layout, null);
            TextView textView = view.findViewById(R.id.tv_text);
            View underLine = view.findViewById(R.id.underline);
            textView.setText(tabBean.getMarketingModuleName());
            // The underline is hidden by default and shown only on the selected tab.
            underLine.setVisibility(View.GONE);
            // Tab 0 starts with the selected style because showAppMarketing loads it first.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.main_color));
                textView.setTypeface(FontUtils.loadTypeface(activity, R.font.price_medium));
                underLine.setVisibility(View.VISIBLE);
            }
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        // The listener is attached after all tabs are added, so building the tabs runs no load;
        // the first tab's load comes from showAppMarketing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TextView textView = tab.getCustomView().findViewById(R.id.tv_text);
                View underLine = tab.getCustomView().findViewById(R.id.underline);
                textView.setTextColor(getResources().getColor(R.color.main_color));
                textView.setTypeface(FontUtils.loadTypeface(activity, R.font.price_medium));
                underLine.setVisibility(View.VISIBLE);
                // position indexes the list the tabs were built from, so tab i loads module i with
                // the same type branch as showAppMarketing.
                AppMarketingModuleResultBean tabBean = tabs.get(position);
                if (tabBean.getMarketingModuleType() == 0) {
                    presenter.loadAppMarketingGoods(tabBean.getId(), 1, 15);
                } else {
                    presenter.loadMarketingGoodsList(tabBean.getMarketingModuleType(), tabBean.getOneCategory(), tabBean.getTwoCategory(), tabBean.getThreeCategory());
                }
            }

            // Undoes the selected styling: hides the underline and restores the regular color and
            // font.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_text);
                View underLine = tab.getCustomView().findViewById(R.id.underline);
                underLine.setVisibility(View.GONE);
                textView.setTextColor(getResources().getColor(R.color.font_black));
                textView.setTypeface(FontUtils.loadTypeface(activity, R.font.price_regular));
            }

            // Tapping the current tab again does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onNoData() {
        super.onNoData();
        hideLoading2();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
