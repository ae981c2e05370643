/*
 * Supplies the adapter row of type 4 by inflating the home title layout. Binding sets nothing on
 * it, so the row shows whatever the layout defines and the item's data is never read.
 */
package com.lanrifen.mvp.ui.home.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;

public class HomeMainFooterProvider extends BaseItemProvider<HomeIndexNewBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, HomeIndexNewBean data, int position) {
        bindTitle(helper, data, position);
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_title;
    }

    public void bindTitle(BaseViewHolder helper, HomeIndexNewBean data, int position) {
    }

}
