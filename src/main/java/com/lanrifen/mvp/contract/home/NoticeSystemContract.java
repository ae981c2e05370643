package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;

/**
 * Groups the presenter and view interfaces for system notices.
 */
public class NoticeSystemContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        /**
         * Paged by start and length; the reply type is shared with NoticeProfitContract.
         */
        void loadSystemNoticeList(int start, int length);
    }

    public interface View2 extends BaseView {

        void showSystemNotices(NoticeSystemBean bean);
    }
}
