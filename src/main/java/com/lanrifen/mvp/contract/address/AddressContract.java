package com.lanrifen.mvp.contract.address;

import com.lanrifen.base.BaseView;
import com.lanrifen.base.Presenter;
import com.lanrifen.mvp.model.bean.CompileAddressBean;

import okhttp3.RequestBody;

/**
 * Groups the presenter and view interfaces for adding or editing an address.
 */
public class AddressContract {

    public interface AddressPresenter extends Presenter {

        /**
         * The reply arrives in showCompileAddress as a CompileAddressBean.
         */
        void compileAddress(RequestBody body);

        /**
         * id is an int, the same type as CompileAddressBean.getId().
         */
        void setDefaultAddress(String bookKey, int id);
    }

    public interface AddressView extends BaseView {

        void showCompileAddress(CompileAddressBean address);

        /**
         * Carries no result, only the fact that the call succeeded.
         */
        void onDefaultAddressSet();
    }
}
