/*
 * Team member detail screen with three tabs that page through TeamMemberDetailFragment instances.
 * initViews creates one fragment per tab, with arguments 410, 411 and 412, and hands them to a
 * FragmentPagerAdapter set on the ViewPager. The SlidingTabLayout then mirrors the pager. The
 * adapter reads fragments and pageTitles by the same position, so both must keep the same length
 * and order.
 */
package com.lanrifen.mvp.ui.member;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanrifen.R;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.ui.member.fragment.TeamMemberDetailFragment;
import com.lanrifen.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * 团队成员详情
 */
public class TeamMemberDetailActivity extends SimpleActivity {

    @BindView(R.id.ic_left)
    ImageView icLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_remind_add_wechat)
    TextView tvRemindAddWechat;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    private TeamMemberPagerAdapter pagerAdapter;
    /**
     * Filled once in initViews; index i pairs with pageTitles[i].
     */
    private ArrayList<TeamMemberDetailFragment> fragments = new ArrayList<>();
    private final String[] pageTitles = new String[]{"商品销售", "礼包销售", "足迹"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);

        fragments.add(TeamMemberDetailFragment.newInstance(410));
        fragments.add(TeamMemberDetailFragment.newInstance(411));
        fragments.add(TeamMemberDetailFragment.newInstance(412));
        pagerAdapter = new TeamMemberPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);

        // Must come after vp.setAdapter, because the tab strip builds its tabs from the pager
        // adapter's titles.
        stl.setViewPager(vp);
        stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private class TeamMemberPagerAdapter extends FragmentPagerAdapter {

        public TeamMemberPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the three titles throws ArrayIndexOutOfBoundsException, so adding a
            // fragment needs a matching title.
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter asks for it only when the
            // fragment manager doesn't already hold that page.
            return fragments.get(position);
        }
    }
}
