/*
 * Shows invited people in two tabs, each a TeamFragment, under a white title bar with a back
 * button. start stores the tab to open as an extra. initViews reads that extra (default 0), builds
 * the two fragments, attaches the adapter and tab strip, and only then selects the page. The
 * adapter uses fragments for pages and titles for labels, so the two need the same length and
 * order.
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
import com.lanrifen.mvp.ui.member.fragment.TeamFragment;

import java.util.ArrayList;

public class TeamActivity extends SimpleActivity {
  private TeamPagerAdapter pagerAdapter;
  private int currentIndex;

  /**
   * @param activity    activity
   * @param currentItem 当前item
   */
  public static void start(Activity activity, int currentItem) {
    Intent intent = new Intent(activity, TeamActivity.class);
    intent.putExtra("it_team_index", currentItem);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_team;
  }

  private final String[] titles = {
      "已邀会员", "已邀粉丝"
  };
  private ArrayList<TeamFragment> fragments = new ArrayList<>();

  @Override
  protected void initViews() {
    titleBar.setTitle(R.string.friends);
    titleBar.showBackButton();
    titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
      @Override
      public void onBackClick() {
        finish();
      }
    });
    titleBar.setBackgroundResource(R.color.white);
    // With no intent, currentIndex stays 0; a missing extra also gives 0.
    if (getIntent() != null) {
      currentIndex = getIntent().getIntExtra("it_team_index", 0);
    }

    // Each fragment gets its own argument, and their order must match titles, since the adapter
    // pairs them by position.
    fragments.add(TeamFragment.newInstance(403));
    fragments.add(TeamFragment.newInstance(404));

    pagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
    vp.setAdapter(pagerAdapter);
    stl.setViewPager(vp);
    stl.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
    // Selected after setViewPager so the strip highlights the chosen tab; ViewPager clamps a value
    // above 1 to the last page.
    vp.setCurrentItem(currentIndex);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @BindView(R.id.stl)
  SlidingTabLayout stl;
  @BindView(R.id.vp)
  ViewPager vp;

  @BindView(R.id.titleBar)
  BaseTitle titleBar;

  /**
   * Returns the prebuilt fragment for each position rather than creating one, so getItem always
   * hands back one of the same two instances.
   */
  private class TeamPagerAdapter extends FragmentPagerAdapter {

    public TeamPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }
}
