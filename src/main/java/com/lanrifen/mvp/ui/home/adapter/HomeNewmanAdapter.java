/*
 * Adapter over GoodsClassificationBean items that uses the layout passed in. convert hands each
 * row and its holder to bindNewman, the protected method a subclass overrides to fill the row.
 */
package com.lanrifen.mvp.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.mvp.model.bean.GoodsClassificationBean;

import java.util.List;

public class HomeNewmanAdapter extends BaseQuickAdapter<GoodsClassificationBean, BaseViewHolder> {

    public HomeNewmanAdapter(int layoutResId, @Nullable List<GoodsClassificationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassificationBean item) {
        bindNewman(helper, item);
    }

    protected void bindNewman(BaseViewHolder helper, GoodsClassificationBean item) {

    }
}
