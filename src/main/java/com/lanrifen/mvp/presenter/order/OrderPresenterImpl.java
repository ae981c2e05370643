/*
 * Loads, converts and acts on the order list for the OrderView. loadOrders posts a paged query of
 * 20 rows, choosing a keyword search or a status filter by whether status is empty, and
 * convertOrders flattens each nested response into a sequence of typed rows. The detail,
 * pay-channel and payment calls match the checkout presenter but also take an orderId that is
 * never sent and only handed back to the view with the result. cancelOrder, deleteOrder and
 * completeOrder each post only a shopTradeId and call showEmpty on success, with completeOrder
 * also showing a toast.
 */
package com.lanrifen.mvp.presenter.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.order.OrderContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.OrderBean;
import com.lanrifen.mvp.model.bean.OrderListBean;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderPresenterImpl extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {
    /**
     * The only field the presenter sets itself; every request in this class goes through this
     * repository.
     */
    private DataRepository repository;

    public OrderPresenterImpl(DataRepository dataRepository) {
        repository = dataRepository;
    }

    /**
     * pageNum is final because both observers capture it and report it back through showCount, on
     * success and on error.
     */
    public void loadOrders(String status, String keywords, final int pageNum) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one sends a keywords
        // query to getOrderListByStatus; any other status goes to getOrderList with a status key
        // instead.
        if (TextUtils.isEmpty(status)) {
            Map<String, Object> map = new HashMap<>();

            map.put("keywords", keywords);
            map.put("pageNum", pageNum);
            // The page size is fixed at 20 in both branches; the handler then compares against the
            // pageSize the response returns, not this constant.
            map.put("pageSize", 20);

            // org.json builds this body while execPay uses Gson; both turn the map into a flat
            // JSON object.
            JSONObject jsonObject = new JSONObject(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            addDisposable(repository.getOrderListByStatus(requestBody)
                    .compose(RxUtils.schedulers())
                    .compose(RxUtils.dataTransformer())
                    .subscribeWith(new ResponseObserver<Object>(view) {
                        @Override
                        public void onNext(Object result) {
                            handleOrderList((OrderListBean)result);
                        }

                        public void handleOrderList(OrderListBean bean) {
                            // Decided from the response's pageable, not from the requested page:
                            // pageNum 1 with pageSize 20 gives showCount(true, pageNum), while
                            // pageNum 20 with pageSize 20 gives false.
                            if (bean.pageable.pageNum < bean.pageable.pageSize) {
                                OrderPresenterImpl.this.view.showCount(true, pageNum);
                            } else {
                                OrderPresenterImpl.this.view.showCount(false, pageNum);
                            }

                            // Pages after the first are appended through appendOrders; a returned
                            // pageNum of 1 or lower goes to showOrders instead.
                            if (bean.pageable.pageNum > 1) {
                                OrderPresenterImpl.this.view.appendOrders(convertOrders(bean));
                            } else {
                                OrderPresenterImpl.this.view.showOrders(convertOrders(bean));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // ResponseObserver's own error handling runs first, then the view gets
                            // false together with the page number that was requested.
                            super.onError(throwable);
                            OrderPresenterImpl.this.view.showCount(false, pageNum);
                        }
                    }));
        } else {
            Map<String, Object> map = new HashMap<>();

            map.put("status", status);
            map.put("pageNum", pageNum);
            map.put("pageSize", 20);

            JSONObject jsonObject = new JSONObject(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            // Handled exactly like the keyword branch; only the request key and the repository
            // method differ.
            addDisposable(repository.getOrderList(requestBody)
                    .compose(RxUtils.schedulers())
                    .compose(RxUtils.dataTransformer())
                    .subscribeWith(new ResponseObserver<Object>(view) {
                        @Override
                        public void onNext(Object result) {
                            handleOrderList((OrderListBean)result);
                        }

                        public void handleOrderList(OrderListBean bean) {
                            if (bean.pageable.pageNum < bean.pageable.pageSize) {
                                OrderPresenterImpl.this.view.showCount(true, pageNum);
                            } else {
                                OrderPresenterImpl.this.view.showCount(false, pageNum);
                            }

                            if (bean.pageable.pageNum > 1) {
                                OrderPresenterImpl.this.view.appendOrders(convertOrders(bean));
                            } else {
                                OrderPresenterImpl.this.view.showOrders(convertOrders(bean));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            OrderPresenterImpl.this.view.showCount(false, pageNum);
                        }
                    }));
        }
    }

    // Flattens each order into a header row (1), its item rows (2) and a summary row (3)
    private List<OrderBean> convertOrders(OrderListBean orderBean) {
        List<OrderBean> orders = new ArrayList<>();

        // orderBean.list, each trades list and each orders list must be non-null, because a null
        // one throws NullPointerException in its for-each loop.
        for (OrderListBean.ListBean listBean : orderBean.list) {
            OrderBean shopOrder = new OrderBean(1);

            shopOrder.shopTradeId = listBean.shopTradeId;
            shopOrder.status = listBean.status;
            shopOrder.statusText = listBean.statusText;
            shopOrder.endTime = listBean.endTime;
            shopOrder.payment = listBean.payment;

            orders.add(shopOrder);

            // The summary row is created before the trade loop so it can gather values across
            // every trade of this entry, but it is added only after all item rows.
            OrderBean tradeOrder = new OrderBean(3);

            for (OrderListBean.ListBean.TradesBean tradesBean : listBean.trades) {
                // These four fields are overwritten for each trade, so the summary row ends up
                // with the values of the last trade in the list.
                tradeOrder.isRate = tradesBean.isRate;
                tradeOrder.isDelivery = tradesBean.isDelivery;
                tradeOrder.expressCompanyCode = tradesBean.expressCompanyCode;
                tradeOrder.expressNo = tradesBean.expressNo;

                for (OrderListBean.ListBean.TradesBean.OrdersBean ordersBean : tradesBean.orders) {
                    OrderBean itemOrder = new OrderBean(2);

                    // Item rows take shopTradeId from their trade, while the header and summary
                    // rows take it from the list entry; status always comes from the list entry.
                    itemOrder.shopTradeId = tradesBean.shopTradeId;
                    itemOrder.status = listBean.status;
                    itemOrder.shopOrderId = ordersBean.shopOrderId;
                    itemOrder.picUrl = ordersBean.picUrl;
                    itemOrder.title = ordersBean.title;
                    itemOrder.skuDesc = ordersBean.skuDesc;
                    itemOrder.price = ordersBean.price;
                    itemOrder.num = ordersBean.num;
                    itemOrder.refund = ordersBean.refund;

                    // Adds up num over every item of every trade in this entry, not just the
                    // current trade.
                    tradeOrder.totalProduct = tradeOrder.totalProduct + itemOrder.num;

                    orders.add(itemOrder);
                }
            }

            // The summary row repeats the header's id, status, end time and payment, so both rows
            // of an entry carry the same values.
            tradeOrder.shopTradeId = listBean.shopTradeId;
            tradeOrder.status = listBean.status;
            tradeOrder.statusText = listBean.statusText;
            tradeOrder.endTime = listBean.endTime;
            tradeOrder.payment = listBean.payment;

            // For an entry with two trades of one item each, the rows come out as header, item,
            // item, summary.
            orders.add(tradeOrder);
        }

        return orders;
    }

    /**
     * orderId is only handed back to the view; the request itself uses tradeId alone.
     */
    public void loadOrderDetail(final long orderId, String tradeId) {
        addDisposable(repository.previewOrder(tradeId)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        handleOrderDetail((LookCreateOrderBean)result);
                    }

                    public void handleOrderDetail(LookCreateOrderBean bean) {
                        OrderPresenterImpl.this.view.showCreatedOrder(orderId, bean);
                    }
                }));
    }

    /**
     * All three parameters are final so the callback can pass them back to the view unchanged with
     * the channel list.
     */
    public void loadPayChannels(final long orderId, final String tradeNo, final String price) {
        addDisposable(repository.getPayChannels(tradeNo, price)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        handlePayChannels((PayChannelsBean)result);
                    }

                    public void handlePayChannels(PayChannelsBean bean) {
                        OrderPresenterImpl.this.view.showPayChannels(orderId, tradeNo, price, bean);
                    }
                }));
    }

    /**
     * orderId is not sent; the body holds only payTradeId, tradePrice and channelCode, and orderId
     * comes back with the PayExecBean.
     */
    public void execPay(final long orderId, String payTradeId, String tradePrice, String channelCode) {
        Map<String, String> map = new HashMap<>();

        map.put("payTradeId", payTradeId);
        map.put("token", tradePrice);
        map.put("channelCode", channelCode);

        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));

        addDisposable(repository.execPay(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        handlePayResult((PayExecBean)result);
                    }

                    public void handlePayResult(PayExecBean bean) {
                        OrderPresenterImpl.this.view.showPayResult(orderId, bean);
                    }
                }));
    }

    /**
     * The parameter named orderId is sent as the single shopTradeId field of the body.
     */
    public void cancelOrder(String orderId) {
        Map<String, String> map = new HashMap<>();

        map.put("shopTradeId", orderId);

        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        addDisposable(repository.saveAddress(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.resultTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        // These three order actions use resultTransformer rather than
                        // dataTransformer, and on each emitted result the view only gets
                        // showEmpty, with no data from the response.
                        OrderPresenterImpl.this.view.showEmpty();
                    }
                }));
    }

    public void deleteOrder(String orderId) {
        Map<String, String> map = new HashMap<>();

        map.put("shopTradeId", orderId);

        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // Same one-key shopTradeId body as cancelOrder, sent through a different repository call.
        addDisposable(repository.updateUser(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.resultTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        OrderPresenterImpl.this.view.showEmpty();
                    }
                }));
    }

    public void completeOrder(String orderId) {
        Map<String, String> map = new HashMap<>();

        map.put("shopTradeId", orderId);

        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        addDisposable(repository.saveProfession(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.resultTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object result) {
                        // The toast is shown first and only when a result is emitted, then the
                        // view gets showEmpty as in the other two actions.
                        ToastUtils.show2("确认收货成功");
                        OrderPresenterImpl.this.view.showEmpty();
                    }
                }));
    }
}
