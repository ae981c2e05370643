/*
 * Member college screen made of three parts: a horizontal strip of recommended articles, an
 * auto-turning headline image banner, and four tabbed pages of MemberCollegeFragment. initViews
 * sets up the strip and tabs, then asks the presenter for head data. showHead fills the strip with
 * recommends and the banner with headline image URLs. A click on a strip item or a banner page
 * opens WebActivity with that article's URL and name; banner clicks find the article by position
 * in the saved headlines list. Two listeners keep the tab bar and pager in sync both ways, and
 * banner turning is stopped in onDestroy.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.contract.CollegeContract;
import com.lanrifen.mvp.model.bean.ArticlesBean;
import com.lanrifen.mvp.model.bean.CollegeCourseBean;
import com.lanrifen.mvp.model.bean.CollegeHeadBean;
import com.lanrifen.mvp.presenter2.CollegePresenter;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.member.adapter.MemberCollegeCenterAdapter;
import com.lanrifen.mvp.ui.member.fragment.MemberCollegeFragment;
import com.lanrifen.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员学院
 */

public class MemberCollegeActivity extends
        BaseActivity<CollegePresenter> implements
        CollegeContract.CollegeView{
    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.rcy_top)
    RecyclerView rcyTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_top_recommend)
    TextView tvTopRecommend;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_center_recommend)
    TextView tvCenterRecommend;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;

    private MemberCollegeCenterAdapter centerAdapter;
    private MemberPagerAdapter pagerAdapter;

    /**
     * Tab i shows over the fragment created with i + 1; for example, "店主进阶" at index 1 is backed
     * by newInstance(2).
     */
    private String[] tabTitles = {
            "新手入门",
            "店主进阶",
            "高班提升",
            "店主故事"
    };

    private List<MemberCollegeFragment> fragments = new ArrayList<>();
    /**
     * Latest headlines from showHead, read by position when a banner page is clicked; null until
     * data arrives.
     */
    public List<ArticlesBean> headlines;

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_member_college;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("星光学院");
        titleBar.showBackButton();
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // Starts empty; rows arrive from showHead.
        centerAdapter = new MemberCollegeCenterAdapter(null);
        centerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked row from the adapter's data and passes its articleUrl and
                // articleName as the "url" and "title" extras.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", centerAdapter.getData().get(position).articleUrl);
                intent.putExtra("title", centerAdapter.getData().get(position).articleName);
                activity.startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal, so the recommended articles scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyTop.setLayoutManager(layoutManager);
        rcyTop.setAdapter(centerAdapter);
        setupTabs();
        // Head data is requested only after the tabs and pager are built.
        presenter.loadCollegeHead();

    }

    private void setupTabs() {
        // The fragment list and adapter are created only once, so a later call reuses them.
        if (fragments.size() == 0) {
            fragments.add(MemberCollegeFragment.newInstance(1));
            fragments.add(MemberCollegeFragment.newInstance(2));
            fragments.add(MemberCollegeFragment.newInstance(3));
            fragments.add(MemberCollegeFragment.newInstance(4));
        }
        if (pagerAdapter == null) {
            pagerAdapter = new MemberPagerAdapter(getSupportFragmentManager());
        }
        // 添加选项卡
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets a custom view inflated from tab_item_member_college and holding its
            // title; no parent is given at inflation.
            View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_item_member_college, null);
            TextView tvTabTitle = tabView.findViewById(R.id.tv_tab_title);
            tvTabTitle.setText(tabTitles[i]);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The tabs are not attached through setupWithViewPager, so the two listeners below keep
        // them in step. Selecting a tab moves the pager, and swiping a page moves the tab
        // indicator.
        vp.setAdapter(pagerAdapter);
        // With four pages the farthest neighbor is 3 away, so a limit of 4 keeps every page alive
        // once it is built.
        vp.setOffscreenPageLimit(4);
        vp.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp));
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void showHead(CollegeHeadBean collegeHeadBean) {
        // A null result leaves the current strip and banner unchanged.
        if (collegeHeadBean == null) {
            return;
        }
        // Saved before the checks below, so even a null or empty list replaces the one that banner
        // clicks read.
        headlines = collegeHeadBean.headlines;
        // A missing or empty recommends list keeps whatever the strip already shows.
        if (collegeHeadBean.recommends != null && collegeHeadBean.recommends.size() > 0) {
            centerAdapter.setNewData(collegeHeadBean.recommends);
        }
        if (collegeHeadBean.headlines != null && collegeHeadBean.headlines.size() > 0) {
            List<String> bannerList = new ArrayList<>();
            // Image URLs are added in headline order, so banner position i maps to headlines entry
            // i.
            for (ArticlesBean articlesBean : collegeHeadBean.headlines) {
                bannerList.add(articlesBean.articleImageUrl);
            }
            setupBanner(bannerList);
        }
    }

    @Override
    public void showCourse(CollegeCourseBean courseBean) {

    }

    /**
     * 头条轮播
     *
     * @param bannerList 轮播图片地址
     */
    public void setupBanner(List<String> bannerList) {
        // Each banner page is inflated from item_home_newgoods_banner and bound by a
        // LocalImageHolderView to one URL from bannerList.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_newgoods_banner;
            }
        }, bannerList)
                .setCanLoop(true)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The bounds check keeps a click from reading past the current headlines
                        // list.
                        if (headlines != null && position < headlines.size()) {
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent.putExtra("url", headlines.get(position).articleUrl);
                            intent.putExtra("title", headlines.get(position).articleName);
                            activity.startActivity(intent);
                        }
                    }
                }).setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onPageSelected(int index) {
            }
        });
        convenientBanner.setPointViewVisible(true);
        // Turning runs until onDestroy stops it.
        convenientBanner.startTurning();
    }

    /**
     * 自定义Banner布局类
     */
    public class LocalImageHolderView extends Holder {
        /**
         * Set in initView from iv_banner and reused each time updateUI loads a new URL.
         */
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_banner);
            // FIT_XY stretches the image to fill the view regardless of its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Object data) {
            // bannerList holds Strings, so each page's data is an image URL.
            loadImage((String) data);
        }

        public void loadImage(String banner) {
            // Loads with 4dp rounded corners converted to pixels for this screen, showing a
            // placeholder drawable until the image arrives.
            Glide.with((Activity) activity)
                    .load(banner)
                    .transform(new RoundedCorners(DensityUtils.dp2px(activity, 4.0F)))
                    .placeholder(R.drawable.homepage_img_brandsite1)
                    .into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks the banner field for null before stopping the turning.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * No page titles are supplied, since the tab labels come from the custom tab views.
     */
    private class MemberPagerAdapter extends FragmentPagerAdapter {

        public MemberPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
