package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.NoticeFeedbackBean;

/**
 * Groups the presenter and view interfaces for feedback notices.
 */
public class NoticeFeedbackContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        /**
         * Paged by start and length; each reply carries its own PageableBean.
         */
        void loadNoticeFeedback(int start, int length);
    }

    public interface View2 extends BaseView {

        void showNoticeFeedback(NoticeFeedbackBean bean);
    }
}
