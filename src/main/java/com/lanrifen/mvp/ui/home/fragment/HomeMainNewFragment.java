/*
 * Builds a shopping home screen from presenter callbacks: showHomeIndex fills the header (top
 * banner, rush-buy time tabs, category row, activity tiles) and a two-column goods grid of
 * marketing entries followed by recommendation entries, then requests the first recommendation
 * page, which showRecommendPage appends. Choosing a rush-buy tab requests that tab's marketing
 * goods, and showMarketingGoodsPage rebuilds the grid from the marketing, recommendation and paged
 * extra lists, in that order. Two matching tab strips are kept in step, and the second fades in as
 * a pinned copy once the grid or app bar scrolls past the marketing section. Pull-to-refresh,
 * account changes and home-tab events reset paging to page 1 and reload everything, with page,
 * pageable, refreshing and scrollOffset carrying state between these callbacks.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanrifen.R;
import com.lanrifen.banner.BannerJumper;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.home.HomeContract;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.HomeTabEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.HomeIndexBean;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.model.bean.RushBuyBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.presenter.HomePresenterImpl;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.home.activity.HomeBrandThemeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeMainSearchActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.home.adapter.HomeMainClassificationAdapter;
import com.lanrifen.mvp.ui.home.adapter.HomeMainNewAdapter;
import com.lanrifen.mvp.ui.home.adapter.HomeSmallActivityOneAdapter;
import com.lanrifen.mvp.ui.home.adapter.HomeSmallActivityTwoAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.FontUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.ResponseObserver;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment acting as the presenter's view; the presenter is injected in initViews, and
 * all loading starts in onLazyLoad.
 */
public class HomeMainNewFragment extends BaseFragment<HomePresenterImpl> implements HomeContract.HomeView {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    /**
     * First rush-buy tab strip, inside the header; tabLayout2 holds the same tabs and is faded in
     * over the grid as a pinned copy.
     */
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rl_time_title)
    RelativeLayout rlTimeTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabLayout2)
    SlidingTabLayout tabLayout2;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.rcy_activity_one)
    RecyclerView rcyActivityOne;
    @BindView(R.id.rcy_activity_two)
    RecyclerView rcyActivityTwo;
    @BindView(R.id.recycleview_classification)
    RecyclerView recycleviewClassification;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    /**
     * Running sum of the grid's vertical scroll deltas in pixels; the app-bar listener only shows
     * the pinned strip while this is 0, meaning the grid has not moved since the last reset.
     */
    private int scrollOffset = 0;
    /**
     * True from a pull-to-refresh until showHomeIndex delivers data; while set, the app-bar
     * listener keeps the pinned strip hidden.
     */
    private boolean refreshing;
    /**
     * Recommendation page last requested, starting at 1; reset to 1 by refresh and reload events
     * and raised only by onLoadMore.
     */
    private int page = 1;
    /**
     * Paging info from the latest recommendation response; while null, load-more requests nothing,
     * so no page is asked for before the first response.
     */
    private PageableBean pageable;
    /**
     * Goods of the current rush-buy tab; replaced by showHomeIndex and showMarketingGoodsPage, and
     * its size drives the pinned-strip fade.
     */
    private List<HomeIndexNewBean> marketingList = new ArrayList<>();
    private List<HomeIndexNewBean> recommendList = new ArrayList<>();
    /**
     * Recommendation pages received through showRecommendPage, kept so showMarketingGoodsPage can
     * rebuild the grid without losing pages already loaded.
     */
    private List<HomeIndexNewBean> extraList = new ArrayList<>();
    private HomeMainNewAdapter mainAdapter;
    private HomeSmallActivityOneAdapter activityOneAdapter;
    private HomeSmallActivityTwoAdapter activityTwoAdapter;
    /**
     * Height in pixels assumed for each marketing entry when working out where the marketing
     * section ends; set to 160 dp in initRecyclerViews.
     */
    private int itemWidth = 0;
    /**
     * Measured height of the pinned strip, read once at the first pre-draw; 0 until then.
     */
    private int tabHeight;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_main_home_new;
    }

    /**
     * Injection must run here, before onLazyLoad uses presenter.
     */
    @Override
    protected void initViews() {
        getFragmentComponent().injectHomeMainNewFragment(this);
    }

    /**
     * Order matters: refresh handling and layout managers are set before loadHomeIndex so that a
     * quick response finds them ready, and the tab-height listener is registered before the first
     * draw it waits for.
     */
    @Override
    protected void onLazyLoad() {
        initRefresh();
        initRecyclerViews();
        initTabHeightListener();
        presenter.loadHomeIndex();
        subscribeRefreshEvent();
        subscribeReloadEvent();
        subscribeNewUserEvent();
    }

    private void initRefresh() {
        // The cast lets one SimpleMultiPurposeListener object serve as both the refresh and the
        // load-more callback.
        refreshLayout.setOnRefreshLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener) new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts paging over: page goes back to 1 and previously appended
                // recommendation pages are dropped, so the showHomeIndex that follows rebuilds the
                // grid from scratch.
                page = 1;
                extraList = new ArrayList<>();
                presenter.loadHomeIndex();
                // Set after the request so the pinned strip stays hidden until showHomeIndex
                // clears it.
                refreshing = true;
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page while one remains, up to the last page itself.
                if (pageable != null && page < pageable.getPages()) {
                    // The page number is raised before the request because showRecommendPage reads
                    // page to decide between replacing and appending.
                    page++;
                    presenter.loadRecommendPage(page);
                } else {
                    // With no pageable yet, or on the last page, the footer is closed at once so
                    // the spinner does not hang.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Sets up the three two-column grids and the two listeners that fade the pinned tab strip; the
     * strip starts fully transparent.
     */
    private void initRecyclerViews() {
        gridLayoutManager = new GridLayoutManager(activity, 2);
        recycleview.setLayoutManager(gridLayoutManager);
        GridLayoutManager manager1 = new GridLayoutManager(activity, 2);
        GridLayoutManager manager2 = new GridLayoutManager(activity, 2);
        rcyActivityOne.setLayoutManager(manager1);
        rcyActivityTwo.setLayoutManager(manager2);
        tabLayout2.setAlpha(0);
        itemWidth = DensityUtils.dp2px(context, 160.0F);
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout passes can report a zero delta; those change nothing and are skipped.
                if (dy == 0) {
                    return;
                }
                // scrollOffset is a running sum of dy since the last reset. It is set back to 0
                // only in showMarketingGoodsPage, where the list is also scrolled back to the top.
                scrollOffset += dy;
                if (marketingList != null && marketingList.size() > 0) {
                    // The marketing section is taken to end after itemWidth pixels per entry, less
                    // the strip height. Example: itemWidth 480 px, 4 entries and tabHeight 150
                    // give 1920 - 150 = 1770, so the strip shows while scrollOffset is below 1770
                    // and hides from there on.
                    int scrollWidth = itemWidth * (marketingList.size()) - tabHeight;
                    if (scrollOffset < scrollWidth) {
                        tabLayout2.setAlpha(1);
                    } else {
                        tabLayout2.setAlpha(0);
                    }
                }
            }
        });
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar's full height stands for its scroll range; verticalOffset is 0 when
                // fully expanded and grows more negative as it collapses.
                int totalRange = appbarlayout.getHeight();
                // Fully expanded means the header's own tab strip is on screen, so the copy is
                // hidden.
                if (verticalOffset == 0) {
                    tabLayout2.setAlpha(0);
                    return;
                }
                if (!refreshing) {
                    if (marketingList != null && marketingList.size() > 0 && scrollOffset == 0) {
                        // Shows the copy once less of the header is visible than one strip height.
                        // Example: height 900 and offset -800 leave 100 px visible, which is below
                        // a tabHeight of 150, so the strip appears.
                        if ((totalRange - Math.abs(verticalOffset)) < tabHeight) {
                            tabLayout2.setAlpha(1);
                        } else {
                            tabLayout2.setAlpha(0);
                        }
                    }
                } else {
                    tabLayout2.setAlpha(0);
                }
            }
        });
    }

    /**
     * Receives the home index: closes the refresh header, binds the header, and lays out marketing
     * entries before recommendation entries; either list may be null and is then left out.
     */
    @Override
    public void showHomeIndex(HomeIndexNewBean homeIndexBean, List<HomeIndexNewBean> marketingDateList, List<HomeIndexNewBean> recommendDateList) {
        refreshLayout.finishRefresh();
        refreshing = false;
        bindHeaderData(homeIndexBean);
        this.marketingList = marketingDateList;
        this.recommendList = recommendDateList;
        List<HomeIndexNewBean> list = new ArrayList<HomeIndexNewBean>();
        if (marketingDateList != null) {
            list.addAll(marketingDateList);
        }
        if (recommendDateList != null) {
            list.addAll(recommendDateList);
        }
        // The adapter and its span lookup are built only on the first delivery; later deliveries
        // swap the data into the same adapter.
        if (mainAdapter == null) {
            mainAdapter = new HomeMainNewAdapter(list, this);
            // The lookup lambda keeps a reference to this first list, so getSpanSize reads
            // whatever entries that list holds at layout time.
            mainAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
                return getSpanSize(list, gridLayoutManager, position);
            });
            recycleview.setAdapter(mainAdapter);
        } else {
            mainAdapter.replaceData(list);
        }
        // The click listener is attached again on every delivery, replacing the previous one.
        mainAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position)
        );
        // Requests the current page, which is 1 after any reset, so recommendation paging restarts
        // after each index load; showRecommendPage relies on mainAdapter being built by now.
        presenter.loadRecommendPage(page);
    }

    /**
     * Span count per grid position on the two-column grid: type 5 entries take one span, so two
     * sit side by side, and every other type fills the whole row. An empty or null list yields 0.
     */
    private static int getSpanSize(List<HomeIndexNewBean> list, GridLayoutManager gridLayoutManager, int position) {
        if (list != null && list.size() > 0) {
            HomeIndexNewBean bean = list.get(position);
            if (bean.type == 5) {
                return 1;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Opens a detail screen for the tapped grid entry, reading the bean from mainAdapter's data
     * rather than the adapter argument. Type 2 and type 5 open product detail with the id sent as
     * a String; type 3 branches on marketingIndexType; other types, or a missing nested bean, do
     * nothing.
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        final HomeIndexNewBean bean = (HomeIndexNewBean) mainAdapter.getData().get(position);
        if (bean.getType() == 2) {
            MarketingGoodsBean marketingGoodsBean = bean.getGoodsBean();
            if (marketingGoodsBean != null) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("goodsId", marketingGoodsBean.getGoodsSpuId() + "");
                startActivity(intent);
            }
        } else if (bean.getType() == 5) {
            SearchGoodsBean.ListBean listBean = bean.getRecommendation();
            if (listBean != null) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("goodsId", listBean.getGoodsId() + "");
                startActivity(intent);
            }
        } else if (bean.getType() == 3) {
            HomeIndexBean.IndexMarketingListBean listBean = bean.getIndexMarketingListBean();
            if (listBean != null) {
                if (listBean.getMarketingIndexType() == 1) {
                    Intent intent = new Intent(context, HomeSpecialsaleDetailActivity.class);
                    // This screen receives its id as a Long extra, unlike the String ids passed to
                    // the other screens.
                    intent.putExtra("brandSaleId", Long.valueOf(listBean.getId()));
                    startActivity(intent);
                } else if (listBean.getMarketingIndexType() == 2) {
                    Intent intent = new Intent(context, HomeBrandThemeActivity.class);
                    intent.putExtra("marketingSpecialId", listBean.getId() + "");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Binds every header section from one index response; each section is hidden when its list is
     * null or empty.
     */
    private void bindHeaderData(HomeIndexNewBean homeIndexBean) {
        final List<RushBuyBean> rushBuyList = homeIndexBean.getRushBuyList();
        // Without rush-buy data both tab strips and the time title are hidden, which also keeps
        // the pinned copy out of sight whatever its alpha.
        if (rushBuyList == null || rushBuyList.size() == 0) {
            rlTimeTitle.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            tabLayout2.setVisibility(View.GONE);
        } else {
            rlTimeTitle.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout2.setVisibility(View.VISIBLE);
            bindRushBuyTabs(rushBuyList);
        }
        final List<BannerBean> marketingBannerList = homeIndexBean.getMarketingBannerList();
        // The horizontal category row gets a new layout manager and adapter on each call, while
        // the two small activity grids below reuse theirs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleviewClassification.setLayoutManager(linearLayoutManager);
        HomeMainClassificationAdapter classificationAdapter = new HomeMainClassificationAdapter(R.layout.item_home_classification, marketingBannerList);
        recycleviewClassification.setAdapter(classificationAdapter);
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the list of this call, captured by the listener, so positions match
                // the adapter built with it.
                BannerBean bannerBean = marketingBannerList.get(position);
                BannerJumper.openBannerTarget(context, bannerBean);
            }
        });
        final List<BannerBean> topBannerList = homeIndexBean.getTopBannerList();
        bindTopBanner(topBannerList);
        List<BannerBean> newUserBannerList = homeIndexBean.getNewUserBannerList();
        if (newUserBannerList == null || newUserBannerList.size() == 0) {
            ivNew.setVisibility(View.GONE);
        } else {
            ivNew.setVisibility(View.VISIBLE);
            // Only the first banner of the list is shown and opened on click.
            BannerBean bannerBean = newUserBannerList.get(0);
            Glide.with(context).load(bannerBean.getBannerUrl()).into(ivNew);
            ivNew.setOnClickListener(view -> onNewUserBannerClick(bannerBean, view));
        }
        List<BannerBean> activityBannerList = homeIndexBean.getActivityBannerList();
        if (activityBannerList == null || activityBannerList.size() == 0) {
            ivMember.setVisibility(View.GONE);
        } else {
            ivMember.setVisibility(View.VISIBLE);
            BannerBean bannerBean = activityBannerList.get(0);
            Glide.with(context).load(bannerBean.getBannerUrl()).into(ivMember);
            ivMember.setOnClickListener(view -> onActivityBannerClick(bannerBean, view));
        }
        List<BannerBean> smallActivityBannerOneList = homeIndexBean.getSmallActivityBannerOneList();
        // The small activity adapter and its click listener are created on the first call only;
        // later calls only replace the data.
        if (activityOneAdapter == null) {
            activityOneAdapter = new HomeSmallActivityOneAdapter(R.layout.layout_home_main_small_activity_one, smallActivityBannerOneList);
            rcyActivityOne.setAdapter(activityOneAdapter);
            activityOneAdapter.setOnItemClickListener((adapter, view, position) -> onSmallActivityOneClick(smallActivityBannerOneList, adapter, view, position));
        } else {
            activityOneAdapter.replaceData(smallActivityBannerOneList);
        }

        List<BannerBean> smallActivityBannerTwoList = homeIndexBean.getSmallActivityBannerTwoList();
        if (activityTwoAdapter == null) {
            activityTwoAdapter = new HomeSmallActivityTwoAdapter(R.layout.layout_home_main_small_activity_two, smallActivityBannerTwoList);
            rcyActivityTwo.setAdapter(activityTwoAdapter);
            activityTwoAdapter.setOnItemClickListener((adapter, view, position) -> onSmallActivityTwoClick(smallActivityBannerTwoList, adapter, view, position));
        } else {
            activityTwoAdapter.replaceData(smallActivityBannerTwoList);
        }
    }

    private void onNewUserBannerClick(BannerBean bannerBean, View view) {
        BannerJumper.openBannerTarget(context, bannerBean);
    }

    private void onActivityBannerClick(BannerBean bannerBean, View view) {
        BannerJumper.openBannerTarget(context, bannerBean);
    }

    private void onSmallActivityOneClick(List<BannerBean> smallActivityBannerOneList, BaseQuickAdapter adapter, View view, int position) {
        BannerBean bannerBean = smallActivityBannerOneList.get(position);
        BannerJumper.openBannerTarget(context, bannerBean);
    }

    private void onSmallActivityTwoClick(List<BannerBean> smallActivityBannerTwoList, BaseQuickAdapter adapter, View view, int position) {
        BannerBean bannerBean = smallActivityBannerTwoList.get(position);
        BannerJumper.openBannerTarget(context, bannerBean);
    }

    /**
     * Rebuilds both tab strips with one tab per rush-buy entry, each carrying its own inflated
     * custom view with time, subtitle and a hidden underline, then links the strips and selects
     * the tab flagged as default.
     */
    private void bindRushBuyTabs(List<RushBuyBean> rushBuyList) {
        tabLayout.removeAllTabs();
        tabLayout2.removeAllTabs();
        // Both strips are cleared first, so an empty or null list leaves them empty.
        if (rushBuyList == null || rushBuyList.size() == 0) return;
        for (int i = 0; i < rushBuyList.size(); i++) {
            RushBuyBean rushBuyBean = rushBuyList.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            TabLayout.Tab tab2 = tabLayout2.newTab();
            View customView = View.inflate(context, R.layout.item_time_tab_layout, null);
            View customView2 = View.inflate(context, R.layout.item_time_tab_layout, null);
            TextView tvTime = customView.findViewById(R.id.tv_time); //时间
            TextView tvType = customView.findViewById(R.id.tv_type); //小标题
            View view = customView.findViewById(R.id.underline); // 下划线
            tvTime.setText(rushBuyBean.getName());
            tvType.setText(rushBuyBean.getSmallTitle());
            view.setVisibility(View.INVISIBLE);
            TextView tvTime2 = customView2.findViewById(R.id.tv_time); //时间
            TextView tvType2 = customView2.findViewById(R.id.tv_type); //小标题
            View view2 = customView2.findViewById(R.id.underline); // 下划线
            tvTime2.setText(rushBuyBean.getName());
            tvType2.setText(rushBuyBean.getSmallTitle());
            view2.setVisibility(View.INVISIBLE);
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
            tab2.setCustomView(customView2);
            tabLayout2.addTab(tab2);
        }
        // Linking is done after all tabs exist because the link loop attaches click handlers to
        // each tab's parent view.
        linkTabLayouts(tabLayout, tabLayout2, rushBuyList);
        for (int i = 0; i < rushBuyList.size(); i++) {
            Integer defaultFlag = rushBuyList.get(i).getDefaultFlag();
            // getDefaultFlag is unboxed here, so each entry must carry a non-null flag; with
            // several flagged entries the last one ends up selected.
            if (defaultFlag == 1) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                View customView = null;
                if (tabAt != null) {
                    tabAt.select();
                    customView = tabAt.getCustomView();
                }
                TabLayout.Tab tabAt2 = tabLayout2.getTabAt(i);
                View customView2 = null;
                if (tabAt2 != null) {
                    tabAt2.select();
                    customView2 = tabAt2.getCustomView();
                }
                // The default tab is styled directly because a tab that is already selected (the
                // first tab is selected when it is added, before the linking listeners exist) only
                // reports a reselection, which the listeners ignore.
                if (customView != null) {
                    TextView tvTime = customView.findViewById(R.id.tv_time); //时间
                    TextView tvType = customView.findViewById(R.id.tv_type); //小标题
                    View view = customView.findViewById(R.id.underline); // 下划线
                    tvTime.setTextColor(getResources().getColor(R.color.main_color));
                    tvType.setTextColor(getResources().getColor(R.color.main_color));
                    tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    view.setVisibility(View.VISIBLE);
                }
                if (customView2 != null) {
                    TextView tvTime = customView2.findViewById(R.id.tv_time); //时间
                    TextView tvType = customView2.findViewById(R.id.tv_type); //小标题
                    View view = customView2.findViewById(R.id.underline); // 下划线
                    tvTime.setTextColor(getResources().getColor(R.color.main_color));
                    tvType.setTextColor(getResources().getColor(R.color.main_color));
                    tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    view.setVisibility(View.VISIBLE);
                }
                final int index = i;
                // Selects the same tab in the first strip again 100 ms later, after layout; the
                // linking listener carries the selection over to the second strip.
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
                        if (tabAt != null) {
                            tabAt.select();
                        }
                    }
                }, 100);
            }
        }
    }

    @Override
    public void showMarketingGoodsPage(List<HomeIndexNewBean> marketingList2) {
        this.marketingList = marketingList2;
        if (mainAdapter != null && mainAdapter.getData() != null) {
            List<HomeIndexNewBean> list = new ArrayList<>();
            if (marketingList != null) {
                list.addAll(marketingList);
            }
            if (recommendList != null) {
                list.addAll(recommendList);
            }
            if (extraList != null) {
                list.addAll(extraList);
            }
            mainAdapter.replaceData(list);
            // Jumping to the top matches the reset of scrollOffset, so the fade logic starts again
            // from a grid at position 0.
            gridLayoutManager.scrollToPositionWithOffset(0, 0);
            scrollOffset = 0;
        }
    }

    @Override
    public void showRecommendPage(List<HomeIndexNewBean> list, PageableBean pageableBean) {
        this.pageable = pageableBean;
        if (page == 1) {
            extraList = list;
            refreshLayout.finishRefresh();
        } else if (page > 1) {
            extraList.addAll(list);
            refreshLayout.finishLoadMore();
        }
        mainAdapter.addData(list);
    }

    /**
     * Count of marketing and recommendation entries, treating null lists as empty, plus one;
     * appended pages are not counted.
     */
    public int getItemTotalCount() {
        int marketingSize = marketingList == null ? 0 : marketingList.size();
        int recommendSize = recommendList == null ? 0 : recommendList.size();
        return marketingSize + recommendSize + 1;
    }

    /**
     * Reads the pinned strip's height once: the listener removes itself on the first pre-draw,
     * when layout has given the strip a height, and returns true so that frame is still drawn.
     */
    private void initTabHeightListener() {
        recycleview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recycleview.getViewTreeObserver().removeOnPreDrawListener(this);
                tabHeight = tabLayout2.getHeight();
                return true;
            }
        });
    }

    /**
     * Notices require a logged-in user and send others to the login screen; search opens without
     * that check.
     */
    @OnClick({R.id.rl_notice, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                if (UserManager.getInstance().isLoggedIn()) {
                    HomeNoticeActivity.launch(activity);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.view_search:
                HomeMainSearchActivity.start(activity);
                break;
        }
    }

    /**
     * Keeps the two strips in step: selecting a tab in either selects the same position in the
     * other and restyles it, scrolling one scrolls the other, and tapping a tab in either loads
     * that entry's marketing goods.
     */
    private void linkTabLayouts(final SlidingTabLayout tabLayout1, final SlidingTabLayout tabLayout2, final List<RushBuyBean> rushBuyList) {
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { // 第一个tablayout选中时的事件
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//哪个Item被选中了
                // Selecting the partner tab fires the partner's listener, which selects this tab
                // back; as it is already selected, that only reports a reselection, so the echo
                // stops there.
                TabLayout.Tab tabAt = tabLayout2.getTabAt(tab.getPosition());
                if (tabAt != null) {
                    tabAt.select();
                }
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTime = view.findViewById(R.id.tv_time); //时间
                    TextView tvType = view.findViewById(R.id.tv_type); //小标题
                    View view2 = view.findViewById(R.id.underline); // 下划线
                    // Selected style: main colour for both texts, medium font, visible underline;
                    // onTabUnselected restores black and gray text, regular font and a hidden
                    // underline.
                    tvTime.setTextColor(getResources().getColor(R.color.main_color));
                    tvType.setTextColor(getResources().getColor(R.color.main_color));
                    tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    view2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//被取消选中时的事件
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTime = view.findViewById(R.id.tv_time); //时间
                    TextView tvType = view.findViewById(R.id.tv_type); //小标题
                    View view2 = view.findViewById(R.id.underline); // 下划线
                    tvTime.setTextColor(getResources().getColor(R.color.font_black));
                    tvType.setTextColor(getResources().getColor(R.color.font_gray));
                    tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
                    tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
                    view2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//重新选中时的事件

            }

        });
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { // 第2个tablayout选中时的事件
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//哪个Item被选中了
                TabLayout.Tab tabAt = tabLayout1.getTabAt(tab.getPosition());
                if (tabAt != null) {
                    tabAt.select();
                }
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTime = view.findViewById(R.id.tv_time); //时间
                    TextView tvType = view.findViewById(R.id.tv_type); //小标题
                    View view2 = view.findViewById(R.id.underline); // 下划线
                    tvTime.setTextColor(getResources().getColor(R.color.main_color));
                    tvType.setTextColor(getResources().getColor(R.color.main_color));
                    tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_medium));
                    view2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//被取消选中时的事件
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTime = view.findViewById(R.id.tv_time); //时间
                    TextView tvType = view.findViewById(R.id.tv_type); //小标题
                    View view2 = view.findViewById(R.id.underline); // 下划线
                    tvTime.setTextColor(getResources().getColor(R.color.font_black));
                    tvType.setTextColor(getResources().getColor(R.color.font_gray));
                    tvTime.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
                    tvType.setTypeface(FontUtils.loadTypeface(context, R.font.price_regular));
                    view2.setVisibility(View.INVISIBLE);
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {//重新选中时的事件

            }

        });

        // Each strip, when scrolled, scrolls the other to the same x and y, so the header strip
        // and its pinned copy show the same tabs.
        tabLayout1.setScrollViewListener((scrollView, x, y, oldx, oldy) -> syncScrollFirst(tabLayout2, scrollView, x, y, oldx, oldy));
        tabLayout2.setScrollViewListener((scrollView1, x1, y1, oldx1, oldy1) -> syncScrollSecond(tabLayout1, scrollView1, x1, y1, oldx1, oldy1));

        // Click handlers go on each tab's parent view; each click sends that entry's rush-buy id
        // and days type to the presenter, whose answer arrives in showMarketingGoodsPage.
        for (int i = 0; i < tabLayout1.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout1.getTabAt(i);
            TabLayout.Tab tabAt2 = tabLayout2.getTabAt(i);
            if (tabAt != null && tabAt.getCustomView() != null) {
                View parent = (View) tabAt.getCustomView().getParent();
                parent.setTag(i);
                final int index = i;
                parent.setOnClickListener(view -> onRushTabClickPrimary(rushBuyList, index, view));
            }
            if (tabAt2 != null && tabAt2.getCustomView() != null) {
                View parent = (View) tabAt2.getCustomView().getParent();
                parent.setTag(i);
                final int index = i;
                parent.setOnClickListener(view -> onRushTabClickSecondary(rushBuyList, index, view));
            }
        }
    }

    /**
     * Scrolls the strip passed first to the given position; the other arguments are not read.
     */
    private static void syncScrollFirst(SlidingTabLayout tabLayout1, SlidingTabLayout tabLayout2, int x, int y, int oldx, int oldy) {
        tabLayout1.scrollTo(x, y);
    }

    private static void syncScrollSecond(SlidingTabLayout tabLayout1, SlidingTabLayout tabLayout2, int x1, int y1, int oldx1, int oldy1) {
        tabLayout1.scrollTo(x1, y1);
    }

    private void onRushTabClickPrimary(List<RushBuyBean> rushBuyList, int index, View view) {
        presenter.loadMarketingGoodsPage(rushBuyList.get(index).getRushBuyId(), rushBuyList.get(index).getDaysType());
    }

    private void onRushTabClickSecondary(List<RushBuyBean> rushBuyList, int index, View view) {
        presenter.loadMarketingGoodsPage(rushBuyList.get(index).getRushBuyId(), rushBuyList.get(index).getDaysType());
    }

    /**
     * Shows the looping top banner when there are banners, with centred page dots and clicks
     * opening each banner's target, and starts auto-turning unless it is already turning.
     */
    private void bindTopBanner(List<BannerBean> topBannerList) {
        if (topBannerList == null || topBannerList.size() == 0) {
            convenientBanner.setVisibility(View.GONE);
        } else {
            convenientBanner.setVisibility(View.VISIBLE);
            convenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new HomeMainNewFragment.LocalImageHolderView(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_home_main_banner;
                        }
                    }, topBannerList)
                    .setCanLoop(true)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Reads from the list passed to this call, so positions line up with
                            // the pages given to setPages.
                            BannerBean bannerBean = topBannerList.get(position);
                            BannerJumper.openBannerTarget(HomeMainNewFragment.this.context, bannerBean);
                        }
                    })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        }

                        @Override
                        public void onPageSelected(int index) {
                        }
                    });
            if (convenientBanner != null && !convenientBanner.isTurning()) {
                convenientBanner.startTurning();
            }
        }
    }

	/**
	 * Inner class so it can use the fragment's context for image loading; imageView is set in
	 * initView, which has to run before updateUI binds any data.
	 */
	public class LocalImageHolderView extends Holder<BannerBean> {
		private ImageView imageView;

		public LocalImageHolderView(View itemView) {
			super(itemView);
		}

		@Override
		protected void initView(View itemView) {
			imageView = itemView.findViewById(R.id.iv_banner);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		@Override
		public void updateUI(BannerBean data) {
			bindImage(data);
		}

		public void bindImage(BannerBean bannerBean) {
			// Loads the banner image with corners rounded by 4 dp, converted to pixels for the
			// current screen density.
			Glide.with((Context) context).load(bannerBean.getBannerUrl())
					.transform(new RoundedCorners(DensityUtils.dp2px(context, 4.0F))
					).into(imageView);
		}
	}

    /**
     * Any account change resets paging and reloads the whole home index, as a pull-to-refresh
     * does, but without setting refreshing.
     */
    private void subscribeRefreshEvent() { // 订阅账户变化事件
        addDisposable(RxBus.getDefault().toObservable(AccountChangedEvent.class)
                .compose(RxUtils.schedulers()) // 线程调度器
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object t) {
                        onAccountChanged((AccountChangedEvent) t);
                    }

                    public void onAccountChanged(AccountChangedEvent event) { // 当账户发生变化时
                        page = 1;
                        extraList = new ArrayList<>();
                        presenter.loadHomeIndex();
                    }

                    @Override
                    public void onError(Throwable e) { // 出错重新订阅
                        super.onError(e);
                        // Subscribes again after an error so later account changes are still
                        // handled.
                        subscribeRefreshEvent();
                    }
                }));
    }

    /**
     * Home-tab events also reset paging and reload the index; unlike the other two subscriptions,
     * this one does not subscribe again after an error.
     */
    private void subscribeReloadEvent() {
        addDisposable(RxBus.getDefault().toObservable(HomeTabEvent.class)
                .compose(RxUtils.schedulers()) // 线程调度器
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object t) {
                        onHomeTabEvent((HomeTabEvent) t);
                    }

                    public void onHomeTabEvent(HomeTabEvent event) {
                        page = 1;
                        extraList = new ArrayList<>();
                        presenter.loadHomeIndex();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * A change of user level only hides the new-user banner; the index is not reloaded.
     */
    private void subscribeNewUserEvent() { // 订阅用户等级变化事件
        addDisposable(RxBus.getDefault().toObservable(UserLevelChangedEvent.class)
                .compose(RxUtils.schedulers()) // 线程调度器
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object t) {
                        onUserLevelChanged((UserLevelChangedEvent) t);
                    }

                    public void onUserLevelChanged(UserLevelChangedEvent event) { // 隐藏新人入口
                        ivNew.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) { // 出错重新订阅
                        super.onError(e);
                        subscribeNewUserEvent();
                    }
                }));
    }

    /**
     * The banner stops turning while the fragment is paused and restarts in onResume, both guarded
     * by isTurning so neither call repeats.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null && convenientBanner.isTurning()) { // 轮播拦判空
            convenientBanner.stopTurning(); // 轮播停止滚动
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) { // hidden = false show  hidden = true hide
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onFragmentStop() {
        StatusBarUtils.updateStatusBar(getActivity());
        super.onFragmentStop();
    }

    @Override
    public void onLazyLoad2() {
        super.onLazyLoad2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning();
        }
    }
}
