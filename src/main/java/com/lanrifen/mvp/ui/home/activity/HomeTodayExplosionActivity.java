/*
 * Shows a list of hot-sale goods under a header with a countdown, and resizes a top background
 * image as the list is pulled or scrolled. initViews sets up the RecyclerView and its listeners,
 * then asks the presenter for the list. showTodayExplosion shows the result: element 0 carries the
 * timestamps and the rest become rows. The header and adapter are built from the first usable
 * result and reused afterward, while countDownTask, posted through handler, counts remainingMillis
 * down once a second. topBgHeight and scrollOffset are shared by the pull and scroll listeners,
 * and onDestroy stops any pending tick.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.TodayExplosionContract;
import com.lanrifen.mvp.model.bean.TodayExplosionMapBean;
import com.lanrifen.mvp.presenter.TodayExplosionPresenter;
import com.lanrifen.mvp.ui.home.adapter.HomeTodayExplosionAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.TimeUtils;
import com.lanrifen.util.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 今日爆款
 */
public class HomeTodayExplosionActivity extends BaseActivity<TodayExplosionPresenter> implements TodayExplosionContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    /**
     * Header views, null until the first list with at least two elements builds the header;
     * countDownTask checks them for that reason.
     */
    private TextView descView;
    private TextView hourView;
    private TextView minsView;
    private TextView secondsView;
    private TextView fromStartView;
    private HomeTodayExplosionAdapter adapter;
    //今日爆款状态 1：未开始 2：已开始
    private int state = 1;
    /**
     * Milliseconds left on the header countdown, set by showTodayExplosion and lowered by 1000 on
     * each run of countDownTask.
     */
    private long remainingMillis;
    /**
     * Natural height of ivTopBg, read once at its first pre-draw; while it is 0 neither the pull
     * listener nor the scroll listener resizes the image.
     */
    private int topBgHeight = 0;
    /**
     * Running sum of every vertical scroll delta, which gives how far the list has moved from its
     * top; it is not reset when the rows are replaced.
     */
    private int scrollOffset = 0;
    /**
     * Runs countDownTask; ActivityHandler adds no message handling, so this is used only to post
     * and remove that task.
     */
    private Handler handler = new ActivityHandler((HomeTodayExplosionActivity) activity);


    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_today_explosion;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparent(activity);
        initViews2();
        // The result is shown by showTodayExplosion, which relies on the layout manager and
        // listeners set up just above.
        presenter.getTodayExplosionList();
    }

    private void initViews2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshLayout, boolean isDragging, float percent, int moveYDistance, int bottomHeight, int extendHeight) {
                super.onHeaderMoving(refreshLayout, isDragging, percent, moveYDistance, bottomHeight, extendHeight);
                // Stretches the image by the pull distance: a measured height of 300 px pulled
                // down 40 px gives 340 px.
                if (moveYDistance > 0 && topBgHeight > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTopBg.getLayoutParams();
                    layoutParams.height = topBgHeight + moveYDistance;
                    ivTopBg.setLayoutParams(layoutParams);
                }
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                if(topBgHeight>0){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTopBg.getLayoutParams();
                    // Shrinks the image by the distance scrolled, clamped at 0: height 300 with
                    // offset 120 gives 180, and offset 350 gives 0.
                    if(topBgHeight-scrollOffset>0){
                        layoutParams.height = topBgHeight-scrollOffset;
                    }else{
                        layoutParams.height = 0;
                    }
                    ivTopBg.setLayoutParams(layoutParams);
                }
            }
        });
        ivTopBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first means the height is read only once, before either
                // listener has changed it.
                ivTopBg.getViewTreeObserver().removeOnPreDrawListener(this);
                topBgHeight = ivTopBg.getHeight();
                return true;
            }
        });
    }

    @Override
    public void showTodayExplosion(List<TodayExplosionMapBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Element 0 holds only the start, end and next-day timestamps; a list of one element has
        // no rows, so the screen is left as it was.
        TodayExplosionMapBean todayExplosionMapBean = list.get(0);
        if (list.size() <= 1) {
            return;
        }
        // A view over the rows after element 0; the click listener below looks items up in it by
        // position.
        final List<TodayExplosionMapBean> items = list.subList(1, list.size());
        // State is 1 while today's start time is still ahead, else 2; it reaches the adapter only
        // when the adapter is first created.
        if (todayExplosionMapBean.getTodayStartDate() - System.currentTimeMillis() > 0) {
            state = 1;
        } else {
            state = 2;
        }
        // The header and its text views are built only once; later results only replace the rows,
        // keeping the header, state and next-day time given at construction.
        if (adapter == null) {
            adapter = new HomeTodayExplosionAdapter(items, state, todayExplosionMapBean.getTomorrowStartDate());
            recycleview.setAdapter(adapter);
            View headeView = LayoutInflater.from(activity).inflate(R.layout.layout_today_explosion_header, null);
            descView = headeView.findViewById(R.id.tv_desc);
            hourView = headeView.findViewById(R.id.tv_hour);
            minsView = headeView.findViewById(R.id.tv_mins);
            secondsView = headeView.findViewById(R.id.tv_seconds);
            fromStartView = headeView.findViewById(R.id.tv_from_start);
            adapter.setHeaderView(headeView);
        } else {
            adapter.replaceData(items);
        }
        // Set again on every result so the listener reads the latest items list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodayExplosionMapBean item = items.get(position);
                long id = -1;
                // Type 2 rows open today's goods and type 3 rows open tomorrow's; any other type
                // keeps -1 and opens nothing.
                if (item.getItemType() == 2) {
                    id = item.getTodayHotGoodsDTO().getGoodsSpuId();
                } else if (item.getItemType() == 3) {
                    id = item.getTomorrowGoodsDTO().getGoodsSpuId();
                }
                if (id != -1) {
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    // The goods id is passed to the detail screen as a string.
                    intent.putExtra("goodsId", id + "");
                    startActivity(intent);
                }
            }
        });
        // Before the start, the countdown runs to the start time; after it, to the end time. Each
        // call replaces any running tick chain.
        handler.removeCallbacks(countDownTask);
        if (todayExplosionMapBean.getTodayStartDate() - System.currentTimeMillis() > 0) {
            // For a start 90,000 ms ahead, remainingMillis is 90,000 and the countdown runs about
            // 90 ticks before showing zeros.
            remainingMillis = todayExplosionMapBean.getTodayStartDate() - System.currentTimeMillis();
            handler.post(countDownTask);
            state = 1;
            descView.setText("抢购即将开始！");
            fromStartView.setText("距开始");
        } else {
            // Once started, the countdown targets today's end time instead; if that time has
            // already passed, remainingMillis is negative and the first tick shows zeros.
            remainingMillis = todayExplosionMapBean.getTodayEndDate() - System.currentTimeMillis();
            handler.post(countDownTask);
            state = 2;
            descView.setText("抢购即将结束！");
            fromStartView.setText("仅剩");
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so countDownTask no longer runs or reposts after the activity
        // is destroyed.
        handler.removeCallbacks(countDownTask);
        super.onDestroy();
    }

    private static class ActivityHandler extends Handler {

        WeakReference<HomeTodayExplosionActivity> activityRef;

        public ActivityHandler(HomeTodayExplosionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Each run shows remainingMillis split by TimeUtils into hours, minutes and seconds as plain
     * numbers, then lowers it by 1000 and posts itself again one second later.
     */
    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Under one second it shows 00 in all three fields and does not repost, which ends the
            // chain.
            if (remainingMillis < 1000) {
                if (hourView != null && minsView != null && secondsView != null) {
                    hourView.setText("00");
                    minsView.setText("00");
                    secondsView.setText("00");
                }
            } else {
                long hours = TimeUtils.toHours(remainingMillis);
                long mins = TimeUtils.toMinutes(remainingMillis);
                long seconds = TimeUtils.toSeconds(remainingMillis);

                if (hourView != null && minsView != null && secondsView != null) {
                    hourView.setText(hours + "");
                    minsView.setText(mins + "");
                    secondsView.setText(seconds + "");
                }
                // Example: 2,500 ms is shown, becomes 1,500 and reposts; 1,500 becomes 500 and
                // reposts; 500 then shows zeros and stops.
                remainingMillis = remainingMillis - 1000;
                if (remainingMillis >= 0) {
                    handler.postDelayed(countDownTask, 1000);
                }
            }
        }
    };
}
