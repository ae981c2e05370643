/*
 * Builds the home page: a two-column RecyclerView with pull-to-refresh and load-more, an
 * auto-turning banner, and a row of rush-buy time tabs. A floating copy of that tab row,
 * tabLayout2, appears once the in-list row scrolls up under the toolbar. onLazyLoad wires the
 * refresh and list, then asks the presenter for the home index. showHomeMap fills the adapter and
 * requests recommendation page pageIndex, and showRecommendPage appends each page while counting
 * loadedItemCount. Selecting a rush-buy tab requests that slot's goods, which
 * showMarketingGoodsPage swaps into the list from position 6.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.mvp.contract.home.HomeContract2;
import com.lanrifen.mvp.model.bean.HomeIndexBean;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.model.bean.RushBuyBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.presenter.HomeMapPresenterImpl;
import com.lanrifen.mvp.ui.home.activity.HomeMainSearchActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.home.adapter.HomeMainAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.FontUtils;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.List;

public class HomeMainFragment extends BaseFragment<HomeMapPresenterImpl> implements HomeContract2.HomeMapView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout2)
    SlidingTabLayout tabLayout2;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;

    private GridLayoutManager layoutManager;
    private int scrollOffset = 0;
    private HomeMainAdapter adapter;
    /**
     * 1-based number of the last recommendation page requested. It is reset to 1 on refresh and
     * compared with pageableBean.getPages() before more pages are loaded.
     */
    private int pageIndex = 1;
    /**
     * Paging data from the latest recommendation response. While it is still null, load-more only
     * closes its footer.
     */
    private PageableBean pageableBean;
    /**
     * Sizes reported together with the home index. showMarketingGoodsPage uses them to find and
     * re-notify the rush-buy goods block.
     */
    private int headerCount = 0;
    private int insertCount;
    /**
     * Number of recommendation items appended since the last first page. getInsertOffset subtracts
     * it from the adapter size to find where the index items end.
     */
    private int loadedItemCount;
    private ConvenientBanner banner;
    private List<RushBuyBean> rushBuyList;
    private int toolbarHeight;
    private int tabLayoutHeight;
    /**
     * True until the first selection event on the in-list tab row after a load or refresh. That
     * first event only styles the tab and does not fetch goods.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initViews() {
        // Injection runs here so that presenter is set before onLazyLoad uses it.
        getFragmentComponent().injectHomeMainFragment(this);
    }

    @Override
    protected void onLazyLoad() {
        // The listeners and layout manager are set before the index request, because showHomeMap
        // attaches the adapter to this RecyclerView.
        initRefresh();
        initRecyclerView();
        presenter.loadHomeIndex();
    }

    private void initRefresh() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int moveY, int boundaryHeight, int maxScrollHeight) {
                if (toolbar != null) {
                    // Hides the toolbar while the refresh header is pulled down (moveY > 0) and
                    // shows it again once the header is back at rest.
                    if (moveY > 0) toolbar.setVisibility(View.GONE);
                    else toolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts paging and re-arms firstLoad, so the automatic first tab
                // selection after reloading does not fetch goods twice.
                pageIndex = 1;
                firstLoad = true;
                presenter.loadHomeIndex();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (pageableBean != null) {
                    // Another page is requested only while at least one page remains beyond
                    // pageIndex; for example with pages=3 and pageIndex=3 the difference is 0, so
                    // loading stops and the footer is closed.
                    if (pageableBean.getPages() - pageIndex > 0) {
                        pageIndex++;
                        // The result arrives in showRecommendPage, which closes the load-more
                        // footer for pages above 1.
                        presenter.loadRecommendPage(pageIndex);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Two spans: the SpanSizeLookup in showHomeMap gives type 5 items one span each, so they
        // sit in pairs, and every other type the full row.
        layoutManager = new GridLayoutManager(activity, 2);
        recycleview.setLayoutManager(layoutManager);
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll, the visible children are searched for the one that holds the
                // in-list tabLayout. If that row is off screen, tabLayout2 keeps its last
                // visibility.
                for (int index = 0; index < layoutManager.getChildCount(); index++) {
                    View childAt = layoutManager.getChildAt(index);
                    if (childAt != null) {
                        View tab = childAt.findViewById(R.id.tabLayout);
                        if (tab != null) {
                            int y = childAt.getTop();
                            int dpToPx = DeviceUtils.dpToPx(65.0F);
                            // In dp terms topDistance is top − 18dp. With the row's top at 10dp it
                            // is −8dp, so the floating tabs show. At 30dp it is 12dp, so they
                            // hide.
                            int topDistance = y + DeviceUtils.dpToPx(47.0F) - dpToPx;
                            if (topDistance < 0) {
                                //悬浮
                                tabLayout2.setVisibility(View.VISIBLE);
                            } else {
                                tabLayout2.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        });

    }

    @Override
    public void showHomeMap(List<HomeIndexMapBean> items, int headerCount, int insertCount) {
        // Ends the pull-to-refresh indicator as soon as the index data arrives.
        refreshLayout.finishRefresh();
        this.headerCount = headerCount;
        this.insertCount = insertCount;
        // The first call creates the adapter and the banner/tab setup. Later calls, such as after
        // a refresh, only replace the data in the same adapter.
        if (adapter == null) {
            adapter = new HomeMainAdapter(items, this);
            adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // Type 5 rows take one of the two spans, so they lay out two per row. Every
                    // other type spans both columns.
                    if (items.get(position).type == 5) {
                        return 1;
                    }
                    return 2;
                }
            });
            recycleview.setAdapter(adapter);
            // Registered only when the adapter is first created, so the banner and tab binding are
            // set up once per adapter.
            setupBannerAutoScroll();
        } else {
            adapter.replaceData(items);
        }
        // The listener reads adapter.getData() at click time, so positions also cover
        // recommendation items appended later.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                HomeIndexMapBean homeIndexMapBean = adapter.getData().get(position);
                if (homeIndexMapBean.getType() == 2) {
                    MarketingGoodsBean goodsBean = homeIndexMapBean.getGoodsBean();
                    if (goodsBean != null) {
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        // The goods id is passed as a String, made by concatenating it with an
                        // empty string.
                        intent.putExtra("goodsId", "" + goodsBean.getGoodsSpuId());
                        startActivity(intent);
                    }
                } else if (homeIndexMapBean.getType() == 5) {
                    // Type 5 rows carry a recommendation, and their id comes from getGoodsId
                    // rather than getGoodsSpuId.
                    SearchGoodsBean.ListBean recommendation = homeIndexMapBean.getRecommendation();
                    if (recommendation != null) {
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("goodsId", "" + recommendation.getGoodsId());
                        startActivity(intent);
                    }
                } else if (homeIndexMapBean.getType() == 3) {//跳转到专题详情的页面
                    HomeIndexBean.IndexMarketingListBean indexMarketingListBean = homeIndexMapBean.getIndexMarketingListBean();
                    if (indexMarketingListBean != null) {
                        Intent intent = new Intent(context, HomeSpecialsaleDetailActivity.class);
                        intent.putExtra("brandSaleId", indexMarketingListBean.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Requests the recommendation page for the current pageIndex after the index data, so
        // showRecommendPage appends it after these items.
        presenter.loadRecommendPage(pageIndex);
        // The rush-buy slots come from the item at index 5, the same position where
        // setupBannerAutoScroll looks for the in-list tabLayout.
        rushBuyList = items.get(5).getRushBuyList();
        initRushBuyTabs();//抢购时间
    }

    private void initRushBuyTabs() {
        // Existing tabs are cleared first, so repeated index loads do not stack duplicate tabs.
        tabLayout2.removeAllTabs();
        for (int index = 0; index < rushBuyList.size(); index++) {
            RushBuyBean rushBuyBean = rushBuyList.get(index);
            TabLayout.Tab tab = tabLayout2.newTab();
            // Each tab gets a custom view with tv_time (the slot name) and tv_type (its small
            // title). The selection listeners recolor these two views.
            View inflate = View.inflate(context, R.layout.item_time_tab_layout, null);
            TextView tvTime = inflate.findViewById(R.id.tv_time);
            TextView tvType = inflate.findViewById(R.id.tv_type);
            tvTime.setText(rushBuyBean.getName());
            tvType.setText(rushBuyBean.getSmallTitle());
            tab.setCustomView(inflate);
            tabLayout2.addTab(tab);
        }
    }

    @Override
    public void showMarketingGoodsPage(List<HomeIndexMapBean> items) {
        if (adapter != null && adapter.getData() != null) {
            // Since getInsertOffset is size − loadedItemCount + 1, insertOffset works out to size
            // − loadedItemCount − headerCount. For example, with 40 items, 20 loaded and
            // headerCount 4, it is 16. Positions 6 through 15 (ten items) are then removed, and
            // the new goods go in at 6.
            int insertOffset = getInsertOffset() - headerCount - 1;
            // Clearing the subList removes those items from the adapter's own data list, so
            // notifyItemRangeRemoved must report exactly insertOffset − 6 positions.
            adapter.getData().subList(6, insertOffset).clear();
            adapter.notifyItemRangeRemoved(6, insertOffset - 6);
            adapter.addData(6, items);
            // Refreshes insertCount positions starting at 6, the range that now holds the new
            // slot's goods.
            adapter.notifyItemRangeChanged(6, insertCount);

        }
    }


    @Override
    public void showRecommendPage(List<HomeIndexMapBean> indexMapBeans, PageableBean pageable) {
        // The paging data is replaced on every response, so onLoadMore always compares against the
        // latest page count.
        this.pageableBean = pageable;
        // Page 1 restarts the count of appended items, and each later page adds its size. For
        // example, pages of 10 and 10 give loadedItemCount 20.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            loadedItemCount = indexMapBeans.size();
        } else if (pageIndex > 1) {
            refreshLayout.finishLoadMore();
            loadedItemCount += indexMapBeans.size();
        }
        adapter.addData(indexMapBeans);
    }

    public int getInsertOffset() {
        // Example: 40 items with 20 recommendations loaded gives 21, one past the last index item.
        return adapter.getData().size() - loadedItemCount + 1;
    }


    private void setupBannerAutoScroll() {
        // The pre-draw callback runs before each frame until the in-list tab row at position 5 has
        // a view.
        recycleview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The banner at position 0 is looked up on every pass and started if it is not
                // already turning.
                banner = (ConvenientBanner) adapter.getViewByPosition(recycleview, 0, R.id.convenientBanner);
                if (banner != null && !banner.isTurning()) {
                    banner.startTurning();
                }

                View view = adapter.getViewByPosition(recycleview, 5, R.id.tabLayout);
                if (view == null) {
                    // Returning true lets the frame draw. The listener stays registered and tries
                    // again on the next frame.
                    return true;
                }
                // The listener is removed before binding, so the two tab rows are linked only
                // once.
                recycleview.getViewTreeObserver().removeOnPreDrawListener(this);
                SlidingTabLayout tabLayout = (SlidingTabLayout) view;
                toolbarHeight = toolbar.getHeight();
                tabLayoutHeight = tabLayout.getHeight();
                //tab悬浮标题
                bindTabLayouts(tabLayout);//抢购时间
                return true;
            }
        });
    }

    @OnClick({R.id.rl_notice, R.id.view_search})
    public void onViewClicked(View view) {
        // Both views reach this method through the click listeners set in
        // HomeMainFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.view_search:
                HomeMainSearchActivity.start(activity);
                break;
            case R.id.rl_notice:
                HomeNoticeActivity.launch(activity);
                break;
            default:
                break;
        }
    }


    private void bindTabLayouts(SlidingTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Mirrors the selection onto the floating row at the same index. When that row
                // mirrors back, select() on the already selected tab only reports a reselection,
                // which both listeners ignore, so the exchange stops.
                TabLayout.Tab tabAt = tabLayout2.getTabAt(tab.getPosition());
                if (tabAt != null) {
                    tabAt.select();
                }
                View customView = tab.getCustomView();
                TextView tvTime = customView.findViewById(R.id.tv_time);
                TextView tvType = customView.findViewById(R.id.tv_type);
                tvTime.setTextColor(getResources().getColor(R.color.font_purple));
                tvType.setTextColor(getResources().getColor(R.color.font_purple));
                tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                // Goods are requested only from this listener. A selection made on the floating
                // row reaches it through the mirroring, so a tap on either row causes one request.
                if (!firstLoad) {
                    presenter.loadMarketingGoodsPage(rushBuyList.get(position).getRushBuyId(), rushBuyList.get(position).getDaysType());
                } else {
                    firstLoad = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvTime = customView.findViewById(R.id.tv_time);
                TextView tvType = customView.findViewById(R.id.tv_type);
                tvTime.setTextColor(getResources().getColor(R.color.font_black));
                tvType.setTextColor(getResources().getColor(R.color.font_gray));
                tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
                tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Mirroring into the in-list row triggers that row's listener, which requests the
                // goods for this slot.
                TabLayout.Tab tabAt = tabLayout.getTabAt(tab.getPosition());
                if (tabAt != null) {
                    tabAt.select();
                }
                View customView = tab.getCustomView();
                TextView tvTime = customView.findViewById(R.id.tv_time);
                TextView tvType = customView.findViewById(R.id.tv_type);
                tvTime.setTextColor(getResources().getColor(R.color.font_purple));
                tvType.setTextColor(getResources().getColor(R.color.font_purple));
                tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();
                TextView tvTime = customView.findViewById(R.id.tv_time);
                TextView tvType = customView.findViewById(R.id.tv_type);
                tvTime.setTextColor(getResources().getColor(R.color.font_black));
                tvType.setTextColor(getResources().getColor(R.color.font_gray));
                tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
                tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        tabLayout.setScrollViewListener(new SlidingTabLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(SlidingTabLayout 滚动条, int 当前X , int 当前Y , int 旧X , int 旧y) {
                // Horizontal scrolling is mirrored both ways. Scrolling to a position that is
                // already current changes nothing, so no further scroll event follows.
                tabLayout2.scrollTo(当前X,当前Y);
            }
        });
        tabLayout2.setScrollViewListener(new SlidingTabLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(SlidingTabLayout 滚动条, int 当前X , int 当前Y , int 旧X , int 旧y) {
                tabLayout.scrollTo(当前X,当前Y);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // The banner stops while paused, and onResume starts it again. It stays null until the
        // first pre-draw pass has found it.
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onVisible() {
        StatusBarUtils.applyHomePageStatusBar(getActivity());
        super.onVisible();
    }

    @Override
    public void onReselected() {
        super.onReselected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the banner is usually still null, because it is only found once the
        // list has drawn.
        if (banner != null && !banner.isTurning()) {
            banner.startTurning();
        }

    }
}
