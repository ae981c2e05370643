/*
 * Binds ProductDetailActivity's view fields to views found by id under the given source view, and
 * sends clicks on the tab strip to onViewClicked. A missing required view makes the constructor
 * throw through Utils, so the layout must contain every listed id. unbind clears each field and
 * the click listener and can run only once.
 */
package com.lanrifen.mvp.ui.product.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.lanrifen.R;
import com.lanrifen.mvp.ui.widget.NoScrollViewPager;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Held separately so unbind can remove the click listener after the target's field has been
   * nulled.
   */
  private View pstsTabsView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.psts_tabs, "field 'pstsTabs' and method 'onViewClicked'");
    target.pstsTabs = Utils.castView(view, R.id.psts_tabs, "field 'pstsTabs'", PagerSlidingTabStrip.class);
    pstsTabsView = view;
    // DebouncingOnClickListener lets one click through and ignores repeats that arrive before the
    // main thread has handled it, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_hints = Utils.findRequiredViewAsType(source, R.id.tv_hints, "field 'tv_hints'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivShareText = Utils.findRequiredViewAsType(source, R.id.iv_share_text, "field 'ivShareText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.pstsTabs = null;
    target.ivBack = null;
    target.iv_share = null;
    target.tv_hints = null;
    target.viewLine = null;
    target.ivShareText = null;

    pstsTabsView.setOnClickListener(null);
    pstsTabsView = null;
  }
}
