/*
 * Drives the checkout screen's network calls: submitting a book key, creating an order, previewing
 * it, listing pay channels and executing payment. Each public method builds its request, asks the
 * DataRepository for a stream, switches threads with RxUtils.schedulers, registers the
 * subscription with addDisposable and forwards the parsed bean to one matching method on the
 * PaymentView. The presenter keeps no state besides the repository, so identifiers such as tradeNo
 * and price are passed in on each call and handed back to the view with the result. Only
 * createOrder skips the data transformer and ResponseObserver, checking the success flag and
 * reporting errors itself.
 */
package com.lanrifen.mvp.presenter.order;

import com.google.gson.Gson;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.order.PaymentContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.CreateOrderBean;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;
import com.lanrifen.mvp.model.bean.SubmitOrderBean2;
import com.lanrifen.mvp.model.bean.param.CreateOrderParam;
import com.lanrifen.mvp.model.bean.param.SubmitOrderParam;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateOrderPresenterImpl extends BasePresenter<PaymentContract.PaymentView> implements PaymentContract.PaymentPresenter {
    /**
     * The only field the presenter sets itself; every request in this class goes through this
     * repository.
     */
    private DataRepository repository;

    public CreateOrderPresenterImpl(DataRepository dataRepository) {
        repository = dataRepository;
    }

    public void submitOrder(SubmitOrderParam param) {
        Map<String, String> map = new HashMap<>();

        map.put("bookKey", param.bookKey);

        // Only param.bookKey is serialized, so the body is a one-field JSON object keyed bookKey.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        addDisposable(repository.submitOrder(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        // The cast expects the data transformer to emit a SubmitOrderBean2; any
                        // other type throws ClassCastException here before the view is reached.
                        handleSubmitResult((SubmitOrderBean2)result);
                    }

                    public void handleSubmitResult(SubmitOrderBean2 bean) {
                        CreateOrderPresenterImpl.this.view.showSubmitResult(bean);
                    }
                }));
    }

    public void createOrder(CreateOrderParam param) {
       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));

        // No dataTransformer is applied here, so the emitted item is cast straight to
        // CreateOrderBean and its success flag is checked by hand below.
        addDisposable(repository.createOrder(requestBody)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleCreateResult((CreateOrderBean)result);
                    }

                    public void handleCreateResult(CreateOrderBean bean) {
                        // Both a true success flag and non-null data are required; for example
                        // success true with null data still goes to showError with bean.message,
                        // so showPayMessage never reads shopTradeId from null data.
                        if (bean.success && bean.data != null) {
                            CreateOrderPresenterImpl.this.view.showPayMessage(bean.data.shopTradeId);
                        } else {
                            CreateOrderPresenterImpl.this.view.showError(bean.message);
                        }
                    }

                    // With this observer, errors show their message; completion produces no view update.
                    @Override
                    public void onError(Throwable throwable) {
                        CreateOrderPresenterImpl.this.view.showError(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void loadOrderDetail(String tradeNo) {
        addDisposable(repository.previewOrder(tradeNo)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        handleOrderDetail((LookCreateOrderBean)result);
                    }

                    public void handleOrderDetail(LookCreateOrderBean bean) {
                        // Shows the preview fetched by tradeNo; OrderPresenterImpl.loadOrderDetail
                        // uses the same previewOrder call.
                        CreateOrderPresenterImpl.this.view.showCreatedOrder(bean);
                    }
                }));
    }

    public void loadPayChannels(final String tradeNo, final String price) {
        // The trade number and price go to the repository as two separate arguments rather than as
        // a JSON body.
        addDisposable(repository.getPayChannels(tradeNo, price)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        handlePayChannels((PayChannelsBean)result);
                    }

                    public void handlePayChannels(PayChannelsBean bean) {
                        // tradeNo and price are final so this callback can capture them; they are
                        // passed back unchanged together with the channel list.
                        CreateOrderPresenterImpl.this.view.showPayChannels(tradeNo, price, bean);
                    }
                }));
    }

    public void execPay(String payTradeId, String tradePrice, String channelCode) {
        Map<String, String> map = new HashMap<>();

        map.put("payTradeId", payTradeId);
        map.put("token", tradePrice);
        map.put("channelCode", channelCode);

        // The three map entries become a flat JSON object with three keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        addDisposable(repository.execPay(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        handlePayResult((PayExecBean)result);
                    }

                    public void handlePayResult(PayExecBean bean) {
                        CreateOrderPresenterImpl.this.view.showPayResult(bean);
                    }
                }));
    }
}
