/*
 * Supplies the adapter row of type 9 with the second small-activity layout. The bind method sets
 * nothing, so the row appears exactly as the layout is inflated and the item's data is ignored.
 */
package com.lanrifen.mvp.ui.home.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;

public class HomeMainNoticeProvider extends BaseItemProvider<HomeIndexMapBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        bindSmallActivityTwo(helper, data, position);
    }

    @Override
    public int viewType() {
        // The multi-type adapter matches items of type 9 to this provider.
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_small_activity_two;
    }

    /***************************************************small_activity_two*****************************************************/
    public void bindSmallActivityTwo(BaseViewHolder helper, HomeIndexMapBean data, int position) {
    }

}
