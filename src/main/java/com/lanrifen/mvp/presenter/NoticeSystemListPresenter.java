/*
 * Requests one page of system notices through getSystemNotices and passes the NoticeSystemBean to
 * the NoticeSystemContract view. The stream is composed with RxUtils.schedulers and
 * dataTransformer, and the subscription is kept through addDisposable.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.NoticeSystemContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class NoticeSystemListPresenter extends BasePresenter<NoticeSystemContract.View2> implements NoticeSystemContract.Presenter {

    private DataRepository apiService;

    public NoticeSystemListPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadSystemNoticeList(int start, int length) {
        addDisposable(apiService.getSystemNotices(start, length)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // onNext receives Object, and the cast to NoticeSystemBean throws
                                // ClassCastException if another type arrives.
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
