/*
 * Binds banner items to image tiles. convert passes each item to bindBannerItem, which loads the
 * banner URL through Glide with corners rounded by a radius from DensityUtils.dp2px(mContext,
 * 2.0F) and the goodssite placeholder, then shows or hides a divider by row position.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.util.DensityUtils;

import java.util.List;

public class HomeSmallActivityOneAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public HomeSmallActivityOneAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        bindBannerItem(helper, item);
    }

    protected void bindBannerItem(BaseViewHolder viewHolder, BannerBean item) {
        ImageView iv_avtivity = (ImageView) viewHolder.getView(R.id.iv_activity);
        View underline = (View) viewHolder.getView(R.id.underline);
        Glide.with(mContext).load(item.getBannerUrl()).transform(new RoundedCorners(DensityUtils.dp2px(mContext,2.0F))).placeholder(R.drawable.homepage_img_goodssite).into(iv_avtivity);
        // The underline shows only at odd layout positions: positions 0, 2 and 4 hide it, while 1,
        // 3 and 5 show it. Both branches set visibility because rows are recycled.
        if(viewHolder.getLayoutPosition() % 2 == 1) {
            underline.setVisibility(View.VISIBLE);
        }
        else {
            underline.setVisibility(View.GONE);
        }
    }

}
