/*
 * Casts each list item to RecepitAddressBean and passes it to bindAddress, which is empty here and
 * protected so a subclass can fill it in. The base adapter is created with null data.
 */
package com.lanrifen.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.mvp.model.bean.RecepitAddressBean;

public class AddressManageAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Any item of another type throws ClassCastException.
        bindAddress(baseViewHolder, (RecepitAddressBean) o);
    }

    protected void bindAddress(BaseViewHolder baseViewHolder, RecepitAddressBean item) {
    }


    protected AddressManageAdapter() {
        super(null);
    }
}
