/*
 * Serves the NoticeCountContract view with two requests built on the shared repository.
 * loadNoticeCount runs the count request through RxUtils.schedulers and dataTransformer, then
 * shows the resulting NoticenInfoCountBean. loadNoticeDetail sends the given id to getSpecialPage
 * with schedulers only, so its observer receives the untransformed ApiResponse. The two requests
 * share no state besides the repository and view.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.NoticeCountContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.NoticenInfoCountBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

/**
 * Loads the notice counts, and marks a notice category read (setReadMessage?type=).
 */
public class NoticeCountPresenter extends BasePresenter<NoticeCountContract.View2> implements NoticeCountContract.Presenter {

    private DataRepository apiService;

    public NoticeCountPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadNoticeCount() {
        // The subscription is tracked through addDisposable, the same as the detail request.
        addDisposable(apiService.getNoticeCount()
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // The value is cast to NoticenInfoCountBean; the local name is
                                // kept from the other presenters and does not reflect the type.
                                NoticenInfoCountBean goodsBean = (NoticenInfoCountBean) response;
                                handleNoticeCount(goodsBean);
                            }

                            public void handleNoticeCount(NoticenInfoCountBean bean) {
                                view.showNoticeCount(bean);
                            }
                        })
        );
    }

    @Override
    public void loadNoticeDetail(String OoicePushId) {
        // dataTransformer is not composed here, unlike the count request, so onNext gets the whole
        // response object.
        addDisposable(apiService.getSpecialPage(OoicePushId)
                        .compose(RxUtils.schedulers())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                // This cast matches because no transformer unwraps the response; a
                                // different emitted type throws ClassCastException.
                                ApiResponse apiResponse = (ApiResponse) response;
                                handleResponse(apiResponse);
                            }

                            public void handleResponse(ApiResponse apiResponse) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }
}
