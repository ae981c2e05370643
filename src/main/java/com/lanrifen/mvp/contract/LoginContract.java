package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;

/**
 * Groups the presenter and view interfaces for login.
 */
public class LoginContract {

    /**
     * Declares no requests; only Presenter's members are available.
     */
    public interface LoginContractPresenter extends Presenter {

    }

    public interface LoginView extends BaseView {

        /**
         * The result of sending the verification code.
         */
        void showResult(CommonResultBean result);

        /**
         * Receives the whole result; its loginStatus decides whether a phone number must be bound
         * first.
         */
        void showLogin(LoginResultBean loginResult);
    }
}
