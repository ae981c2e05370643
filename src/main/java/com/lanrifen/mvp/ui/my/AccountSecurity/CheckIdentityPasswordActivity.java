/*
 * Unbinds a bank card after the user enters the original payment password. initViews reads the
 * card id from the "bankId" extra and ties the next button's enabled state and the clear icon's
 * visibility to whether the password field has text. Clicking next sends the card id and password.
 * A 200 reply announces the change on RxBus and closes the screen.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.event.BankCardEvent;
import com.lanrifen.mvp.model.event.BankCardChangedEvent;
import com.lanrifen.mvp.model.bean.CommonResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheckIdentityPasswordActivity extends SimpleActivity {
    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.tv_original_password)
    EditText tvOriginalPassword;//密码
    @BindView(R.id.iv_delete_clear)
    ImageView ivDeleteClear;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Card id from the Intent, parsed to an int when the password is submitted.
     */
    String bankId;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_check_identity_password;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("原支付密码")
                .setLeftBackListener(new BaseTitle.LeftBackListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }
                });
        // Starts disabled so an empty password can't be submitted.
        btOk.setEnabled(false);
        bankId = getIntent().getStringExtra("bankId");
        tvOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button and shows the clear icon; an empty field
                // disables the button and hides the icon.
                if (tvOriginalPassword.getText().toString().length() > 0) {
                    btOk.setEnabled(true);
                    btOk.setBackground(getDrawable(R.drawable.shape_verification));
                    ivDeleteClear.setVisibility(View.VISIBLE);
                } else {
                    btOk.setEnabled(false);
                    btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));
                    ivDeleteClear.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_delete_clear, R.id.bt_ok, R.id.tv_original_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_clear://清除
                // Clearing the Editable fires the watcher, which then disables the button and
                // hides this icon.
                tvOriginalPassword.getText().clear();
                break;
            case R.id.bt_ok://下一步
                submitPassword();
                break;
            // No action; listing the id in @OnClick only gives the field a click listener.
            case R.id.tv_original_password:
                break;
        }
    }

    private void submitPassword() {
        Map<String, Object> params = new HashMap<>();
        // The body is a JSON object with the card id as a number and the old password as a string,
        // e.g. bankId "12" gives {"bankCardId":12,"oldPayPassword":"…"}.
        params.put("bankCardId", Integer.parseInt(bankId));
        params.put("oldPayPassword", tvOriginalPassword.getText().toString());
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(App.getAppComponent().getModel().unbindBankCardWithPassword(requestBody)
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
                        // Only errorCode 200 is success; on any other reply the server's message
                        // is shown and the typed password stays in the field.
                        if (bean.getErrorCode() == 200) {//正常
                            ToastUtils.showLong("解绑成功!");
                            // Posts the same two events as the code-based bank-card unbinding in
                            // AuthenticationActivity, so listeners refresh whichever way the card
                            // was unbound.
                            RxBus.getDefault().post(new BankCardEvent());
                            RxBus.getDefault().post(new BankCardChangedEvent());
                            finish();
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reaching onError show a fixed network-error toast, not the
                        // throwable's message.
                        ToastUtils.showLong("网络错误！");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }



}
