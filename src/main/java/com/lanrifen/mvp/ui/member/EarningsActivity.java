/*
 * Four-tab earnings screen. Each tab is an EarningsFragment created with its own position and
 * titled from titles, in a ViewPager linked to a SlidingTabLayout. initViews sets a white status
 * bar and a title bar whose back button finishes the activity. It then builds the fragments, the
 * adapter and the tab link in that order. The tab select listeners have empty bodies.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.ui.member.fragment.EarningsFragment;
import com.lanrifen.util.StatusBarUtils;

import java.util.ArrayList;

public class EarningsActivity extends
        SimpleActivity {


    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    private EarningsPagerAdapter pagerAdapter;
    /**
     * Index i holds the fragment created with i, matching titles[i]; for example, position 2 is
     * "已入账" and its fragment gets 2.
     */
    private ArrayList<EarningsFragment> fragments = new ArrayList<>();
    private final String[] titles = {"全部", "待入账", "已入账", "已失效"};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EarningsActivity.class));
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_earning;
    }

    @Override
    protected void initViews() {
        // The status bar is colored white to match the white title bar set below.
        StatusBarUtils.setColor(this, R.color.white);
        StatusBarUtils.setLightMode(this);
        titleBar.setTitle(R.string.returns_detailed);
        titleBar.showBackButton();
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        fragments.add(EarningsFragment.newInstance(0));
        fragments.add(EarningsFragment.newInstance(1));
        fragments.add(EarningsFragment.newInstance(2));
        fragments.add(EarningsFragment.newInstance(3));
        pagerAdapter = new EarningsPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // Linked after the adapter is set so the strip reads four pages and their titles.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private class EarningsPagerAdapter extends FragmentPagerAdapter {

        public EarningsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles and fragments both have four entries, so positions 0 to 3 each have a title.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
