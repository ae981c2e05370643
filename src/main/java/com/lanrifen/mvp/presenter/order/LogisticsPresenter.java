/*
 * Requests the shipment tracking detail for one order and passes the result to showLogistics. The
 * three arguments are packed into a JSON body. On failure only ResponseObserver's handling runs,
 * so the view gets no call at all.
 */
package com.lanrifen.mvp.presenter.order;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.order.LogisticsContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.LogisticsDetailBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LogisticsPresenter extends BasePresenter<LogisticsContract.LogisticsView> implements LogisticsContract.LogisticsPresenter {

    private DataRepository model;

    public LogisticsPresenter(DataRepository model) {
        this.model = model;
    }

    @Override
    public void loadLogisticsDetail(String shopTradeId, String shopOrderId, String expressNo) {
        // The body keys differ from the parameter names: shopOrderId is sent as "orderNum" and
        // expressNo as "companyCode". Callers must therefore pass the values the server expects
        // under those keys.
        Map<String, Object> map = new HashMap<>();
        map.put("shopTradeId", shopTradeId);
        map.put("orderNum", shopOrderId);
        map.put("companyCode", expressNo);
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        addDisposable(model.getLogisticsDetail(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.<LogisticsDetailBean>dataTransformer())
                .subscribeWith(new ResponseObserver<LogisticsDetailBean>(view) {
                    @Override
                    public void onNext(LogisticsDetailBean response) {
                        view.showLogistics(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

}
