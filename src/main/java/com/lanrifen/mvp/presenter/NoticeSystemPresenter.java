/*
 * Implements the NoticeProfitContract presenter, yet calls getNoticeSystemPage and passes the
 * NoticeSystemBean to showSystemNotices on that contract's view. The request is paged by start and
 * length, composed with RxUtils.schedulers and dataTransformer, and tracked through addDisposable.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.NoticeProfitContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class NoticeSystemPresenter extends BasePresenter<NoticeProfitContract.View2> implements NoticeProfitContract.Presenter {

    private DataRepository apiService;

    public NoticeSystemPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadSystemNotices(int start, int length) {
        addDisposable(apiService.getNoticeSystemPage(start, length)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // The value is cast to NoticeSystemBean, the same bean type the
                                // list presenter uses for its system notices.
                                NoticeSystemBean goodsBean = (NoticeSystemBean) response;
                                handleSystemNotices(goodsBean);
                            }

                            public void handleSystemNotices(NoticeSystemBean bean) {
                                view.showSystemNotices(bean);
                            }
                        })
        );
    }
}
