package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.ui.my.bankcard.BankCardListActivity;

/**
 * Account security: entries to the pay password, the bank cards and the real-name authentication.
 */
public class AccountSecurityActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.rl_pay_password)
    RelativeLayout rlPayPassword;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.rl_real_authentication)
    RelativeLayout rlRealAuthentication;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("账户与安全").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_pay_password, R.id.rl_bank_card, R.id.rl_real_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_password:
                // A set pay password is changed after the old one is confirmed; a first one is
                // set directly.
                if (UserManager.getInstance().isPayPasswordSet()) {
                    startActivity(new Intent(this, OriginalPasswordActivity.class));
                } else {
                    startActivity(new Intent(this, SetPasswordActivity.class));
                }
                break;
            case R.id.rl_bank_card:
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.rl_real_authentication:
                RealAuthenticationActivity.launch(this);
                break;
        }
    }
}
