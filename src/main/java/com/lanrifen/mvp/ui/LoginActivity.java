/*
 * Phone-number login screen with an SMS code, plus a WeChat sign-in request. Text watchers enable
 * the send-code button at exactly 11 phone characters, and the login button once both fields are
 * non-empty. Send-code posts a JSON mobile field to presenter.submitData, and a 200 reply in
 * showResult starts a 60-second countdown. Login posts mobile and captcha to presenter.login;
 * showLogin stores the reply in loginResult and either opens the invitation-code screen or
 * completes the login. Three RxBus subscriptions close the screen on login-state, bind-phone or
 * login events, and a keyboard listener hides branding while typing.
 */
package com.lanrifen.mvp.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.subscribers.DisposableSubscriber;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.LoginContract;
import com.lanrifen.mvp.presenter4.LoginPresenter;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.BindPhoneSuccessEvent;
import com.lanrifen.mvp.model.event.LoginEvent;
import com.lanrifen.mvp.model.event.LoginStateEvent;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.ui.login.FillInvitationCodeActivity;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.InputMethodRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView, InputMethodRelativeLayout.KeyboardListener {


    /**
     * Views bound by ButterKnife from activity_login; layout is the root whose keyboard callbacks
     * reach onKeyboardStateChanged.
     */
    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.send_verify_code)
    TextView sendVerifyCode;
    @BindView(R.id.input_nickname_ll)
    LinearLayout inputNicknameLl;
    @BindView(R.id.login_button)
    TextView loginButton;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.loginpage)
    InputMethodRelativeLayout layout;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;

    private String wechatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Value of the "tab" extra from the launching intent, or null when the intent has none.
     */
    private String tabName;
    /**
     * Latest reply passed to showLogin, kept for onLoginSucceeded; it is assigned even when that
     * reply is null.
     */
    public LoginResultBean loginResult;


    @Override
    protected int getLayoutId2() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        /*
         * 订阅其它模块发出的事件
         */
        subscribeAccountEvents();
        subscribeSessionEvents();
        subscribeUserEvents();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightMode(this);
        //按钮默认值
        loginButton.setEnabled(false);
        // Both buttons start disabled because the watchers react only to later edits, not to the
        // empty initial fields.
        sendVerifyCode.setEnabled(false);
        // Empty title with a back arrow that simply closes the screen.
        titleLayout.setTitle("").showBackButton().setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        tabName = getIntent().getStringExtra("tab");
        setupInputWatchers();
        // Registers this activity for keyboard show and hide callbacks from the root layout.
        layout.setOnSizeChangedListenner(this);

    }

    /**
     * 订阅登录状态事件，收到后关闭页面
     */

    public void subscribeAccountEvents() {
        // LoginStateEvent stream moved onto the schedulers from RxUtils. The raw
        // DisposableSubscriber receives Object, so onNext casts. The subscription is passed to
        // addDisposable rather than kept in a field.
        addDisposable(RxBus.getDefault().toObservable(LoginStateEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLoginStateEvent((LoginStateEvent) o);
                    }


                    // Declared on the anonymous subscriber, so it is reachable only through
                    // onNext; any login-state event closes the screen, whatever its contents.
                    public void onLoginStateEvent(LoginStateEvent loginStateEvent) {
                        finish();
                    }


                    // Errors are swallowed; under Reactive Streams rules the subscription then
                    // ends, and no further events arrive.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * 订阅绑定手机成功事件，收到后关闭页面
     */
    public void subscribeSessionEvents() {
        addDisposable(RxBus.getDefault().toObservable(BindPhoneSuccessEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Same pattern as above: a BindPhoneSuccessEvent closes this screen.
                        onBindPhoneSuccess((BindPhoneSuccessEvent) o);
                    }

                    public void onBindPhoneSuccess(BindPhoneSuccessEvent bindPhoneSuccessEvent) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * 订阅登录事件，收到后通知账号变更并关闭页面
     */
    public void subscribeUserEvents() {
        addDisposable(RxBus.getDefault().toObservable(LoginEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLoginEvent((LoginEvent) o);
                    }

                    public void onLoginEvent(LoginEvent loginEvent) {
                        // Posts AccountChangedEvent first, so its subscribers are notified before
                        // this screen closes.
                        RxBus.getDefault().post(new AccountChangedEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @OnClick({2131362083, 2131362082, 2131362598, 2131362081, 2131362302, 2131362192})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Only the WeChat icon, login button and send-code
        // button are handled; any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.iv_wechat:
                requestWechatLogin();
                break;
            case R.id.login_button:

                // Checks length only, not digits. For example, a 10-character entry shows the
                // toast and returns before any request.
                if (inputPhone.getText().toString().length() < 11) {
                    ToastUtils.showLong("请输入正确的手机号！");
                    return;
                }
                // The code needs at least 4 characters, while the watcher only required it to be
                // non-empty.
                if (inputPassword.getText().toString().length() < 4) {
                    ToastUtils.showLong("请输入正确的验证码！");
                    return;
                }

                // Builds a JSON body with keys mobile and captcha from the raw field text, sent
                // with content type application/json.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", inputPhone.getText().toString());
                params.put("captcha", inputPassword.getText().toString());
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody
                        .create(MediaType.parse("application/json"), jsonObject.toString());
                presenter.login(body);


                break;
            case R.id.send_verify_code:
                // put declares JSONException, but a non-null key with a string value does not
                // raise it, so the catch only logs.
                JSONObject json = new JSONObject();
                try {
                    json.put("mobile", inputPhone.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse("application/json"), json.toString());
                // No length check is made here, because the watcher enables this button only while
                // the phone field holds exactly 11 characters.
                presenter.submitData(requestBody);
                break;
            default:

        }
    }


    //微信登录
    private void requestWechatLogin() {
        // If the WeChat app is not installed, no request is sent and a toast explains why.
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils.showLong("微信未安装");
            return;
        }

        // Asks WeChat for authorization with the snsapi_userinfo scope. sendReq returns at once,
        // and the user's answer comes back through the WeChat SDK, not to this method.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        App.wxApi.sendReq(req);
    }

    /**
     * Countdown of 60000 ms ticking every 1000 ms. showResult starts it and onDestroy cancels it,
     * so no tick touches views after the screen is gone.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left by integer division; for example, 59400 ms shows "59秒后重发". The
            // button keeps the inactive background while counting.
            sendVerifyCode.setText(millisUntilFinished / 1000 + "秒后重发");
            sendVerifyCode.setBackground(getDrawable(R.drawable.getcode_login_shape));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label; the active background returns only if
            // the phone field still holds exactly 11 characters.
            sendVerifyCode.setEnabled(true);
            sendVerifyCode.setBackground(getDrawable(R.drawable.getcode_login_shape));
            sendVerifyCode.setText("获取验证码");
            if (inputPhone.getText().toString().length() == 11) {
                sendVerifyCode.setEnabled(true);
                sendVerifyCode.setBackground(getDrawable(R.drawable.send_verfitycode_on_bg));
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CountDownTimer is not tied to the activity lifecycle, so pending ticks are stopped here
        // explicitly.
        countDownTimer.cancel();
    }

    @Override
    protected void initPresenterData() {
        // Runs dependency injection for this activity through the activity component.
        getActivityComponent().inject(this);
    }


    //监听输入框
    public void setupInputWatchers() {
        // Phone watcher: exactly 11 characters turns send-code on with its active background, and
        // any other length, such as 10 or 12, turns it off. The login button is then re-evaluated.
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputPhone.getText().toString().length() == 11) {
                    sendVerifyCode.setEnabled(true);
                    sendVerifyCode.setBackground(getDrawable(R.drawable.send_verfitycode_on_bg));
                } else {
                    sendVerifyCode.setEnabled(false);
                    sendVerifyCode.setBackground(getDrawable(R.drawable.getcode_login_shape));
                }

                updateLoginButtonState();
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Code watcher only re-evaluates the login button.
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Enables login once both fields hold any text; the stricter 11- and 4-character checks happen
     * in onViewClicked.
     */
    private void updateLoginButtonState() {
        if (inputPassword.getText().toString().length() > 0 && inputPhone.getText().toString().length() > 0) {
            loginButton.setEnabled(true);
            loginButton.setBackground(getDrawable(R.drawable.shape_verification));
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackground(getDrawable(R.drawable.btn_bg_normal));
        }
    }

    @Override
    public void showResult(CommonResultBean bean) {
        // Error code 200, the same value as ResultCode.SUCCESS, starts the countdown and disables
        // the button. Otherwise the server message is shown and the button is left as is.
        if (bean.getErrorCode() == 200) {
            countDownTimer.start();
            sendVerifyCode.setEnabled(false);
            ToastUtils.showLong("发送验证码成功!");
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void showLogin(LoginResultBean loginResultBean) {
        // Stored before the null check, so a null reply also replaces any earlier result.
        loginResult = loginResultBean;
        if (loginResultBean == null) {
            return;
        }
        // Status 3 opens the invitation-code screen with token, type "login" and ticket, leaving
        // this screen open. Status 4 completes the login, and any other status does nothing.
        if (loginResultBean.getLoginStatus() == 3) {
            Intent intent = new Intent(this, FillInvitationCodeActivity.class);
            intent.putExtra("token", loginResultBean.getToken());
            intent.putExtra("type", "login");
            intent.putExtra("ticket", loginResultBean.getTicket());
            startActivity(intent);
        } else if (loginResultBean.getLoginStatus() == 4) {
            onLoginSucceeded();
        }
    }


    public void onLoginSucceeded() {
        // Persists the user and token, broadcasts AccountChangedEvent, registers the user with the
        // chat launcher and JPush, then closes. This requires loginResult and its user to be
        // non-null.
        SharedPrefs.saveUser(loginResult);
        UserManager.getInstance().saveToken(loginResult.getToken());
        RxBus.getDefault().post(new AccountChangedEvent());
        ConsultLauncher.setUserInfo(loginResult.getUser().getUserTempId(), loginResult.getUser().getNickName(), loginResult.getUser().getMobile(), loginResult.getUser().getHeadImg());
        // The user temp id is parsed as an int for JPush's integer argument and also passed as the
        // alias. Integer.parseInt throws NumberFormatException if the id is not a decimal int, and
        // then finish is not reached.
        JPushInterface.setAlias(activity, Integer.parseInt(loginResult.getUser().getUserTempId()), loginResult.getUser().getUserTempId());
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        // Keeps the base handling and adds a long toast with the same message.
        super.showError(errorMsg);
        ToastUtils.showLong(errorMsg);
    }

    @Override
    public void onKeyboardStateChanged(boolean state, int height, int oldh) {
        // True means the keyboard is up: a top padding of -10 pixels, the other-login text, WeChat
        // icon and logo hidden, and the welcome text shown. False restores all of them.
        if (state) {
            layout.setPadding(0, -10, 0, 0);
            tvOther.setVisibility(View.GONE);
            ivWechat.setVisibility(View.GONE);
            ivLogo.setVisibility(View.GONE);
            tvWelcome.setVisibility(View.VISIBLE);
        } else {
            layout.setPadding(0, 0, 0, 0);
            tvOther.setVisibility(View.VISIBLE);
            ivWechat.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.VISIBLE);
            tvWelcome.setVisibility(View.GONE);
        }
    }
}
