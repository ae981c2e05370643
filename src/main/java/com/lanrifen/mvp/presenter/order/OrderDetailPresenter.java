/*
 * Loads one trade's detail, reshapes it into rows for a multi-type list, and confirms receipt of a
 * trade. A successful load makes two view calls: showDetail with the raw response from inside the
 * map step, then showItems with the built rows. The rows always come in a fixed order: one type 1
 * header, one type 2 row per order, one type 3 row per promotion, and a final type 4 summary row.
 * Confirming receipt sends the trade id and, on success, shows a toast and calls showEmpty.
 */
package com.lanrifen.mvp.presenter.order;

import io.reactivex.functions.Function;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.order.OrderDetailContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.OrderDetailInfo;
import com.lanrifen.mvp.model.bean.OrderDetailResponse;
import com.lanrifen.util.Optional;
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

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    private DataRepository model;

    public OrderDetailPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadOrderDetail(String shopTradeId) {
        addDisposable(model.getOrderDetail(shopTradeId)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<OrderDetailResponse>resultTransformer())
                .map(new Function<Optional<OrderDetailResponse>, List<OrderDetailInfo>>() {
                    @Override
                    public List<OrderDetailInfo> apply(Optional<OrderDetailResponse> responses) throws Exception {
                        view.showDetail(responses.getOrNull());
                        OrderDetailResponse response = responses.get();
                        return buildOrderDetailList(response);
                    }
                })
                .subscribeWith(new ResponseObserver<List<OrderDetailInfo>>(view) {
                    @Override
                    public void onNext(List<OrderDetailInfo> orderDetailInfos) {
                        view.showItems(orderDetailInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * Both orders and promotions are iterated directly, so the response has to carry non-null
     * lists for both. The number given to each OrderDetailInfo constructor is the row's type.
     */
    private List<OrderDetailInfo> buildOrderDetailList(OrderDetailResponse response) {
        List<OrderDetailInfo> list = new ArrayList<>();
        OrderDetailInfo orderDetailInfo = new OrderDetailInfo(1);
        orderDetailInfo.status = response.status;
        orderDetailInfo.statusText = response.statusText;
        orderDetailInfo.payExpire = response.payExpire;
        orderDetailInfo.autoReceiveTime = response.autoReceiveTime;
        orderDetailInfo.receiverName = response.receiverName;
        orderDetailInfo.receiverMobile = response.receiverMobile;
        orderDetailInfo.receiverAddress = response.receiverAddress;
        list.add(orderDetailInfo);

        // The summary row is created before the loop so the first order can supply its picture,
        // title and price. With three orders only the first one fills them; with none they stay
        // unset while the trade-level fields below are still copied.
        OrderDetailInfo info = new OrderDetailInfo(4);
        for (int i = 0; i < response.orders.size(); i++) {
            OrderDetailResponse.OrdersBean ordersBean = response.orders.get(i);
            OrderDetailInfo order = new OrderDetailInfo(2);
            // Each order row carries the trade's status, not a per-order one, so every item row
            // shows the same state.
            order.status = response.status;
            order.shopOrderId = ordersBean.shopOrderId;
            order.picUrl = ordersBean.picUrl;
            order.title = ordersBean.title;
            order.skuDesc = ordersBean.skuDesc;
            order.price = ordersBean.price;
            order.num = ordersBean.num;
            order.refund = ordersBean.refund;
            order.goodsId = ordersBean.goodsId;
            order.skuId = ordersBean.skuId;
            list.add(order);
            if (i == 0) {
                info.picUrl = ordersBean.picUrl;
                info.title = ordersBean.title;
                info.price = ordersBean.price;
            }
        }
        // Promotions follow all order rows; each one contributes only its title, stored as
        // couponTitle, and its extra text.
        for (OrderDetailResponse.PromotionsBean promotionsBean : response.promotions) {
            OrderDetailInfo promotion = new OrderDetailInfo(3);
            promotion.couponTitle = promotionsBean.title;
            promotion.extra = promotionsBean.extra;
            list.add(promotion);
        }
        // The trade's id, payment, message, timestamps, pay channel, express fields and rating go
        // on the summary row, which is added last so it always ends the list.
        info.status = response.status;
        info.shopTradeId = response.shopTradeId;
        info.payment = response.payment;
        info.buyerMessage = response.buyerMessage;
        info.createTime = response.createTime;
        info.payTime = response.payTime;
        info.deliveryTime = response.deliveryTime;
        info.endTime = response.endTime;
        info.payChannel = response.payChannel;
        info.expressCompanyCode = response.expressCompanyCode;
        info.expressCompanyName = response.expressCompanyName;
        info.expressNo = response.expressNo;
        info.buyerRate = response.buyerRate;
        list.add(info);

        return list;
    }

    @Override
    public void confirmReceipt(String shopTradeId) {
        // Sends the trade id as {"shopTradeId": …} through model.saveProfession. On success a
        // fixed toast is shown and showEmpty is called, and nothing from the response is read.
        Map<String, Object> map = new HashMap<>();
        map.put("shopTradeId", shopTradeId);
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        addDisposable(model.saveProfession(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<Object>resultTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object response) {
                        ToastUtils.show2("确认收货成功");
                        view.showEmpty();
                    }

                }));
    }

}
