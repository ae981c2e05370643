/*
 * Shows one brand sale: a header with banner, logo, name, description, goods count, coupons and an
 * end-time countdown, above a two-column grid of paged goods. initViews reads brandSaleId from the
 * launching Intent and asks the presenter for the header and the first page, and the presenter
 * answers through showHeader, showGoods, showCoupon or onNoData. pageNum, pageable and query are
 * shared between the refresh listener and showGoods, which uses pageNum to decide whether a
 * response replaces the list or extends it. The countdown is a Runnable that reposts itself on
 * handler; it is stopped in onDestroy and before each refresh.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.BrandSaleDetailContract;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.BrandSaleCouponBean;
import com.lanrifen.mvp.model.bean.BrandSaleDetailGoods;
import com.lanrifen.mvp.model.bean.BrandSaleDetailHeader;
import com.lanrifen.mvp.model.bean.IDDataBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.PageableBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.mvp.presenter.BrandSaleDetailPresenter;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.home.adapter.HomeSpecialsaleDetailCouponAdapter;
import com.lanrifen.mvp.ui.home.adapter.HomeSpecialsaleDetailGoodsAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.TimeUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeSpecialsaleDetailActivity extends BaseActivity<BrandSaleDetailPresenter> implements BrandSaleDetailContract.BrandSaleView {
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_mins)
    TextView tvMins;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_offer)
    TextView tvOffer;
    @BindView(R.id.tv_text_offer)
    TextView tvTextOffer;
    @BindView(R.id.tv_valid)
    TextView tvValid;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rcy_coupon)
    RecyclerView rcyCoupon;
    @BindView(R.id.iv_specialsale_img)
    ImageView ivSpecialsaleImg;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Is 0 when the Intent carries no "brandSaleId" extra; the same id is sent with both the
     * header request and every goods request.
     */
    private long brandSaleId;
    /**
     * Request object reused for every goods page; only its brand sale id is set, once, in
     * initViews.
     */
    private IDDataBean query = new IDDataBean();

    /**
     * Paging info from the latest goods response; it stays null until showGoods first runs, and
     * its page count limits load-more.
     */
    private PageableBean pageable;
    /**
     * 1-based page of the latest goods request; pull-to-refresh resets it to 1, and showGoods
     * reads it to choose between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private HomeSpecialsaleDetailGoodsAdapter goodsAdapter;
    private HomeSpecialsaleDetailCouponAdapter couponAdapter;
    /**
     * Time left until the sale ends, lowered by 1000 on each countdown tick; it is negative when
     * the end time has already passed, and then the first tick shows zeros.
     */
    private long countdownMillis;


    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_specialsale_detail;
    }

    /**
     * The layout managers are set here, before showHeader and showGoods attach adapters. Both
     * requests go out together, so the header and the first page can arrive in either order.
     */
    @Override
    protected void initViews() {
        StatusBarUtils.applyTo(activity);
        initLayoutManagers();
        setupRefresh();

        brandSaleId = getIntent().getLongExtra("brandSaleId", 0);
        //请求品牌活动头信息
        presenter.loadBrandSaleHeader(brandSaleId);
        //请求活动商品详情
        query.setBrandSaleId(brandSaleId);
        presenter.loadBrandSaleGoods(query, pageNum, pageSize);
        setupRefresh();


    }

    /**
     * Pull-to-refresh reloads the header and page 1, and load-more asks for the next page; the
     * gestures end when showHeader, showGoods or onNoData calls finishRefresh or finishLoadMore.
     */
    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageable is only set by showGoods, so a load-more gesture before the first goods
                // response arrives only finishes the gesture. Once pageNum reaches the reported
                // page count, no further request is made.
                if (pageable == null || pageNum >= pageable.getPages()) {
                    refreshLayout.finishLoadMore();
                } else {
                    pageNum++;
                    presenter.loadBrandSaleGoods(query, pageNum, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadBrandSaleHeader(brandSaleId);
                // The pending countdown tick is removed before the header reloads, because
                // showHeader posts a fresh tick and two chains would each subtract a
                // second per tick.
                handler.removeCallbacks(countdownRunnable);
                presenter.loadBrandSaleGoods(query, pageNum, pageSize);

            }
        });
    }


    /**
     * Goods are laid out in two columns, and coupons scroll sideways in a single row.
     */
    private void initLayoutManagers() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recycleview.setLayoutManager(gridLayoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyCoupon.setLayoutManager(linearLayoutManager);

    }

    /**
     * The refresh gesture is finished before the null check, so a null header still stops the
     * spinner.
     */
    @Override
    public void showHeader(BrandSaleDetailHeader header) {
        smartRefreshLayout.finishRefresh();
        if (header == null) return;

        //banner图
        if (header.getBannerList() != null && header.getBannerList().size() > 0) {
            Glide.with(activity).load(header.getBannerList().get(0).getBannerUrl()).placeholder(R.drawable.homepage_img_brandsite1).into(ivBanner);
        }
        Glide.with(activity).load(header.getBrandLogo()).placeholder(R.drawable.homepage_img_newmansite).into(ivSpecialsaleImg);
        tvName.setText(header.getBrandName());
        tvDesc.setText(header.getBrandSaleDesc());
        tvGoodsNum.setText("在售商品" + header.getGoodsCount());
        //优惠券列表
        List<BrandSaleCouponBean> couponList = header.getAppCouponResultList();
        // Two or more coupons use the scrolling list and hide the single card, exactly one uses
        // the card, and none or a null list hides both. For example, three coupons fill rcyCoupon,
        // while one coupon fills rlCoupon.
        if (couponList != null && couponList.size() > 1) {
            rlCoupon.setVisibility(View.GONE);
            rcyCoupon.setVisibility(View.VISIBLE);
            if (couponAdapter == null) {
                couponAdapter = new HomeSpecialsaleDetailCouponAdapter(R.layout.item_specialsale_detail_coupon, couponList);
                rcyCoupon.setAdapter(couponAdapter);
            } else {
                couponAdapter.replaceData(couponList);
            }
            // The listener is set again on each header load, so its closure uses the current
            // couponList. A claim needs a logged-in user; otherwise LoginActivity opens and no
            // request is sent.
            couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        presenter.loadResidueCoupon(couponList.get(position).getCouponTemplateId());
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }

                }
            });
        } else if (couponList != null && couponList.size() == 1) {
            rlCoupon.setVisibility(View.VISIBLE);
            rcyCoupon.setVisibility(View.GONE);
            final BrandSaleCouponBean bean = couponList.get(0);
            tvTextOffer.setText(bean.getCouponName());
            tvOffer.setText(bean.getUseDesc());
            tvValid.setText(bean.getUseDate());
            // A null or empty amount leaves tvMoney unchanged, and a non-numeric string makes
            // Long.parseLong throw NumberFormatException.
            if (bean.getCouponAmount() != null && !"".equals(bean.getCouponAmount())) {
                String coupon = NumberUtils.centsToYuan(Long.parseLong(bean.getCouponAmount()));
                tvMoney.setText(coupon);
            }
            rlCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        presenter.loadResidueCoupon(bean.getCouponTemplateId());
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
            });
        } else {
            rlCoupon.setVisibility(View.GONE);
            rcyCoupon.setVisibility(View.GONE);
        }
        //倒计时
        if (header.getEndTime() == null || "".equals(header.getEndTime())) return;
        // Example: an end time 90000 ms from now gives 90000, which the tick posted next shows at
        // once.
        countdownMillis = header.getEndTime() - System.currentTimeMillis();
        handler.post(countdownRunnable);

    }

    /**
     * pageable is stored first, so the next load-more sees the new page count. Page 1 creates the
     * adapter or replaces its data, and later pages append. The item listener reads
     * goodsAdapter.getData(), so positions also match appended items.
     */
    @Override
    public void showGoods(BrandSaleDetailGoods goods) {
        pageable = goods.getPageable();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<MarketingGoodsBean> list = goods.getList();
        if (pageNum == 1) {
            if (goodsAdapter == null) {
                goodsAdapter = new HomeSpecialsaleDetailGoodsAdapter(R.layout.item_home_main_goods, list);
                recycleview.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.replaceData(list);
            }
        } else {
            goodsAdapter.addData(list);
        }

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketingGoodsBean bean = goodsAdapter.getData().get(position);
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                // The SPU id is sent as a String extra.
                intent.putExtra("goodsId", "" + bean.getGoodsSpuId());
                startActivity(intent);
            }
        });

    }

    /**
     * A successful claim only shows a toast; the header and the coupon views are not reloaded.
     */
    @Override
    public void showCoupon(ResidueCouponBean bean) {
        ToastUtils.showLong("领取成功");
    }

    /**
     * Holds only a weak reference to the activity and overrides no Handler method, so handler is
     * used just to post Runnables.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<HomeSpecialsaleDetailActivity> activityRef;

        public ActivityHandler(HomeSpecialsaleDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Uses the no-argument Handler constructor, so ticks run on the looper of the thread that
     * constructs the activity.
     */
    private Handler handler = new ActivityHandler((HomeSpecialsaleDetailActivity) activity);

    /**
     * Each tick shows the hours, minutes and seconds of countdownMillis, subtracts 1000, and
     * reposts itself a second later while the rest is not negative. Trace with 2500: it shows the
     * time, drops to 1500 and reposts; it shows again, drops to 500 and reposts; 500 is under
     * 1000, so zeros appear and the chain stops. The null checks cover ticks that run after the
     * view fields were cleared.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownMillis < 1000) {
                if (tvHour != null && tvMins != null && tvSeconds != null) {
                    tvHour.setText("00");
                    tvMins.setText("00");
                    tvSeconds.setText("00");
                }
                return;
            }
            long hours = TimeUtils.toHours(countdownMillis);
            long mins = TimeUtils.toMinutes(countdownMillis);
            long seconds = TimeUtils.toSeconds(countdownMillis);
            if (tvHour != null && tvMins != null && tvSeconds != null) {
                tvHour.setText(hours + "");
                tvMins.setText(mins + "");
                tvSeconds.setText(seconds + "");
            }
            countdownMillis -= 1000;
            if (countdownMillis >= 0)
                handler.postDelayed(countdownRunnable, 1000);
        }
    };

    /**
     * Removes any pending tick so the countdown chain does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Ends both gestures when the presenter reports no data, so neither spinner keeps running.
     */
    @Override
    public void onNoData() {
        super.onNoData();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
