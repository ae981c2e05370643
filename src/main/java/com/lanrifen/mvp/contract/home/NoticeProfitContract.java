package com.lanrifen.mvp.contract.home;

import com.lanrifen.base.BaseView;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;

/**
 * Groups the presenter and view interfaces for profit notices.
 */
public class NoticeProfitContract {

    public interface Presenter extends com.lanrifen.base.Presenter {

        /**
         * Profit notices reuse NoticeSystemBean, the reply type of NoticeSystemContract.
         */
        void loadSystemNotices(int start, int length);
    }

    public interface View2 extends BaseView {

        void showSystemNotices(NoticeSystemBean bean);
    }
}
