/*
 * Binds banner items to rounded image tiles. convert forwards each item to bindBannerItem, which
 * loads the banner URL with Glide using the goodssite placeholder and a corner radius from
 * DensityUtils.dp2px(mContext, 2.0F), then toggles a divider based on the row's layout position.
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

public class HomeSmallActivityTwoAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public HomeSmallActivityTwoAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        bindBannerItem(helper, item);
    }

    protected void bindBannerItem(BaseViewHolder viewHolder, BannerBean item) {
        ImageView iv_avtivity = (ImageView) viewHolder.getView(R.id.iv_activity);
        View underline = (View) viewHolder.getView(R.id.underline);
        Glide.with(mContext).load(item.getBannerUrl()).placeholder(R.drawable.homepage_img_goodssite).transform(new RoundedCorners(DensityUtils.dp2px(mContext,2.0F))).into(iv_avtivity);
        // Odd positions show the underline and even ones hide it, so row 3 shows it and row 4 does
        // not. Setting both states stops a recycled view from keeping the wrong one.
        if(viewHolder.getLayoutPosition() % 2 == 1) {
            underline.setVisibility(View.VISIBLE);
        }
        else {
            underline.setVisibility(View.GONE);
        }
    }

}
