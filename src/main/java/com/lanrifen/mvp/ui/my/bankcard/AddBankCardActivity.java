/*
 * Collects a card owner name, ID card number, bank card number and reserved mobile number, and
 * submits them as one JSON request to the app model's addBankCard. initViews sets up the title and
 * four text watchers that keep each clear icon and the OK button in step with the field contents.
 * onViewClicked either empties one field or builds the request body, and addBankCard subscribes to
 * the model's stream and reacts to the result. On an errorCode of 200 it shows a toast, posts a
 * BankCardChangedEvent on the default RxBus and closes; any other code shows the server's message
 * and leaves the form filled.
 */
package com.lanrifen.mvp.ui.my.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;

import com.code19.library.SPUtils;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.event.BankCardChangedEvent;
import com.lanrifen.mvp.model.bean.CommonResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddBankCardActivity extends SimpleActivity {
    /**
     * The companion view binding fills these views from the layout ids named here, and they are
     * null again after it unbinds.
     */
    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.cardOwner)
    EditText cardOwner;
    @BindView(R.id.IDCard)
    EditText IDCard;
    @BindView(R.id.bankCard)
    EditText bankCard;
    @BindView(R.id.reservedMobile)
    EditText reservedMobile;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_clear2)
    ImageView ivClear2;
    @BindView(R.id.iv_clear3)
    ImageView ivClear3;
    @BindView(R.id.iv_clear4)
    ImageView ivClear4;

    int userId;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Starts the screen from the given activity with no extras; nothing in this class reads the
     * intent.
     */
    public static void start(Activity mActivity){
        Intent intent=new Intent(mActivity,AddBankCardActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initViews() {
        // The back arrow only finishes the activity, discarding whatever was typed.
        titleLayout.setTitle("添加银行卡").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });


        // Read from shared preferences, with 0 as the default when no value is stored.
        userId=(int) SPUtils.getSp(this,"userId",0);

        // Each field shows its clear icon while non-empty; the OK button is enabled only when all four are filled
        cardOwner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text, so it is tested directly while the other three
                // fields are read from their EditTexts.
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
                // Example: with ID card, bank card and mobile filled, deleting the last character
                // of the owner name makes s empty, so OK turns gray and disabled although the
                // other three still hold text.
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(IDCard.getText().toString())
                        &&!TextUtils.isEmpty(bankCard.getText().toString())&&!TextUtils.isEmpty(reservedMobile.getText().toString())){
                    btOk.setEnabled(true);
                    btOk.setBackgroundResource(R.drawable.shape_verification);}
                else {
                    // Background and enabled state are always switched together, so the gray look
                    // matches a button that ignores taps.
                    btOk.setBackgroundResource(R.drawable.btn_cor2_gray_color);
                    btOk.setEnabled(false);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        IDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivClear2.setVisibility(View.VISIBLE);
                }else{
                    ivClear2.setVisibility(View.GONE);
                }
                // Same four-field rule as the owner watcher, with this field's s standing in for
                // its own EditText.
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(cardOwner.getText().toString())
                        &&!TextUtils.isEmpty(bankCard.getText().toString())&&!TextUtils.isEmpty(reservedMobile.getText().toString())){
                    btOk.setEnabled(true);
                    btOk.setBackgroundResource(R.drawable.shape_verification);
                }
                else {                btOk.setBackgroundResource(R.drawable.btn_cor2_gray_color);

                    btOk.setEnabled(false);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivClear3.setVisibility(View.VISIBLE);
                }else{
                    ivClear3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(cardOwner.getText().toString())
                        &&!TextUtils.isEmpty(IDCard.getText().toString())&&!TextUtils.isEmpty(reservedMobile.getText().toString())){
                    btOk.setEnabled(true);
                    btOk.setBackgroundResource(R.drawable.shape_verification);}
                else {
                    btOk.setBackgroundResource(R.drawable.btn_cor2_gray_color);
                    btOk.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reservedMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivClear4.setVisibility(View.VISIBLE);
                }else{
                    ivClear4.setVisibility(View.GONE);
                }
                // Example: owner, ID card and bank card are filled and mobile is empty. Typing the
                // first digit makes every test true, so OK becomes enabled with the other
                // background.
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(cardOwner.getText().toString())
                        &&!TextUtils.isEmpty(bankCard.getText().toString())&&!TextUtils.isEmpty(IDCard.getText().toString())){
                    btOk.setEnabled(true);
                    btOk.setBackgroundResource(R.drawable.shape_verification);}
                else {
                    btOk.setBackgroundResource(R.drawable.btn_cor2_gray_color);
                    btOk.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * One handler serves ten ids. Taps on the four input fields and on tv_status match no case and
     * do nothing here.
     */
    @OnClick({R.id.tv_status,R.id.bt_ok, R.id.IDCard, R.id.cardOwner, R.id.reservedMobile, R.id.bankCard, R.id.iv_clear, R.id.iv_clear2, R.id.iv_clear3, R.id.iv_clear4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires this field's watcher, which hides the clear icon and
                // disables OK, so no extra state update is needed.
                cardOwner.setText("");
                break;
            case R.id.iv_clear2:
                IDCard.setText("");
                break;
            case R.id.iv_clear3:
                bankCard.setText("");
                break;
            case R.id.iv_clear4:
                reservedMobile.setText("");
                break;
            case R.id.bt_ok:

                // Values go out exactly as typed, with no trimming or format checks. A HashMap
                // gives no key order, so the JSON key order is not fixed and only the key names
                // carry meaning.
                Map<String,String> map = new HashMap<>();
                map.put("cardOwner", cardOwner.getText().toString());
                map.put("reservedMobile", reservedMobile.getText().toString());
                map.put("bankCard", bankCard.getText().toString());
                map.put("idCard" , IDCard.getText().toString());
                JSONObject json = new JSONObject (map) ;
                // The JSON text is wrapped as an application/json body, which is passed as is to
                // addBankCard below.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json") , json.toString());
                addBankCard(requestBody);

                break;
        }
    }

    private void addBankCard(RequestBody body){
        // The model stream passes through RxUtils.schedulers() before the result is handled, and
        // the subscription is handed to addDisposable from SimpleActivity.
        addDisposable(App.getAppComponent().getModel().addBankCard( body).compose(RxUtils.schedulers())
                .map(new Function<CommonResultBean, CommonResultBean>() {
                    @Override
                    public CommonResultBean apply(CommonResultBean result) throws Exception {
                        return toResult(result);
                    }

                    private CommonResultBean toResult(CommonResultBean result) {
                        return result;
                    }
                })
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<CommonResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request only reads the error message; no toast appears and the
                        // screen stays open with the entered values.
                        e.getMessage();
                    }

                    @Override
                    public void onNext(CommonResultBean result) {
                        handleResult(result);
                    }

                    private void handleResult(CommonResultBean result) {
                        result.getMessage();
                        // Only errorCode 200 counts as success. Any other code, for example 400 or
                        // 500, falls to the else branch and toasts the server's message.
                        if(result.getErrorCode()==200){
                            ToastUtils.showLong("添加银行卡成功！");
                            // The event is posted before finish so any RxBus subscriber to
                            // BankCardChangedEvent learns that a card was added.
                            RxBus.getDefault().post(new BankCardChangedEvent());
                            finish();
                        }else{
                            ToastUtils.showLong(result.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
