/*
 * Binds product property items in a multi-item quick adapter, writing an item's value into
 * tv_choose_item only when type 1 meets item id 11 or type 2 meets item id 22; every other pairing
 * leaves the view's text untouched.
 */
package com.lanrifen.mvp.ui.product.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductInfoBean;

public class ChooseTvAdapter extends BaseMultiItemQuickAdapter<ProductInfoBean.ProductBean.ProductPropertyBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Given by the creator: 1 or 2 selects which items get their value text.
     */
    private int type;

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ProductInfoBean.ProductBean.ProductPropertyBean item) {
        convertProperty(helper,item);

    }
    protected void convertProperty(com.chad.library.adapter.base.BaseViewHolder helper, final ProductInfoBean.ProductBean.ProductPropertyBean item) {

       TextView textView= helper.getView(R.id.tv_choose_item);

       if(type==1&&item.getId()==11){
           textView.setText(item.getV());
       }
        if(type==2&&item.getId()==22){
            textView.setText(item.getV());
        }
    }

    protected ChooseTvAdapter(int type) {
        // The base adapter gets null instead of an initial data list; type fixes which item ids
        // receive text.
        super(null);
        this.type = type;
    }
}
