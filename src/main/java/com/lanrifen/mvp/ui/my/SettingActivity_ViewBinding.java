/*
 * Binds SettingActivity's eight clickable rows and its title bar by id into the activity's fields
 * when the layout is ready. Each row's click goes through ButterKnife's debouncing listener to the
 * single onViewClicked(View), which receives the clicked view so it can tell the rows apart. The
 * bound views are also kept in this object's own fields, so that unbind can detach every listener
 * after it has cleared the activity's fields.
 */
package com.lanrifen.mvp.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private SettingActivity target;

  /**
   * Each click view is kept here, apart from the activity's field, so unbind can still reach it
   * and remove its listener after that field is nulled.
   */
  private View viewRlSecurity;

  private View viewRlPersonalInfo;

  private View viewRlManageAddress;

  private View viewRlClearCache;

  private View viewRlMessageSet;

  private View viewRlAbout;

  private View viewRlFeelBack;

  private View viewBtLogout;

  /**
   * Must run once the content view exists; a missing id or a view of the wrong class fails at once
   * instead of on first use.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not in the layout, and it puts
    // the description string into the message.
    view = Utils.findRequiredView(source, R.id.rl_security, "field 'rlSecurity' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout and fails, naming the field, if the layout
    // uses another class.
    target.rlSecurity = Utils.castView(view, R.id.rl_security, "field 'rlSecurity'", RelativeLayout.class);
    viewRlSecurity = view;
    // The debouncing listener drops a second quick tap, so a row cannot open its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row calls the same handler with the tapped view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo' and method 'onViewClicked'");
    target.rlPersonalInfo = Utils.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    viewRlPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage_address, "field 'rlManageAddress' and method 'onViewClicked'");
    target.rlManageAddress = Utils.castView(view, R.id.rl_manage_address, "field 'rlManageAddress'", RelativeLayout.class);
    viewRlManageAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_set, "field 'rlMessageSet' and method 'onViewClicked'");
    target.rlMessageSet = Utils.castView(view, R.id.rl_message_set, "field 'rlMessageSet'", RelativeLayout.class);
    viewRlMessageSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feel_back, "field 'rlFeelBack' and method 'onViewClicked'");
    target.rlFeelBack = Utils.castView(view, R.id.rl_feel_back, "field 'rlFeelBack'", RelativeLayout.class);
    viewRlFeelBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout button is bound as a TextView, and its clicks go to the same handler as the rows.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", TextView.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar is bound without a click listener.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
  }

  /**
   * Releases the views so the activity no longer holds them after destruction.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of failing later on nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.rlSecurity = null;
    target.rlPersonalInfo = null;
    target.rlManageAddress = null;
    target.rlClearCache = null;
    target.rlMessageSet = null;
    target.rlAbout = null;
    target.rlFeelBack = null;
    target.btLogout = null;
    target.titleLayout = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewRlSecurity.setOnClickListener(null);
    viewRlSecurity = null;
    viewRlPersonalInfo.setOnClickListener(null);
    viewRlPersonalInfo = null;
    viewRlManageAddress.setOnClickListener(null);
    viewRlManageAddress = null;
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlMessageSet.setOnClickListener(null);
    viewRlMessageSet = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlFeelBack.setOnClickListener(null);
    viewRlFeelBack = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
  }
}
