/*
 * Shows a full-screen splash with a banner image and a one-second countdown that reposts itself on
 * a Handler. When the count reaches zero, or the user taps the counter, it opens MainActivity and
 * finishes. Tapping the image does the same and also opens the banner's target. The banner comes
 * from a serialized BannerBean in the launching intent, and onDestroy cancels the pending tick.
 */
package com.lanrifen.mvp.ui;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrifen.R;
import com.lanrifen.banner.BannerJumper;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.util.StatusBarUtils;

public class WelcomeActivity extends SimpleActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private BannerBean bannerBean;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_welcome;
    }


    Handler handler = new Handler();
    /**
     * Starting value of the countdown: the label reads 3, 2, 1, 0 a second apart, and on the tick
     * that shows 0 the main screen opens, about three seconds after launch.
     */
    private int countdown = 3;

    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The view binding's unbind sets tvTime to null, so a tick that arrives after
            // unbinding only skips the label.
            if (tvTime != null) {
                tvTime.setText(countdown + " 跳过");
            }
            if (countdown == 0) {
                MainActivity.start(activity);
                // Drops any tick still queued so that MainActivity is not started a second time.
                handler.removeCallbacks(countdownTask);
                finish();
            } else {
                countdown--;
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The intent must carry extras holding a "bannerBean" entry; if either is missing, this
        // line or the Glide call throws NullPointerException.
        bannerBean = (BannerBean) getIntent().getExtras().getSerializable("bannerBean");

        Glide.with(activity).load(bannerBean.getBannerUrl()).into(ivImg);

        // post rather than postDelayed, so the first value appears at once.
        handler.post(countdownTask);
    }


    @Override
    protected void onDestroy() {
        // Without this a queued tick could start MainActivity after this screen is gone.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @OnClick({R.id.iv_img, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // Cancels the countdown first so that a tick cannot launch MainActivity a second
                // time while this tap is handled.
                handler.removeCallbacks(countdownTask);
                MainActivity.start(activity);
                BannerJumper.openBannerTarget(activity, bannerBean);
                finish();
                break;
            case R.id.tv_time:
                MainActivity.start(activity);
                handler.removeCallbacks(countdownTask);
                finish();
                break;
        }
    }
}
