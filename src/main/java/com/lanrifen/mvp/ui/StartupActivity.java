/*
 * Launch screen. It switches the window to fullscreen and reads the first-use flag: on first use
 * it opens GuideActivity and finishes at once. Otherwise a background thread reads the cached
 * banner, waits one second, and opens WelcomeActivity with that banner, or MainActivity when none
 * is cached. It then finishes this screen.
 */
package com.lanrifen.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.ProfileContract;
import com.lanrifen.mvp.presenter4.SettingsPresenter;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.util.SharedPrefs;

/**
 * 启动页
 */
public class StartupActivity extends BaseActivity<SettingsPresenter> implements ProfileContract {

  @BindView(R.id.linearLayout)
  LinearLayout linearLayout;
  @Override
  protected void initPresenterData() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_startup;
  }

  @Override
  protected void initViews() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Only reads the flag; nothing here changes it.
    boolean isFirstUse = SharedPrefs.getInstance().isFirstUse();
    if (isFirstUse){// 是第一次启动
      Intent intent = new Intent(this, GuideActivity.class);
      startActivity(intent);
      finish();
    }else {// 不是第一次启动
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            // The banner is read before the delay, so whatever is cached at this moment decides
            // the next screen.
            BannerBean banner = SharedPrefs.getInstance().getBanner();
            Thread.sleep(1000);
            if (banner != null){
              Intent intent = new Intent(activity, WelcomeActivity.class);
              Bundle bundle = new Bundle();
              // Passed as a Serializable extra under "bannerBean".
              bundle.putSerializable("bannerBean",banner);
              intent.putExtras(bundle);
              startActivity(intent);
            }else {
              MainActivity.start(activity);
            }
            finish();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }).start();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
