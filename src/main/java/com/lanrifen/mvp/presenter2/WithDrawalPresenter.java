/*
 * Drives the withdrawal steps for the WithdrawalView: loading account info, verifying an
 * application, sending an SMS request and submitting the withdrawal. Each step is its own
 * repository call with the shared RxUtils transformers and addDisposable registration.
 * Verification is the only step with custom failure handling: it turns four ResultCode values
 * carried by an ApiException into separate view calls. The SMS and submit requests send a JSON
 * RequestBody and report success with a toast.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.WithdrawalContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.DrawalVerifyBean;
import com.lanrifen.mvp.model.bean.WithDrawalInfo;
import com.lanrifen.mvp.model.network.exception.ApiException;
import com.lanrifen.mvp.model.status.ResultCode;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 提现
 */

public class WithDrawalPresenter extends BasePresenter<WithdrawalContract.WithdrawalView> implements WithdrawalContract.WithdrawalPresenter {
    private DataRepository model;

    public WithDrawalPresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * The info bean goes to showInfo as received, and failures are left to ResponseObserver.
     */
    public void loadWithdrawalInfo() {
        addDisposable(model.getWithdrawalInfo()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showInfo((WithDrawalInfo) o);
                    }

                    public void showInfo(WithDrawalInfo bean) {
                        view.showInfo(bean);
                    }
                })
        );
    }

    /**
     * applyId, userId and applyAmount are forwarded as longs exactly as given; no unit conversion
     * or range check happens here.
     */
    public void verifyWithdrawal(long applyId, long userId, long applyAmount) {
        addDisposable(model.verifyWithdrawal(applyId, userId, applyAmount)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showVerifyResult((DrawalVerifyBean) o);
                    }

                    public void showVerifyResult(DrawalVerifyBean bean) {
                        view.showVerify(bean);
                    }

                    // Account state errors are routed to dedicated view callbacks
                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a result code. Any other Throwable goes
                        // straight to ResponseObserver's handling.
                        if (e instanceof ApiException) {
                            int code = ((ApiException) e).getCode();
                            // The code is checked against the four ResultCode values in turn. A
                            // match calls exactly one view method and skips super, so the base
                            // handling never runs for those codes. An unmatched code still falls
                            // through to super.onError.
                            if (code == ResultCode.USER_INFO_NOT_COMPLETE.code()) {
                                view.showLoading2();
                            } else if (code == ResultCode.USER_CERTIFY_EMPTY.code()) {
                                view.startCountdown();
                            } else if (code == ResultCode.USER_AUDITING.code()) {
                                view.stopCountdown();
                            } else if (code == ResultCode.USER_AUDIT_FAIL.code()) {
                                view.showAuditFailed();
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    public void sendSms(String mobile) {
        // The mobile number is put in a one-key map and serialised with org.json, giving a body of
        // the form {"mobile": ...}.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        JSONObject jsonObject = new JSONObject((map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The body is sent through model.uploadFile. Success shows only a toast and does not
        // update the view.
        addDisposable(model.uploadFile(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show2("短信发送成功");
                    }
                }));
    }

    /**
     * The caller builds the whole RequestBody, and it is passed to model.unbindWechat as is.
     */
    public void submitWithdrawal(RequestBody body) {
        addDisposable(model.unbindWechat(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // On success the view's showError is called first and the toast is shown
                        // after it; failures are left to ResponseObserver.
                        view.showError();
                        ToastUtils.show2("提现成功");
                    }
                })
        );
    }
}
