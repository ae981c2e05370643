/*
 * Verifies the signed-in user by an SMS code before one of three account actions, picked from the
 * launching Intent. A "bankId" extra selects unbinding a bank card; otherwise a "wechat" extra
 * selects unbinding WeChat; otherwise the flow continues to setting a new payment password.
 * initViews reads the stored user and the extras, shows the masked phone number and ties the next
 * button's enabled state to the code field. The get-code click sends a request for the chosen mode
 * and, on a 200 reply, runs a 60-second countdown that blocks resending, and the next click
 * submits the typed code to the matching endpoint. All three modes share one countdown timer,
 * which onDestroy cancels.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.ChannelUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.event.BankCardEvent;
import com.lanrifen.mvp.model.event.BankCardChangedEvent;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AuthenticationActivity extends SimpleActivity {
    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;//获取验证码
    @BindView(R.id.bt_ok)
    TextView btOk;//下一步
    @BindView(R.id.tv_mobile)
    TextView tvMobile;//手机号码
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;//验证码
    /**
     * Stored user, read once in initViews; every request takes the phone number from it.
     */
    private LoginResultBean loginResult;
    /**
     * Phone number shown on screen, taken from the stored user in initViews.
     */
    private String mobile;
    /**
     * Bank card id from the Intent. When non-null it selects the bank-card mode and takes
     * precedence over wechat, and it is parsed to an int when the code is submitted.
     */
    private String bankId;//银行卡Id
    /**
     * WeChat extra from the Intent; only its null check is used, selecting the WeChat mode when
     * bankId is null.
     */
    private String wechat;//微信
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initViews() {
        // Must run before the mobile lookup below, which dereferences the user this returns.
        loginResult = SharedPrefs.getUser();
        bankId=getIntent().getStringExtra("bankId");
        wechat = getIntent().getStringExtra("wechat");//微信

        // Only the bank-card mode renames the button; the other two modes keep the layout's text.
        if (bankId!=null){
            btOk.setText("解除绑定");
        }
        titleLayout.setTitle("身份验证")
                .setLeftBackListener(new BaseTitle.LeftBackListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }
                });
        // Starts disabled so an empty code can't be submitted; the watcher below enables it once
        // text is entered.
        btOk.setEnabled(false);
        mobile = loginResult.getUser().getMobile();
        tvMobile.setText("+86 "+ ChannelUtils.formatMobile(mobile));

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, which holds the same text. Any non-empty
                // input, even one character, enables the button and switches its background, and
                // clearing the field reverses both.
                if (etVerificationCode.getText().toString().length() > 0) {
                    btOk.setEnabled(true);
                    btOk.setBackground(getDrawable(R.drawable.shape_verification));

                } else {
                    btOk.setEnabled(false);
                    btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One 60-second countdown ticking each second, created with the activity and started by each
     * successful send. While it runs tvGetCode stays disabled, so a new code can't be requested
     * until onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 45300 ms left shows "45s后重发".
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
            tvGetCode.setBackground(getDrawable(R.drawable.getcode_login_shape));

        }

        @Override
        public void onFinish() {
            // Re-enables the button that was disabled after a successful send, and restores its
            // label and background.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setBackground(getDrawable(R.drawable.send_verfitycode_on_bg));

        }
    };

    @OnClick({R.id.tv_get_code, R.id.bt_ok, R.id.titleLayout})
    public void onViewClicked(View view) {
        // Every bound click arrives here; the titleLayout case does nothing.
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码
                sendVerificationCode();
                break;
            case R.id.bt_ok://下一步
                submitVerificationCode();
                break;
            case R.id.titleLayout:
                break;
        }
    }

    /**
     * Sends a code request whose JSON body holds only the user's mobile number. The endpoint is
     * the bank-card, WeChat or payment-password one depending on which extra is set, checked in
     * the same order as in submitVerificationCode.
     */
    private void sendVerificationCode() {
        if (bankId!=null){//银行卡
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", loginResult.getUser().getMobile());
            JSONObject jsonObject = new JSONObject(params);
            // The map becomes a JSON string such as {"mobile":"…"}, sent as an application/json
            // body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            // addDisposable hands the subscription to the base class; the identity map below
            // passes the response on unchanged.
            addDisposable(App.getAppComponent().getModel().sendBankCardCaptcha(requestBody)
                    .compose(RxUtils.schedulers())
                    .map(new Function<CommonResultBean, CommonResultBean>() {
                @Override
                public CommonResultBean apply(CommonResultBean responseBody) throws Exception {
                    return toResult(responseBody);
                }

                CommonResultBean toResult(CommonResultBean entity) {
                    return entity;
                }
            })
                    .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                        @Override
                        public void onNext(CommonResultBean bean) {
                            handleResult(bean);
                        }

                        void handleResult(CommonResultBean bean) {
                            // Only errorCode 200 counts as success; any other reply shows the
                            // server's message and leaves the get-code button enabled for another
                            // try.
                            if (bean.getErrorCode() == 200) {//正常
                                countDownTimer.start();
                                // Disabling right after start keeps taps blocked until onFinish
                                // re-enables the button.
                                tvGetCode.setEnabled(false);
                            }else {
                                ToastUtils.showLong(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures that reach onError instead of handleResult show a fixed
                            // network-error toast, and the countdown is not started.
                            ToastUtils.showLong("网络错误！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }else if (wechat!=null){//微信
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", loginResult.getUser().getMobile());
            JSONObject jsonObject = new JSONObject(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            addDisposable(App.getAppComponent().getModel().sendWechatCaptcha(requestBody)
                    .compose(RxUtils.schedulers())
                    .map(new Function<CommonResultBean, CommonResultBean>() {
                        @Override
                        public CommonResultBean apply(CommonResultBean responseBody) throws Exception {
                            return toResult(responseBody);
                        }

                        CommonResultBean toResult(CommonResultBean entity) {
                            return entity;
                        }
                    })
                    .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                        @Override
                        public void onNext(CommonResultBean bean) {
                            handleResult(bean);
                        }

                        void handleResult(CommonResultBean bean) {
                            if (bean.getErrorCode() == 200) {//正常
                                countDownTimer.start();
                                tvGetCode.setEnabled(false);
                            }else {
                                ToastUtils.showLong(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showLong("网络错误！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }else {
            //填写刷卡密码第一步
            Map<String, Object> params = new HashMap<>();
            // The payment-password branch also sends only the mobile number, to its own code
            // endpoint.
            params.put("mobile", loginResult.getUser().getMobile());
            JSONObject jsonObject = new JSONObject(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            addDisposable(App.getAppComponent().getModel().sendPasswordCaptcha(requestBody)
                    .compose(RxUtils.schedulers())
                    .map(new Function<CommonResultBean, CommonResultBean>() {
                        @Override
                        public CommonResultBean apply(CommonResultBean responseBody) throws Exception {
                            return toResult(responseBody);
                        }

                        CommonResultBean toResult(CommonResultBean entity) {
                            return entity;
                        }
                    })
                    .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                        @Override
                        public void onNext(CommonResultBean bean) {
                            handleResult(bean);
                        }

                        void handleResult(CommonResultBean bean) {
                            if (bean.getErrorCode() == 200) {//正常
                                countDownTimer.start();
                                tvGetCode.setEnabled(false);
                            }else {
                                ToastUtils.showLong(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showLong("网络错误！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }


    }


    /**
     * Submits the typed code for the mode chosen in initViews. The button is enabled only while
     * the field has text, so a click normally carries a non-empty captcha.
     */
    private void submitVerificationCode() {
        if (bankId!=null){//解除绑定
            Map<String, Object> params = new HashMap<>();
            // parseInt makes bankCardId a JSON number, e.g. bankId "12" gives
            // {"bankCardId":12,"captcha":"…"}.
            params.put("bankCardId", Integer.parseInt(bankId));
            params.put("captcha", etVerificationCode.getText().toString());
            JSONObject jsonObject = new JSONObject(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            addDisposable(App.getAppComponent().getModel().unbindBankCard(requestBody)
                    .compose(RxUtils.schedulers())
                    .map(new Function<CommonResultBean, CommonResultBean>() {
                        @Override
                        public CommonResultBean apply(CommonResultBean responseBody) throws Exception {
                            return toResult(responseBody);
                        }

                        CommonResultBean toResult(CommonResultBean entity) {
                            return entity;
                        }
                    })
                    .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                        @Override
                        public void onNext(CommonResultBean bean) {
                            handleResult(bean);
                        }

                        void handleResult(CommonResultBean bean) {
                            if (bean.getErrorCode() == 200) {//正常
                                ToastUtils.showLong("解绑成功!");
                                // On success, BankCardEvent and BankCardChangedEvent are posted on
                                // the shared RxBus so subscribers elsewhere can refresh card data,
                                // and then this screen closes.
                                RxBus.getDefault().post(new BankCardEvent());
                                RxBus.getDefault().post(new BankCardChangedEvent());
                                finish();
                            }else {
                                ToastUtils.showLong(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showLong("网络错误！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }else if (wechat!=null){//微信解绑
            Map<String, Object> params = new HashMap<>();
            // WeChat unbinding sends only the captcha, with no mobile number or id.
            params.put("captcha", etVerificationCode.getText().toString());
            JSONObject jsonObject = new JSONObject(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            addDisposable(App.getAppComponent().getModel().unbindWechatWithCaptcha(requestBody)
                    .compose(RxUtils.schedulers())
                    .map(new Function<CommonResultBean, CommonResultBean>() {
                        @Override
                        public CommonResultBean apply(CommonResultBean responseBody) throws Exception {
                            return toResult(responseBody);
                        }

                        CommonResultBean toResult(CommonResultBean entity) {
                            return entity;
                        }
                    })
                    .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                        @Override
                        public void onNext(CommonResultBean bean) {
                            handleResult(bean);
                        }

                        void handleResult(CommonResultBean bean) {
                            if (bean.getErrorCode() == 200) {//正常
                                // Unlike the bank-card branch, WeChat success posts no RxBus event
                                // before closing.
                                ToastUtils.showLong("解绑成功!");
                                finish();
                            }else {
                                ToastUtils.showLong(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showLong("网络错误！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }else {
            //修改刷卡密码
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", loginResult.getUser().getMobile());
            // The password branch sends both the mobile number and the captcha for verification.
            params.put("captcha", etVerificationCode.getText().toString());
            JSONObject jsonObject = new JSONObject(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            addDisposable(App.getAppComponent().getModel().verifyPasswordCaptcha(requestBody)
                    .compose(RxUtils.schedulers())
                    .map(new Function<CommonResultBean, CommonResultBean>() {
                        @Override
                        public CommonResultBean apply(CommonResultBean responseBody) throws Exception {
                            return toResult(responseBody);
                        }

                        CommonResultBean toResult(CommonResultBean entity) {
                            return entity;
                        }
                    })
                    .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                        @Override
                        public void onNext(CommonResultBean bean) {
                            handleResult(bean);
                        }

                        // On a non-200 reply the server's message is shown; the user stays on
                        // this screen with the code still filled in.
                        void handleResult(CommonResultBean bean) {
                            String message = bean.getMessage();
                            if (bean.getErrorCode() == 200) {//正常
                                // Opens SetPasswordActivity and finishes this one, so going back
                                // from there skips the verification screen.
                                startActivity(new Intent(AuthenticationActivity.this, SetPasswordActivity.class));
                                finish();
                            }else {
                                ToastUtils.showLong(message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This branch shows the throwable's own message instead of the fixed
                            // network-error text used by the other branches.
                            ToastUtils.showLong(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating tvGetCode after the activity is destroyed.
        countDownTimer.cancel();
    }
}
