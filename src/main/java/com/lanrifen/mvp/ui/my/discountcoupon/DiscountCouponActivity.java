/*
 * Shows the user's coupons as three swipeable tabs. Three DiscountFragment instances are created
 * in order with the query types 1, 2 and 3. A pager adapter serves them by position, alongside the
 * matching tab title. The sliding tab layout follows the ViewPager.
 */
package com.lanrifen.mvp.ui.my.discountcoupon;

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

/**
 * My coupons: one DiscountFragment tab per coupon state.
 */
public class DiscountCouponActivity extends SimpleActivity {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Titles are matched to fragments by position; the query types 1 to 3 go with them in order.
     */
    private final String[] tabTitles = {"未使用", "已使用", "已过期"};
    /**
     * Filled once in initViews; the adapter reads it by position, so its order must match
     * tabTitles.
     */
    private ArrayList<DiscountFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("我的优惠券");
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        titleBar.setLeftBackListener(this::finish);
        fragments.add(DiscountFragment.newInstance(1));
        fragments.add(DiscountFragment.newInstance(2));
        fragments.add(DiscountFragment.newInstance(3));
        // The adapter is set before setViewPager, because the tab layout builds its tabs from the
        // adapter's count and titles.
        vp.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        stl.setViewPager(vp);
        // With three pages, a limit of 3 keeps every tab's view alive, so switching tabs does not
        // rebuild a list or reload it.
        vp.setOffscreenPageLimit(3);
    }

    private class CouponPagerAdapter extends FragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must stay below the three titles, so fragments and tabTitles have to
            // grow together.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
