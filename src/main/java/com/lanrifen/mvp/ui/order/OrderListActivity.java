/*
 * Hosts a screen of four OrderListFragment pages in a ViewPager, each paired by position with a
 * tab title. A SlidingTabLayout is driven by that pager. The starting page comes from an intent
 * extra, and the title bar's right action opens the order search screen.
 */
package com.lanrifen.mvp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;

import java.util.ArrayList;

public class OrderListActivity extends SimpleActivity {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    private OrderPagerAdapter pagerAdapter;
    /**
     * These titles follow the order of fragments, and getPageTitle indexes this array by the same
     * position, so both must keep four matching entries.
     */
    private String[] tabTitles = {"全部订单", "待付款", "待发货", "待收货"};
    private ArrayList<OrderListFragment> fragments = new ArrayList<>();
    /**
     * Defaults to 0, the first tab, when no extra is given.
     */
    private int currentIndex = 0;

    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("it_myorder_current_index", index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("我的订单");
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.setLeftBackListener(this::finish);
        titleBar.setRightImage(R.drawable.order_detail_findfind);
        titleBar.setRightTextListener(() -> {
            startActivity(new Intent(activity, OrderSearchActivity.class));
        });
        currentIndex = getIntent().getIntExtra("it_myorder_current_index", 0);
        // Each page gets a numeric code and an empty string; the codes follow the order of the
        // tabs.
        fragments.add(OrderListFragment.newInstance(201, ""));
        fragments.add(OrderListFragment.newInstance(202, ""));
        fragments.add(OrderListFragment.newInstance(203, ""));
        fragments.add(OrderListFragment.newInstance(204, ""));

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // This must come after setAdapter, because the tab strip reads its titles from the pager's
        // adapter and rejects a pager that has none.
        stl.setViewPager(vp);

        // A limit of 4 keeps every page alive, so switching tabs does not rebuild the other pages'
        // views.
        vp.setOffscreenPageLimit(4);
        vp.setCurrentItem(currentIndex);
    }

    /**
     * Returns the pre-built fragments instead of creating new ones in getItem.
     * FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
     * position.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
