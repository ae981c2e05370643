/*
 * Binds the home row that shows one small activity banner, and hides the whole row when the item's
 * small-activity list is null or empty. Only the first banner is loaded and tapped, even when the
 * list holds more. The tap hands that banner to BannerJumper to open its target.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.banner.BannerJumper;

import java.util.List;

public class HomeMainHotProvider extends BaseItemProvider<HomeIndexMapBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        bindSmallActivityOne(helper, data, position);
    }

    @Override
    public int viewType() {
        // Items of type 8 are routed to this provider.
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_small_activity_one;
    }

    /***************************************************small_activity_one*****************************************************/
    public void bindSmallActivityOne(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        final List<BannerBean> smallBanners = data.getSmallActivityBannerOneList();
        LinearLayout ll_activity = helper.getView(R.id.ll_activity);
        final ImageView iv_activity = helper.getView(R.id.iv_activity);
        iv_activity.setVisibility(View.INVISIBLE);
        if (smallBanners == null || smallBanners.size() == 0) {
            ll_activity.setVisibility(View.GONE);
            iv_activity.setVisibility(View.GONE);
        } else if (smallBanners.size() == 1) {
            ll_activity.setVisibility(View.VISIBLE);
            iv_activity.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(smallBanners.get(0).getBannerUrl()).into(iv_activity);
        } else if (smallBanners.size() >= 2) {
            ll_activity.setVisibility(View.VISIBLE);
            iv_activity.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(smallBanners.get(0).getBannerUrl()).into(iv_activity);
        }
        // The listener is set in every case and reads the list at tap time. It is reachable only
        // while the image is visible, and that requires a non-empty list.
        iv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerBean bannerBean = smallBanners.get(0);
                BannerJumper.openBannerTarget(mContext, bannerBean);
            }
        });
    }

}
