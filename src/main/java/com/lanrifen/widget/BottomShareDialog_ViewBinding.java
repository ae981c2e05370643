/*
 * Binds BottomShareDialog's view fields and click handlers, and is invoked by ButterKnife.bind.
 * The constructor looks up each id in the source view and assigns it to the dialog's
 * package-visible fields. It also attaches one listener per clickable icon, and each listener
 * forwards to onViewClicked. unbind reverses all of this: it nulls the fields and detaches the
 * listeners, and a second call throws.
 */
package com.lanrifen.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the dialog's fields are
   * cleared.
   */
  private View deleteView;
  private View friendsCircleView;
  private View friendsView;
  private View weixinView;

  @UiThread
  public BottomShareDialog_ViewBinding(final BottomShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type. The quoted text
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Clickable ids are found and cast in two steps so the raw view can also be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks causes at most one
    // share or dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_friend_circle_content = Utils.findRequiredViewAsType(source, R.id.tv_friend_circle_content, "field 'tv_friend_circle_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_friends_circle, "field 'iv_friends_circle' and method 'onViewClicked'");
    target.iv_friends_circle = Utils.castView(view, R.id.iv_friends_circle, "field 'iv_friends_circle'", ImageView.class);
    friendsCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_friend_content = Utils.findRequiredViewAsType(source, R.id.tv_friend_content, "field 'tv_friend_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_friends, "field 'iv_friends' and method 'onViewClicked'");
    target.iv_friends = Utils.castView(view, R.id.iv_friends, "field 'iv_friends'", ImageView.class);
    friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_text_copy = Utils.findRequiredViewAsType(source, R.id.cl_text_copy, "field 'cl_text_copy'", LinearLayout.class);
    target.cl_pic_save = Utils.findRequiredViewAsType(source, R.id.cl_pic_save, "field 'cl_pic_save'", LinearLayout.class);
    target.tv_friend_content_weixin = Utils.findRequiredViewAsType(source, R.id.tv_friend_content_weixin, "field 'tv_friend_content_weixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_friends_weixin, "field 'iv_friends_weixin' and method 'onViewClicked'");
    target.iv_friends_weixin = Utils.castView(view, R.id.iv_friends_weixin, "field 'iv_friends_weixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_center is bound last and has no listener. It is only toggled by setShareMode.
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomShareDialog target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, setContentText and setTitleText become no-ops, while setShareMode
    // would throw.
    target.tv_title = null;
    target.tv_content = null;
    target.iv_delete = null;
    target.tv_friend_circle_content = null;
    target.iv_friends_circle = null;
    target.tv_friend_content = null;
    target.iv_friends = null;
    target.cl_text_copy = null;
    target.cl_pic_save = null;
    target.tv_friend_content_weixin = null;
    target.iv_friends_weixin = null;
    target.ll_center = null;

    // Detaching listeners stops later taps from reaching the dialog through the stale target.
    deleteView.setOnClickListener(null);
    deleteView = null;
    friendsCircleView.setOnClickListener(null);
    friendsCircleView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
