/*
 * Handles the screen where a user enters an invitation code and accepts the agreements before the
 * code is sent to the server. The launching Intent supplies type and ticket. The text watcher
 * enables the OK button only while the field holds text. A click on OK with the checkbox ticked
 * posts the code and ticket as JSON. A successful response passes through handleLogin, which
 * checks the login status and the type. It then posts the account, login and, for bindphone only,
 * finish events, and finally stores the session in onLoginSuccess and closes the screen.
 */
package com.lanrifen.mvp.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.event.FinishActivityEvent;
import com.lanrifen.mvp.model.event.LoginStateEvent;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FillInvitationCodeActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.rb_agree)
    CheckBox rbAgree;
    @BindView(R.id.tv_service_agreement)
    TextView tvServiceAgreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.iv_problem)
    ImageView ivProblem;
    /**
     * These are read from Intent extras in initViews and are null if an extra is absent. type
     * chooses the branch in handleLogin, and ticket is sent along with the code.
     */
    String token;
    String type;
    String ticket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_invitation_code;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setColor(this, R.color.white);
        StatusBarUtils.setLightMode(this);
        // The OK button starts disabled, so an empty code cannot be submitted until the watcher
        // sees text.
        btOk.setEnabled(false);
        token = getIntent().getStringExtra("token");
        type = getIntent().getStringExtra("type");
        ticket = getIntent().getStringExtra("ticket");
        ivProblem.setBackground(getDrawable(R.drawable.register_icon_probleml));
        titleLayout.setTitle("").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        etInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each change switches the hint colour, the icon, the enabled state and the background
            // together. For example, typing "A" enables OK with the highlighted style, and
            // deleting it restores the disabled style.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断输入框输入数量
                if (etInvitationCode.getText().toString().length() > 0) {
                    tvProblem.setTextColor(getResources().getColor(R.color.font_pink2));
                    ivProblem.setBackground(getDrawable(R.drawable.register_icon_problem_light));
                    btOk.setEnabled(true);
                    btOk.setBackground(getDrawable(R.drawable.shape_verification));
                } else {
                    tvProblem.setTextColor(getResources().getColor(R.color.add_reduce_color));
                    ivProblem.setBackground(getDrawable(R.drawable.register_icon_probleml));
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
     * Only bt_ok and the two agreement links do any work. Clicks on the title, the input field and
     * the checkbox fall through to a bare break.
     */
    @OnClick({R.id.titleLayout, R.id.et_invitation_code, R.id.bt_ok, R.id.rb_agree, R.id.tv_service_agreement, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLayout:
                break;
            case R.id.et_invitation_code:
                break;
            case R.id.bt_ok:
                // Submitting requires the agreement checkbox to be ticked. Otherwise a long toast
                // asks the user to accept the agreement, and no request is made.
                if (rbAgree.isChecked()) {
                    submitInvitationCode();
                } else {
                    ToastUtils.showLong("请阅读并勾选同意服务协议！");
                }
                break;
            case R.id.rb_agree:
                break;
            case R.id.tv_service_agreement:
                // Both agreement links open WebActivity and pass the url and title extras. The
                // URLs come from string resources.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", getString(R.string.service_agreement_url));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", getString(R.string.privacy_agreement_url));
                intent1.putExtra("title", "隐私协议");
                startActivity(intent1);
                break;
        }
    }

    /**
     * The request body holds just two keys. For example, code "AB12" with ticket "t9" gives
     * {"invitationCode":"AB12","ticket":"t9"}; the key order depends on the HashMap.
     */
    private void submitInvitationCode() {
        Map<String, String> params = new HashMap<>();
        params.put("invitationCode", etInvitationCode.getText().toString());
        params.put("ticket", ticket);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        // The subscription goes through addDisposable, and the response passes through the two
        // RxUtils transformers before it reaches the observer.
        addDisposable(App.getAppComponent().getModel().fillInvitationCode(body).
                compose(RxUtils.schedulers()).
                compose(RxUtils.dataTransformer()).
                subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The value is cast to LoginResultBean; anything else would throw
                        // ClassCastException here.
                        handleLogin((LoginResultBean) o);
                    }

                    // Only loginStatus 4 acts. Any other status, or a type other than "bindphone"
                    // or "login", does nothing, and the screen stays open.
                    public void handleLogin(LoginResultBean result) {
                        if (type != null && type.equals("bindphone")) {
                            // In the bindphone flow a FinishActivityEvent is also posted. That is
                            // the only difference from the login branch below.
                            if (result.getLoginStatus() == 4) {
                                RxBus.getDefault().post(new AccountChangedEvent());
                                RxBus.getDefault().post(new LoginStateEvent());
                                RxBus.getDefault().post(new FinishActivityEvent());
                                onLoginSuccess(result);
                            }
                        } else if (type != null && type.equals("login")) {
                            if (result.getLoginStatus() == 4) {
                                RxBus.getDefault().post(new AccountChangedEvent());
                                RxBus.getDefault().post(new LoginStateEvent());//登录状态变更事件
                                onLoginSuccess(result);
                            }
                        }
                    }

                    // super.onError runs first, then the exception message is shown as a toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show2(e.getMessage());
                    }
                }));
    }

    /**
     * This saves the token through UserManager and the whole result through SharedPrefs. It then
     * passes the user's id, nickname, mobile and avatar to ConsultLauncher and closes the screen.
     */
    public void onLoginSuccess(LoginResultBean data) {
        final UserManager userManager = UserManager.getInstance();
        userManager.saveToken(data.getToken());
        SharedPrefs.saveUser(data);
        ConsultLauncher.setUserInfo(data.getUser().getUserTempId(), data.getUser().getNickName(), data.getUser().getMobile(), data.getUser().getHeadImg());
        // The user temp id is parsed as an int for the JPush sequence argument and is also used as
        // the alias. A non-numeric id throws NumberFormatException, so finish would not run.
        JPushInterface.setAlias(activity, Integer.parseInt(data.getUser().getUserTempId()), data.getUser().getUserTempId());

        finish();
    }
}
