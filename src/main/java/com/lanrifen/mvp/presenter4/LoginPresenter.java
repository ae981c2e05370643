/*
 * Drives the login view through two DataRepository requests, each taking a RequestBody built by
 * the caller. submitData requests a verify code and passes the CommonResultBean to
 * view.showResult. login calls loginByCode and hands the LoginResultBean to view.showLogin. Both
 * streams are registered with addDisposable and observed by a ResponseObserver bound to the view.
 * Neither observer overrides onError, so failures go to ResponseObserver's default handling.
 */
package com.lanrifen.mvp.presenter4;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.LoginContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import io.reactivex.functions.Function;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginContractPresenter {

    private DataRepository model;

    public LoginPresenter(DataRepository dataRepository) {
        this.model = dataRepository;
    }

    /**
     * Passes the body to model.getVerifyCode and shows the raw result bean, without the data
     * transformer used by login.
     */
    public void submitData(RequestBody requestBody) {
        addDisposable(
                model.getVerifyCode(requestBody)
                        .compose(RxUtils.schedulers())
                        .map(new Function<CommonResultBean, CommonResultBean>() {
                            @Override
                            public CommonResultBean apply(CommonResultBean data) {
                                return data;
                            }
                        })
                        .subscribeWith(new ResponseObserver<CommonResultBean>(view) {

                            @Override
                            public void onNext(CommonResultBean value) {
                                handleResult(value);
                            }

                            public void handleResult(CommonResultBean value) {
                                view.showResult(value);
                            }
                        }));
    }

    /**
     * RxUtils.dataTransformer is composed after the schedulers, and the elements it yields are the
     * LoginResultBean values the observer passes on to view.showLogin.
     */
    public void login(RequestBody requestBody) {
        addDisposable(
                model.loginByCode(requestBody)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<LoginResultBean>(view) {

                            @Override
                            public void onNext(LoginResultBean value) {
                                handleLogin(value);
                            }

                            public void handleLogin(LoginResultBean loginResultBean) {
                                view.showLogin(loginResultBean);
                            }
                        }));
    }
}
