/*
 * Fixed confirmation screen opened after a withdrawal request. It sets the title bar to "提现" on a
 * white background with a back action that closes the screen, and it always shows the success
 * image with a note that the funds are expected within 48 hours.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;

public class WithDrawalResultActivity extends SimpleActivity {
    @BindView(R.id.iv_withdrawal_result)
    ImageView ivWithdrawalResult;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * No extras are put on the intent; the screen reads nothing from its caller.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, WithDrawalResultActivity.class);
        activity.startActivity(starter);

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_withdrawal_result;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("提现");
        titleBar.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));

        // The image and text are fixed, so this screen looks the same whatever the request
        // returned.
        ivWithdrawalResult.setImageResource(R.drawable.ic_members_successful);
        tvDesc.setText("预计48小时内到账");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
