/*
 * Binds the home list's activity banner row: it takes the first entry of the item's activity
 * banner list, loads its image into one ImageView, and sets a click handler that opens a screen
 * chosen by the banner's jump type. The list adapter calls convert for items of view type 6 and
 * inflates the layout from layout(). convert casts the item and hands it to convertActivityBanner.
 * When there are no banners, the image is hidden.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.home.activity.HomeBrandThemeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeClassificationActivity;
import com.lanrifen.mvp.ui.home.activity.HomeHotListActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNewGoodsActivity;
import com.lanrifen.mvp.ui.home.activity.HomeShippingActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.home.activity.HomeTodayExplosionActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;

import java.util.List;

/**
 * 活动banner
 */
public class ActivityBannerProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast expects every item routed to this provider to be a HomeIndexMapBean; any other
        // item type throws ClassCastException here.
        convertActivityBanner(helper, (HomeIndexMapBean) data,position);
    }

    @Override
    public int viewType() {
        // Items whose view type resolves to 6 are bound by this provider with the layout below.
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_activity;
    }

    public void convertActivityBanner(BaseViewHolder helper, HomeIndexMapBean mapBean,int position){
        List<BannerBean> bannerList = mapBean.getActivityBannerList();
        ImageView mIvMember = helper.getView(R.id.iv_member);
        // 有活动banner时显示第一张
        if (bannerList != null && bannerList.size() != 0) {
            mIvMember.setVisibility(View.VISIBLE);
            // Only the first banner is used; any later entries in the list are ignored.
            final BannerBean bannerBean = bannerList.get(0);
            Glide.with(mContext).load(bannerBean.getBannerUrl()).into(mIvMember);
            // The jump type is read once at bind time and captured, so the click routes on the
            // value the banner had when the row was bound.
            final int jumpType = bannerBean.getJumpType();
            // Each bind sets a new listener, replacing the one left by the previous row on a
            // recycled view.
            mIvMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 3, 4, 5, 6, 11 and 9 open screens with no arguments; types 1, 2, 7 and
                    // 8 pass the banner's jump value; any other type makes the click do nothing.
                    if (jumpType == 3) {
                        HomeNewGoodsActivity.launch(mContext);
                    } else if (jumpType == 4) {
                        HomeShippingActivity.start(mContext);
                    } else if (jumpType == 5) {
                        HomeHotListActivity.start(mContext);
                    } else if (jumpType == 6) {
                        HomeSpecialsaleActivity.start(mContext);
                    } else if (jumpType == 11) {// 一级目录
                        HomeClassificationActivity.start(mContext);
                    } else if (jumpType == 1) {// h5
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", bannerBean.getJumpValue());
                        intent.putExtra("title", bannerBean.getBannerName());
                        mContext.startActivity(intent);
                    } else if (jumpType == 2) {// 商品详情
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        // The goods id is sent as a String built by concatenation; for example, a
                        // jump value of 123 becomes "123".
                        intent.putExtra("goodsId", "" + bannerBean.getJumpValue());
                        mContext.startActivity(intent);
                    } else if (jumpType == 7) {// 专场详情
                        Intent intent = new Intent(mContext, HomeSpecialsaleDetailActivity.class);
                        // The special sale id is sent as a Long made with Long.valueOf, so the
                        // receiving screen must read it as a long-valued extra, not a String.
                        intent.putExtra("brandSaleId", Long.valueOf(bannerBean.getJumpValue()));
                        mContext.startActivity(intent);
                    }else if (jumpType == 8) {// 品牌主题
                        Intent intent = new Intent(mContext, HomeBrandThemeActivity.class);
                        // Unlike goodsId, this extra is passed as the jump value itself, with no
                        // conversion.
                        intent.putExtra("marketingSpecialId", bannerBean.getJumpValue());
                        mContext.startActivity(intent);
                    }else if (jumpType == 9) {// 全天爆单
                        Intent intent = new Intent(mContext, HomeTodayExplosionActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

        } else {
            // GONE rather than INVISIBLE, so the row takes no space when there is no banner.
            mIvMember.setVisibility(View.GONE);
        }
    }
}
