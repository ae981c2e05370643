/*
 * Shows the account-and-security menu and sends each tapped row to its next screen, choosing that
 * screen from stored state. onResume fetches the account info and keeps wechatStatus and
 * authStatus, which onViewClicked reads later to decide between unbinding and binding WeChat and
 * to pass the authentication status on. A failed or non-200 reply leaves both fields at their
 * earlier values, which start at 0. So before any successful fetch, the WeChat row starts a bind
 * and the authentication screen receives "0".
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.subscribers.DisposableSubscriber;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.AccountsInfoBean;
import com.lanrifen.mvp.ui.my.bankcard.BankCardListActivity;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Account security: entries to the pay password, WeChat binding, the bank cards and the real-name
 * authentication.
 */
public class AccountSecurityActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.rl_pay_password)
    RelativeLayout rlPayPassword;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.rl_real_authentication)
    RelativeLayout rlRealAuthentication;

    /**
     * 1 means bound, and onViewClicked handles any other value as unbound; only the onResume reply
     * writes this field.
     */
    private int wechatStatus;
    /**
     * Passed as text to the authentication screen and stays 0 until a fetch succeeds.
     */
    private int authStatus;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initViews() {
        // setTitle returns the title bar, so the back listener can be chained onto it; back just
        // closes this screen.
        titleLayout.setTitle("账户与安全").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * The WeChat row follows the server each time the screen shows, so a binding made through
     * WeChat or an unbinding by SMS code is seen on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new request, and the subscriber is handed to addDisposable in the
        // base class.
        addDisposable(App.getAppComponent().getModel().getAccountsInfo()
                .compose(RxUtils.<AccountsInfoBean>schedulers())
                .subscribeWith(new DisposableSubscriber<AccountsInfoBean>() {
                    @Override
                    public void onNext(AccountsInfoBean info) {
                        // A non-200 code and missing data both leave the row and the stored status
                        // as they were.
                        if (info.getErrorCode() != 200 || info.getData() == null) {
                            return;
                        }
                        wechatStatus = info.getData().getWechatStatus();
                        authStatus = info.getData().getAuthStatus();
                        // Example: wechatStatus 1 shows the bound WeChat name, while 0 or any
                        // other value shows the unbound label.
                        tvWechat.setText(wechatStatus == 1 ? info.getData().getWechatName() : "未绑定");
                        // Saved as a string so the same status can also be read through
                        // UserManager.
                        UserManager.getInstance().saveWechatStatus(String.valueOf(wechatStatus));
                    }

                    // Errors are dropped silently, and the row keeps what it showed before.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @OnClick({R.id.rl_pay_password, R.id.rl_wechat, R.id.rl_bank_card, R.id.rl_real_authentication})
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
            case R.id.rl_wechat:
                // A bound WeChat is unbound after an SMS code; otherwise WeChat is asked for an
                // auth code, which WXEntryActivity binds.
                if (wechatStatus == 1) {
                    startActivity(new Intent(this, AuthenticationActivity.class).putExtra("wechat", "wechat"));
                } else if (!App.wxApi.isWXAppInstalled()) {
                    ToastUtils.showLong("微信未安装");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The state value goes out with the request and comes back with WeChat's
                    // reply, which is how that reply is marked as a binding.
                    req.state = WXEntryActivity.STATE_BIND;
                    App.wxApi.sendReq(req);
                }
                break;
            case R.id.rl_bank_card:
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.rl_real_authentication:
                // authStatus goes as a string under the extra key "states"; for example, 2 becomes
                // "2".
                startActivity(new Intent(this, RealAuthenticationActivity.class).putExtra("states", String.valueOf(authStatus)));
                break;
        }
    }
}
