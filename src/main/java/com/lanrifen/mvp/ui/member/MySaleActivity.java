/*
 * Shows the user's sales in five tabs, with one MySaleFragment per entry in titles, using a
 * SlidingTabLayout over a ViewPager. start passes the tab to open as an extra. initViews reads
 * that extra back (default 0), builds fragments with indices 0 to 4, sets the adapter, links the
 * tab strip to the pager and then selects the page. The adapter takes its count from fragments and
 * its labels from titles, so the two must keep the same length and order.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.ui.member.fragment.MySaleFragment;

import java.util.ArrayList;

public class MySaleActivity extends SimpleActivity {
  private int currentIndex;

  /**
   * @param activity    activity
   * @param currentItem 当前item
   */
  public static void start(Activity activity, int currentItem) {
    Intent intent = new Intent(activity, MySaleActivity.class);
    // This key must match the one read in initViews. ViewPager clamps an index outside 0 to 4 to
    // the nearest page.
    intent.putExtra("it_mysale_current_index", currentItem);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_order;
  }

  private String[] titles = {
      "全部", "待付款", "待发货", "待收货", "已完成"
  };
  private ArrayList<MySaleFragment> fragments = new ArrayList<>();

  @Override
  protected void initViews() {
    titleBar.setTitle("我的销售");
    titleBar.showBackButton();
    titleBar.setBackgroundResource(R.color.white);
    titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
      @Override
      public void onBackClick() {
        finish();
      }
    });
    currentIndex = getIntent().getIntExtra("it_mysale_current_index", 0);
    fragments.add(MySaleFragment.newInstance(0));
    fragments.add(MySaleFragment.newInstance(1));
    fragments.add(MySaleFragment.newInstance(2));
    fragments.add(MySaleFragment.newInstance(3));
    fragments.add(MySaleFragment.newInstance(4));

    // The fragments are added before the adapter is set, because setting it makes the pager read
    // getCount, which is fragments.size().
    pagerAdapter = new MySalePagerAdapter(getSupportFragmentManager());
    vp.setAdapter(pagerAdapter);
    stl.setViewPager(vp);
    // A limit of 5 keeps all the other pages alive, so switching tabs does not destroy and rebuild
    // their fragment views.
    vp.setOffscreenPageLimit(5);
    // The page is selected after setViewPager so the tab strip follows the pager to the requested
    // tab.
    vp.setCurrentItem(currentIndex);

    stl.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
  }

  private MySalePagerAdapter pagerAdapter;

  @BindView(R.id.stl)
  SlidingTabLayout stl;
  private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
  @BindView(R.id.vp)
  ViewPager vp;

  @BindView(R.id.titleBar)
  BaseTitle titleBar;

  /**
   * Returns the prebuilt fragment for each position. FragmentPagerAdapter calls getItem only when
   * the FragmentManager does not already hold a fragment for that position.
   */
  private class MySalePagerAdapter extends FragmentPagerAdapter {

    public MySalePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // position runs from 0 to getCount() - 1, so titles needs at least as many entries as
      // fragments.
      return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }
}
