/*
 * Saves address changes and marks an address as the default one. compileAddress posts a
 * caller-built request body to editAddress and passes the returned CompileAddressBean to the view.
 * setDefaultAddress builds its own JSON body from the book key and address id and sends it through
 * updateMineInfo on the model taken from App.getAppComponent(). It then only tells the view that
 * the default was set, without reading the result. Both use RxUtils.schedulers() and register
 * their subscription with addDisposable.
 */
package com.lanrifen.mvp.presenter.address;

import com.lanrifen.app.App;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.address.AddressContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.CompileAddressBean;
import com.lanrifen.util.Optional;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddressPresenterImpl extends BasePresenter<AddressContract.AddressView> implements AddressContract.AddressPresenter {

    private DataRepository model;

    public AddressPresenterImpl(DataRepository model) {
        this.model = model;
    }


    @Override
    public void compileAddress(RequestBody body) {
        // The body is sent exactly as given, so its fields are decided by the caller.
        addDisposable(model.editAddress(body).compose(RxUtils.schedulers()).compose(RxUtils.dataTransformer()).subscribeWith(new ResponseObserver(view) {
            @Override
            public void onNext(Object o) {
                CompileAddressBean compileAddressBean = (CompileAddressBean) o;

                handleResult(compileAddressBean);
            }

            public void handleResult(CompileAddressBean compileAddressBean) {
                String cityName = compileAddressBean.getCityName();

                view.showCompileAddress(compileAddressBean);
            }


        }));
    }

    /**
     * 设置默认地址
     */
    @Override
    public void setDefaultAddress(String bookKey, int id) {

        // The JSON keys must be bookKey and addressId. id is stored as an int, so it appears in
        // the JSON as a number. Example: bookKey "k" and id 5 give a body with bookKey "k" and
        // addressId 5.
        Map<String, Object> map = new HashMap<>();
        map.put("bookKey", bookKey);
        map.put("addressId", id);


        JSONObject jsonObject = new JSONObject(map);
        // The JSON text is sent with the media type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());


        // This request uses the model from the app component rather than the model field. It goes
        // through resultTransformer, so onNext receives an Optional.
        addDisposable(App.getAppComponent()
                .getModel()
                .updateMineInfo(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.resultTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        Optional<Object> result = (Optional<Object>) o;

                        handleDefaultAddressResult(result);
                    }


                    // The Optional's content is not read; any emitted item counts as success.
                    public void handleDefaultAddressResult(Optional<Object> result) {
                        view.onDefaultAddressSet();
                    }

                }));

    }
}
