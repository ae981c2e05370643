package com.lanrifen.mvp.contract;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.DrawalVerifyBean;
import com.lanrifen.mvp.model.bean.WithDrawalInfo;

/**
 * Groups the presenter and view interfaces for withdrawal.
 */
public class WithdrawalContract {

    public interface WithdrawalPresenter extends Presenter {

    }

    public interface WithdrawalView extends BaseView {

        void showVerify(DrawalVerifyBean item);

        /**
         * Starts and stops the countdown as a pair around verification.
         */
        void startCountdown();

        void stopCountdown();

        void showInfo(WithDrawalInfo item);

        void showError();

        /**
         * Asks the user to complete the personal information first.
         */
        void showLoading2();

        /**
         * The identity check failed. Named apart from BaseView's hideLoading, which every failed
         * request calls.
         */
        void showAuditFailed();
    }
}
