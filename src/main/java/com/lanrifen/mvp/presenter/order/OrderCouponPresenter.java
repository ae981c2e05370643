/*
 * Lists the coupons available for the order identified by a book key, and applies or cancels one
 * of them. Both requests send the book key in a JSON body. Loading passes the response's list to
 * showCoupons. Applying or cancelling only calls showEmpty on success, so any reload of the coupon
 * state is left to the view.
 */
package com.lanrifen.mvp.presenter.order;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.order.OrderCouponContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.OrderCouponBean;
import com.lanrifen.util.Optional;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderCouponPresenter extends BasePresenter<OrderCouponContract.OrderCouponView> implements OrderCouponContract.OrderCouponPresenter {

    private DataRepository model;

    public OrderCouponPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadOrderCoupons(String bookKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookKey", bookKey);
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        addDisposable(model.getOrderCoupons(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<OrderCouponBean>dataTransformer())
                .subscribeWith(new ResponseObserver<OrderCouponBean>(view) {
                    @Override
                    public void onNext(OrderCouponBean response) {
                        // Only the list inside the response is passed on; any other field of
                        // OrderCouponBean goes no further than here.
                        view.showCoupons(response.list);
                    }

                }));
    }

    @Override
    public void updateOrderCoupon(String bookKey, long couponId, long couponTemplateId, boolean cancel) {
        // The body takes one of two shapes. Cancelling sends bookKey plus "disable": true and
        // ignores both ids. Otherwise it sends bookKey, couponId and couponTemplateId, such as
        // {"bookKey":"k","couponId":7,"couponTemplateId":3}, with no disable key.
        Map<String, Object> map = new HashMap<>();
        map.put("bookKey", bookKey);
        if (cancel) {
            map.put("disable", true);
        } else {
            map.put("couponId", couponId);
            map.put("couponTemplateId", couponTemplateId);
        }
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // Goes through model.saveAuthentication with resultTransformer, so onNext receives an
        // Optional whose content is never read.
        addDisposable(model.saveAuthentication(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<Object>resultTransformer())
                .subscribeWith(new ResponseObserver<Optional<Object>>(view) {
                    @Override
                    public void onNext(Optional<Object> response) {
                        view.showEmpty();
                    }

                }));
    }

}
