package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.NoticenInfoCountBean;

/**
 * Groups the presenter and view interfaces for the notice centre.
 */
public class NoticeCountContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        /**
         * The reply arrives in View2.showNoticeCount.
         */
        void loadNoticeCount();

        /**
         * Takes the push id as a String, not as a number.
         */
        void loadNoticeDetail(String noticePushId);
    }

    public interface View2 extends BaseView {

        void showNoticeCount(NoticenInfoCountBean count);
    }
}
