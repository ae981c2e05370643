/*
 * Finds the college screen's views in an inflated layout, writes them into the activity's fields,
 * and clears them again on unbind. The constructor resolves each id in source with
 * Utils.findRequiredViewAsType. That call fails if a view is missing or has the wrong class, so
 * the layout must contain all eight ids. unbind may run only once, because it clears target first.
 */
package com.lanrifen.mvp.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class MemberCollegeActivity_ViewBinding implements Unbinder {
  private MemberCollegeActivity target;

  @UiThread
  public MemberCollegeActivity_ViewBinding(MemberCollegeActivity target, View source) {
    this.target = target;

    // The quoted field description is what Butter Knife puts in its error message when the id is
    // absent or the view has another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitle.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvTopRecommend = Utils.findRequiredViewAsType(source, R.id.tv_top_recommend, "field 'tvTopRecommend'", TextView.class);
    target.rcyTop = Utils.findRequiredViewAsType(source, R.id.rcy_top, "field 'rcyTop'", RecyclerView.class);
    target.tvCenterRecommend = Utils.findRequiredViewAsType(source, R.id.tv_center_recommend, "field 'tvCenterRecommend'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCollegeActivity target = this.target;
    // A null target means unbind has already run, so a second call stops here instead of nulling
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is reset before the fields so that any later unbind sees the null and throws.
    this.target = null;

    // Setting the fields to null drops the activity's references to these views once the binding
    // is released.
    target.titleBar = null;
    target.convenientBanner = null;
    target.tvTopRecommend = null;
    target.rcyTop = null;
    target.tvCenterRecommend = null;
    target.appbarLayout = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
