/*
 * Takes a six-digit payment password typed twice, checks it locally and posts it to the server as
 * a JSON body. onViewClicked runs both checks and calls submitPassword only when both pass.
 * submitPassword shows a loading state and sends the request. On a 200 reply it records in
 * UserManager that a pay password exists, and AccountSecurityActivity reads that flag to choose
 * between changing and setting one. Any other reply, or an error, leaves this screen open with a
 * toast.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.subscribers.DisposableSubscriber;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Sets a new six-digit payment password, typed twice; reached after the old password or an SMS
 * code was verified, or directly when none is set yet.
 */
public class SetPasswordActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.bt_ok)
    Button btOk;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("设置支付密码").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.bt_ok)
    public void onViewClicked(View view) {
        String password = etPassword.getText().toString();
        // matches needs the whole string to be exactly six digits, so "123456" passes while
        // "12345" and "12a456" fail.
        if (!password.matches("\\d{6}")) {
            ToastUtils.show2("请输入6位数字密码");
            return;
        }
        // Compared only after the format check, so the first field alone decides the format;
        // "123456" against "123465" shows the mismatch toast.
        if (!password.equals(etPasswordAgain.getText().toString())) {
            ToastUtils.show2("两次输入的密码不一致");
            return;
        }
        submitPassword(password);
    }

    private void submitPassword(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("payPassword", password);
        // Built from a one-entry map, so the input 123456 gives the body {"payPassword":"123456"}.
        JSONObject jsonObject = new JSONObject(params);
        // Sent with an application/json content type rather than as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        showLoading();
        // The repository method of this name posts to api/user/setting/setPwd.
        addDisposable(App.getAppComponent().getModel().markNoticeRead(body)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                    @Override
                    public void onNext(CommonResultBean data) {
                        // Loading is hidden on every reply, success or not, and the server's
                        // message is shown either way.
                        hideLoading2();
                        ToastUtils.showLong(data.getMessage());
                        // Only errorCode 200 counts as set.
                        if (data.getErrorCode() == 200) {
                            UserManager.getInstance().savePayPasswordStatus(true);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends the loading and shows the exception text, and the
                        // password is not recorded as set.
                        hideLoading2();
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
