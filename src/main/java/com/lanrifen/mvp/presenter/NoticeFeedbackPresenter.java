/*
 * Requests one page of feedback entries, bounded by start and length, and shows the
 * NoticeFeedbackBean on the NoticeFeedbackContract view. The stream runs through
 * RxUtils.schedulers and dataTransformer, and a ResponseObserver tied to the view casts the value
 * before handing it on.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.NoticeFeedbackContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.NoticeFeedbackBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

public class NoticeFeedbackPresenter extends BasePresenter<NoticeFeedbackContract.View2> implements NoticeFeedbackContract.Presenter {

    private DataRepository apiService;

    public NoticeFeedbackPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadNoticeFeedback(int start, int length) {
        addDisposable(apiService.getFeedbackList(start, length)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // The cast assumes dataTransformer yields a NoticeFeedbackBean;
                                // another type throws ClassCastException inside onNext.
                                NoticeFeedbackBean goodsBean = (NoticeFeedbackBean) response;
                                handleFeedback(goodsBean);
                            }

                            public void handleFeedback(NoticeFeedbackBean bean) {
                                view.showNoticeFeedback(bean);
                            }
                        })
        );
    }
}
