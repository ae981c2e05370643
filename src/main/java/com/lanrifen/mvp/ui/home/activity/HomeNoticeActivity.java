/*
 * On every resume the presenter reloads the unread counts, and showNoticeCount writes each count
 * into its badge through showCount. Tapping a row sends a notice-detail request for that category
 * code and opens the list at once, without waiting for the reply. Returning from the list resumes
 * this activity, which reloads the counts.
 */
package com.lanrifen.mvp.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.mvp.contract.home.NoticeCountContract;
import com.lanrifen.mvp.model.bean.NoticenInfoCountBean;
import com.lanrifen.mvp.presenter.NoticeCountPresenter;

/**
 * Notice centre: one row each for system, feedback and profit notices with its unread count. The
 * counts are reloaded on every resume, so they drop after the user has read a list.
 */
public class HomeNoticeActivity extends BaseActivity<NoticeCountPresenter> implements NoticeCountContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_system)
    RelativeLayout rlSystem;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.rl_profit)
    RelativeLayout rlProfit;
    @BindView(R.id.tv_system_num)
    TextView tvSystemNum;
    @BindView(R.id.tv_profit_num)
    TextView tvProfitNum;
    @BindView(R.id.tv_feedback_num)
    TextView tvFeedbackNum;

    /**
     * Starts the notice centre with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_home_notice;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded here rather than in initViews so the badges are fresh after returning from a list
        // screen.
        presenter.loadNoticeCount();
    }

    @Override
    public void showNoticeCount(NoticenInfoCountBean bean) {
        // A null reply leaves the badges as they were.
        if (bean == null) {
            return;
        }
        showCount(tvSystemNum, bean.getSystemInformNum());
        showCount(tvFeedbackNum, bean.getFeedBackInformNum());
        showCount(tvProfitNum, bean.getIncomeInformNum());
    }

    /**
     * A count of 0 hides the badge.
     */
    private void showCount(TextView view, int count) {
        // For example, 5 shows "5", while 0 or a negative count hides the badge.
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_system, R.id.rl_feedback, R.id.rl_profit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opening a list marks its category read (1 system, 3 feedback, 2 income).
            case R.id.rl_system:
                // The detail request is sent before the list opens, and its reply is not awaited.
                presenter.loadNoticeDetail("1");
                HomeNoticeSystemActivity.start(activity);
                break;
            case R.id.rl_feedback:
                presenter.loadNoticeDetail("3");
                HomeNoticeFeedbackActivity.start(activity);
                break;
            case R.id.rl_profit:
                presenter.loadNoticeDetail("2");
                startActivity(new Intent(activity, HomeNoticeProfitActivity.class));
                break;
        }
    }
}
