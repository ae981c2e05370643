/*
 * Ties a phone number to the "ticket" string passed in the launching Intent, using an SMS-style
 * code. The user types an 11-character number to enable the code button, requests a code, then
 * submits number, code and ticket. The reply either opens FillInvitationCodeActivity or saves the
 * session, posts BindPhoneSuccessEvent and closes. Text watchers keep both buttons' enabled state
 * and backgrounds in step with the inputs. A 60-second CountDownTimer holds off re-sending after a
 * successful request, and a FinishActivityEvent on the RxBus closes the screen.
 */
package com.lanrifen.mvp.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import cn.jpush.android.api.JPushInterface;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.BindPhoneSuccessEvent;
import com.lanrifen.mvp.model.event.FinishActivityEvent;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneActivity extends SimpleActivity{
    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;

    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.send_verify_code)
    TextView sendVerifyCode;
    @BindView(R.id.input_nickname_ll)
    LinearLayout inputNicknameLl;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.login_button)
    TextView loginButton;

    /**
     * Read from the Intent in initViews and sent unchanged in the bind request. It is null if the
     * extra is absent.
     */
    String ticket;
    /**
     * Set in handleLoginResult. onLoginSuccess reads it, so calling that first would throw a
     * NullPointerException.
     */
    LoginResultBean loginResult;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initViews() {
        // Subscribed before anything else, so a FinishActivityEvent posted while this screen is
        // open closes it.
        subscribeFinishEvent();
        ticket=getIntent().getStringExtra("ticket");

        StatusBarUtils.setStatusBarColor(this,R.color.white);
        StatusBarUtils.setLightStatusBar(this);

        // The title's back action only finishes; no request is sent.
        titleLayout.setTitle("").showLeftText().setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        addTextWatchers();
    }

    private void addTextWatchers() {
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full text, not s. Exactly 11 characters enables sending a
                // code. For example, typing the eleventh digit turns the button on, and a twelfth
                // or a deletion turns it off.
                if (inputPhone.getText().toString().length()==11){
                    sendVerifyCode.setEnabled(true);
                    sendVerifyCode.setBackground(getDrawable(R.drawable.send_verfitycode_on_bg));
                }else{
                    sendVerifyCode.setEnabled(false);
                    sendVerifyCode.setBackground(getDrawable(R.drawable.getcode_login_shape));
                }

                // Also runs on phone edits, because the login button depends on both fields.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Only send_verify_code and login_button have actions. The other bound ids reach a case that
     * does nothing.
     */
    @OnClick({R.id.login_button, R.id.registeredGetCode, R.id.send_verify_code, R.id.wxLoginLayout, R.id.titleLayout, R.id.zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code:
                requestVerifyCode();
                break;
            case R.id.zhifubao:
                break;
            case R.id.wxLoginLayout:
                break;
            case R.id.login_button:
                login();
                break;
            case R.id.registeredGetCode:
                break;
            case R.id.titleLayout:
                break;
        }
    }

    /**
     * Sends mobile, captcha and ticket as one JSON object, with the code typed into inputPassword
     * going under the key captcha. Nothing here validates the values; the login button's enabled
     * state is the only guard.
     */
    private void login() {
        //封装数据模型
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", inputPhone.getText().toString());
        map.put("captcha", inputPassword.getText().toString());
        map.put("ticket", ticket);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // Errors, including any raised by dataTransformer, are shown as a toast of the exception
        // message, which may be null.
        addDisposable(App.getAppComponent().getModel().bindPhone(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        handleLoginResult(loginResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show2(e.getMessage());
                    }
                }));
    }


    /**
     * A loginStatus of 3 opens FillInvitationCodeActivity with the token, type "bindphone" and the
     * reply's own ticket. In that case no token is saved here and this screen stays open. Any
     * other status posts AccountChangedEvent and completes the sign-in.
     */
    private void handleLoginResult(LoginResultBean loginResultBean) {
        loginResult = loginResultBean;
        Log.d("demouser", "绑定微信成功");

        if (loginResult.getLoginStatus() == 3) {
            Intent intent = new Intent(this, FillInvitationCodeActivity.class);
            intent.putExtra("token", loginResult.getToken());
            intent.putExtra("type", "bindphone");
            intent.putExtra("ticket", loginResult.getTicket());
            startActivity(intent);
        } else {
            RxBus.getDefault().post(new AccountChangedEvent());
            onLoginSuccess();
        }
    }

    /**
     * Saves the token and user first, then passes user details to the chat and push setup. It
     * posts BindPhoneSuccessEvent just before finish. It reads loginResult and its user, so a
     * reply must already be handled.
     */
    public void onLoginSuccess() {
        UserManager.getInstance().saveToken(loginResult.getToken());
        SharedPrefs.saveUser(loginResult);
        ConsultLauncher.setUserInfo(loginResult.getUser().getUserTempId(), loginResult.getUser().getNickName(), loginResult.getUser().getMobile(), loginResult.getUser().getHeadImg());
        // userTempId is used both as the int sequence and as the alias string. An id that is not a
        // decimal int throws NumberFormatException here, before the success event is posted.
        JPushInterface.setAlias(activity, Integer.parseInt(loginResult.getUser().getUserTempId()), loginResult.getUser().getUserTempId());
        RxBus.getDefault().post(new BindPhoneSuccessEvent());
        finish();
    }


    /**
     * Errors and completion from the bus are ignored, so only an event closes the screen.
     */
    public void subscribeFinishEvent() {
        addDisposable(RxBus.getDefault().toObservable(FinishActivityEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber<FinishActivityEvent>() {
                    @Override
                    public void onNext(FinishActivityEvent event) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                }));
    }

    /**
     * Posts only the mobile number. If put throws, the trace is printed and the request goes out
     * with an empty object.
     */
    private void requestVerifyCode() {
        //封装数据模型
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", inputPhone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        addDisposable(App.getAppComponent().getModel().getVerifyCode(body)
                .compose(RxUtils.schedulers())
                .map(new Function<CommonResultBean, CommonResultBean>() {
                    @Override
                    public CommonResultBean apply(CommonResultBean applyResultBean) throws Exception {
                        return applyResultBean;
                    }
                })
                .subscribeWith(new ResponseObserver<CommonResultBean>() {
                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        handleVerifyCodeResult(commonResultBean);
                    }
                }));
    }

    private void handleVerifyCodeResult(CommonResultBean commonResultBean) {
        // Only errorCode 200 starts the lock-out and disables the button. Any other code shows the
        // server message and leaves the button as it was.
        if (commonResultBean.getErrorCode() == 200) {
            countDownTimer.start();
            sendVerifyCode.setEnabled(false);
            ToastUtils.showLong("发送验证码成功!");
        } else {
            ToastUtils.showLong(commonResultBean.getMessage());
        }
    }

    /**
     * Runs for 60 000 ms and calls onTick about every 1 000 ms, then onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division: with 59 400 ms left, it shows 59 before the suffix.
            sendVerifyCode.setText(millisUntilFinished / 1000 + "秒后重发");

            // The inactive background is re-applied on every tick. A background set by the phone
            // watcher during the count is replaced within about a second.
            sendVerifyCode.setBackground(getDrawable(R.drawable.getcode_login_shape));

        }

        @Override
        public void onFinish() {
            // Enables the button with the inactive background and default text. It switches to the
            // active background only if the number still has 11 characters.
            sendVerifyCode.setEnabled(true);
            sendVerifyCode.setBackground(getDrawable(R.drawable.getcode_login_shape));
            sendVerifyCode.setText("获取验证码");
            if (inputPhone.getText().toString().length() == 11) {
                sendVerifyCode.setEnabled(true);
                sendVerifyCode.setBackground(getDrawable(R.drawable.send_verfitycode_on_bg));
            }
        }
    };

    private void updateLoginButton() {
        // Any non-empty number and code enable login; their lengths are not checked here. For
        // example, a 3-digit number with a 1-digit code is accepted.
        if (inputPassword.getText().toString().length() > 0 && inputPhone.getText().toString().length() > 0) {
            loginButton.setEnabled(true);
            loginButton.setBackground(getDrawable(R.drawable.shape_verification));
        } else {
            loginButton.setEnabled(false);
            loginButton.setBackground(getDrawable(R.drawable.btn_bg_normal));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled after super.onDestroy, so no later tick or onFinish runs against the destroyed
        // screen's views.
        countDownTimer.cancel();
    }
}
