/*
 * Sends two kinds of write request for the ActionView. One is keyed by a mobile number; the other
 * posts a JSON body built from a ContractParam. Both pass through the RxUtils transformers and a
 * ResponseObserver bound to the view. Only success is handled here, with a toast, and failures are
 * left to ResponseObserver's own onError.
 */
package com.lanrifen.mvp.presenter2;

import com.google.gson.Gson;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.ActionContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.param.ContractParam;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ContractPresenter extends BasePresenter<ActionContract.ActionView> implements ActionContract.ActionPresenter {
    private DataRepository model;

    public ContractPresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * The mobile string goes to model.sendSmsCode. On success the view is refreshed before the
     * toast is shown.
     */
    public void updateContract(String mobile) {
        addDisposable(model.sendSmsCode(mobile)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        view.refresh();
                        ToastUtils.show2("修改成功");
                    }
                })
        );
    }

    public void remindContract(long businessId, long receiveId) {
        // pushType is set to 2 for every reminder; only businessId and receiveId come from the
        // caller.
        ContractParam param = new ContractParam();
        param.businessId = businessId;
        param.receiveId = receiveId;
        param.pushType = 2;
        // Gson serialises the param's fields into JSON text, which is then sent as an
        // application/json RequestBody through model.changePayPassword. Success shows only a toast
        // and does not refresh the view.
        String jsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addDisposable(model.changePayPassword(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show2("提醒成功");
                    }
                }));
    }
}
