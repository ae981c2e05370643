/*
 * Drives one brand theme special from its id to a paged goods grid. initViews parses the id and
 * asks the presenter for the special; showMarketingSpecial fills the title, background, banner and
 * coupons, then picks the goods source and calls loadGoods for page 1. The goods source is kept in
 * shared state (goodsPageId, goodsPageType and pageNum): selecting a tab changes the id, load-more
 * raises the page, and pull-to-refresh reloads the whole special, which resets both.
 * showMarketingGoods replaces the grid on page 1 and appends on later pages.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.banner.BannerJumper;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.BrandThemeContract;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.AppMarketingModuleResultBean;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.BrandSaleCouponBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.MarketingSpecialBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.mvp.presenter.MarketingSpecialPresenterImpl;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.home.adapter.HomeSpecialsaleDetailCouponAdapter;
import com.lanrifen.mvp.ui.home.adapter.HomeSpecialsaleDetailGoodsAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand theme special (extra "marketingSpecialId", a String holding the numeric id): banner,
 * coupons, and a two-column goods grid. When the special has modules they become tabs and the grid
 * shows the selected module's goods; otherwise it shows the special's own goods.
 */
public class HomeBrandThemeActivity extends BaseActivity<MarketingSpecialPresenterImpl> implements BrandThemeContract.BrandThemeView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * The pageType argument of loadMarketingGoods: goods of the whole special, or of one module.
     */
    private static final int PAGE_TYPE_SPECIAL = 0;
    private static final int PAGE_TYPE_MODULE = 1;

    /**
     * Parsed from the intent once; refresh reloads with the same id.
     */
    private long marketingSpecialId;
    /**
     * Id of the special or of the selected module, matching goodsPageType.
     */
    private long goodsPageId;
    private int goodsPageType = PAGE_TYPE_SPECIAL;
    /**
     * Pages start at 1; page 1 replaces the grid, and higher pages append to it.
     */
    private int pageNum = 1;
    /**
     * Also the full-page size that decides whether load-more stays on.
     */
    private int pageSize = 10;
    /**
     * Both adapters are made on first use and reused, so later data only replaces or extends their
     * lists.
     */
    private HomeSpecialsaleDetailCouponAdapter couponAdapter;
    private HomeSpecialsaleDetailGoodsAdapter goodsAdapter;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_brand_theme;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.applyTo(activity);
        // Layout managers are set before any data arrives, so adapters can be attached directly
        // later.
        recycleview.setLayoutManager(new GridLayoutManager(activity, 2));
        LinearLayoutManager couponManager = new LinearLayoutManager(activity);
        couponManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyCoupon.setLayoutManager(couponManager);
        // The refresh listener is set before the first load starts.
        initRefreshLayout();

        try {
            // Long.parseLong(null) also throws NumberFormatException, so one catch covers a
            // missing extra too.
            marketingSpecialId = Long.parseLong(getIntent().getStringExtra("marketingSpecialId"));
        } catch (NumberFormatException e) {
            // No usable id (missing or not numeric): there is nothing to show.
            finish();
            // Returning keeps the load below from running with the default id of 0.
            return;
        }
        presenter.loadMarketingSpecial(marketingSpecialId);
    }

    @Override
    public void showMarketingSpecial(MarketingSpecialBean bean) {
        // The refresh spinner is stopped first, so it also stops when the reply has no special.
        refreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.getMarketingSpecialName());
        // Falls back to transparent when backgroundColor is absent or cannot be parsed.
        recycleview.setBackgroundColor(parseColor(bean.getBackgroundColor(), Color.TRANSPARENT));
        showBanner(bean.getBannerList());
        showCoupons(bean.getAppCouponResultList());

        List<AppMarketingModuleResultBean> modules = bean.getAppMarketingModuleResultList();
        if (modules != null && modules.size() > 0) {
            // With modules, the first module's goods load first, matching the first tab.
            setupTabs(modules, bean.getDefaultColor(), bean.getCheckedColor());
            goodsPageType = PAGE_TYPE_MODULE;
            goodsPageId = modules.get(0).getId();
        } else {
            // Without modules, the tab bar is hidden and the special's own id is paged.
            tabLayout.setVisibility(View.GONE);
            goodsPageType = PAGE_TYPE_SPECIAL;
            goodsPageId = bean.getId();
        }
        // Every special shown starts its goods at page 1, also after a pull-to-refresh.
        pageNum = 1;
        loadGoods();
    }

    private void showBanner(List<BannerBean> banners) {
        if (banners == null || banners.size() == 0) {
            ivBanner.setVisibility(View.GONE);
            return;
        }
        // Only the first banner is shown.
        final BannerBean banner = banners.get(0);
        ivBanner.setVisibility(View.VISIBLE);
        Glide.with(activity).load(banner.getBannerUrl()).placeholder(R.drawable.homepage_img_brandsite1).into(ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click opens the banner's target through BannerJumper.
                BannerJumper.openBannerTarget(activity, banner);
            }
        });
    }

    private void showCoupons(final List<BrandSaleCouponBean> coupons) {
        if (coupons == null || coupons.size() == 0) {
            rcyCoupon.setVisibility(View.GONE);
            return;
        }
        rcyCoupon.setVisibility(View.VISIBLE);
        if (couponAdapter == null) {
            // Later specials pass their coupons through replaceData instead of making a new
            // adapter.
            couponAdapter = new HomeSpecialsaleDetailCouponAdapter(R.layout.item_specialsale_detail_coupon, coupons);
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Receiving a coupon needs a logged-in user.
                    if (UserManager.getInstance().isLoggedIn()) {
                        // position indexes the adapter's current data, so this reads the coupon as
                        // now shown, not the list first captured.
                        presenter.loadResidueCoupon(couponAdapter.getData().get(position).getCouponTemplateId());
                    } else {
                        // When no user is logged in, the login screen opens and nothing is
                        // requested.
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
            });
            rcyCoupon.setAdapter(couponAdapter);
        } else {
            couponAdapter.replaceData(coupons);
        }
    }

    /**
     * One text tab per module, in the special's own colours; selecting a tab loads that module's
     * first page.
     */
    private void setupTabs(final List<AppMarketingModuleResultBean> modules, String defaultColor, String checkedColor) {
        // Old listeners are cleared first so that removing and re-adding tabs cannot start loads
        // through them. The new listener is attached only after the tabs exist, so the first load
        // comes from showMarketingSpecial.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (AppMarketingModuleResultBean module : modules) {
            tabLayout.addTab(tabLayout.newTab().setText(module.getMarketingModuleName()));
        }
        // The selected text and the indicator fall back to the app's main colour, and the other
        // tabs fall back to black.
        int checked = parseColor(checkedColor, getResources().getColor(R.color.main_color));
        tabLayout.setTabTextColors(parseColor(defaultColor, Color.BLACK), checked);
        tabLayout.setSelectedTabIndicatorColor(checked);
        // A single module needs no choice, so the bar is hidden while that module's id still
        // drives the goods.
        tabLayout.setVisibility(modules.size() > 1 ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position equals the module index because tabs were added in list order.
                goodsPageId = modules.get(tab.getPosition()).getId();
                // A new module starts at page 1, so showMarketingGoods replaces rows rather than
                // appending.
                pageNum = 1;
                loadGoods();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadGoods() {
        // The page type tells the presenter whether goodsPageId names a special or a module.
        presenter.loadMarketingGoods(goodsPageId, goodsPageType, pageNum, pageSize);
    }

    @Override
    public void showMarketingGoods(AppMarketingGoodsBean bean) {
        // Both indicators are finished, since this reply may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With pageSize 10, a reply of 10 goods keeps load-more on; a reply of 7, or a null list,
        // turns it off.
        List<MarketingGoodsBean> goodsList = bean.getList();
        // A short page is the last one.
        refreshLayout.setEnableLoadMore(goodsList != null && goodsList.size() >= pageSize);
        // The first reply creates the adapter with its list as given.
        if (goodsAdapter == null) {
            goodsAdapter = new HomeSpecialsaleDetailGoodsAdapter(R.layout.item_home_main_goods, goodsList);
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MarketingGoodsBean goods = goodsAdapter.getData().get(position);
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    // The goods id travels as a String built from the long goodsSpuId.
                    intent.putExtra("goodsId", "" + goods.getGoodsSpuId());
                    startActivity(intent);
                }
            });
            recycleview.setAdapter(goodsAdapter);
        } else if (pageNum == 1) {
            goodsAdapter.replaceData(goodsList != null ? goodsList : new ArrayList<MarketingGoodsBean>());
        } else if (goodsList != null) {
            goodsAdapter.addData(goodsList);
        }
        // Only an empty first page shows the empty view; an empty later page only ends paging.
        if (pageNum == 1 && (goodsList == null || goodsList.size() == 0)) {
            goodsAdapter.setEmptyView(R.layout.view_empty_goods, recycleview);
        }
    }

    @Override
    public void showResidueCoupon(ResidueCouponBean coupon) {
        // The toast confirms the coupon was received; the reply's content is not used.
        ToastUtils.showLong("领取成功");
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the special, not from the goods, so title, banner, coupons
                // and tabs reload too, and showMarketingSpecial resets paging to page 1.
                presenter.loadMarketingSpecial(marketingSpecialId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply is handled as that page.
                pageNum++;
                loadGoods();
            }
        });
    }

    /**
     * The special's colours come as strings such as "#FF4691"; a missing or malformed one gives
     * the fallback.
     */
    private int parseColor(String color, int fallback) {
        // An empty or null string skips parsing.
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Color.parseColor needs a leading '#' for hex, so "FF4691" throws and gives the
            // fallback, as does "#FF46" with its wrong length.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public void onNoData() {
        // Stops both spinners so they do not keep running when a load returns no data.
        super.onNoData();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back leaves the screen directly.
        finish();
    }
}
