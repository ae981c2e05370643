/*
 * Binds the home feed's single new-user banner row. It takes the first banner from the item's
 * new-user list, shows it in one image view, and on tap opens a screen chosen by that banner's
 * jump type. Visibility is decided first from the logged-in user's type and then from whether the
 * list has any entries, so an empty list always ends hidden.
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
import com.lanrifen.util.SharedPrefs;

import java.util.List;

public class HomeMainFlashSaleProvider extends BaseItemProvider<HomeIndexMapBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        bindNewUserBanner(helper, data, position);
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes items whose type is 7 to this provider, so this value must
        // match what the data side assigns to this row.
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_newman;
    }

    /**
     * The user is read from SharedPrefs on every bind, so a change of login or user type shows
     * only when the row is rebound.
     */
    public void bindNewUserBanner(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        List<BannerBean> newUserBannerList = data.getNewUserBannerList();
        final ImageView ivNew = (ImageView) helper.getView(R.id.iv_new);

        // Each link of the user chain is null-checked, so a logged-out user takes the visible
        // branch; only user type 1 hides the banner.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null &&
                SharedPrefs.getUser().getUser().getUserType() == 1) {
            ivNew.setVisibility(View.GONE);
        } else {
            ivNew.setVisibility(View.VISIBLE);
        }
        // This runs after the user check and can override it to GONE. When banners exist, a type-1
        // user still has the image loaded and the listener set, but the view stays hidden.
        if (newUserBannerList == null || newUserBannerList.size() == 0) {
            ivNew.setVisibility(View.GONE);
        } else {
            BannerBean bannerBean = newUserBannerList.get(0);
            Glide.with(mContext).load(bannerBean.getBannerUrl()).into(ivNew);
            // The jump type is read once at bind time. Values not handled below, for example 0 or
            // 10, make a tap do nothing.
            final int jumpType = bannerBean.getJumpType();
            ivNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jumpType == 3) {
                        HomeNewGoodsActivity.launch(mContext);
                    } else if (jumpType == 4) {
                        HomeShippingActivity.start(mContext);
                    } else if (jumpType == 5) {
                        //当红热销
                        HomeHotListActivity.start(mContext);
                    } else if (jumpType == 6) {
                        //特卖集市
                        HomeSpecialsaleActivity.start(mContext);
                    } else if (jumpType == 11) {
                        //分类
                        HomeClassificationActivity.start(mContext);
                    } else if (jumpType == 1) {
                        // Type 1 opens the web screen with the banner's jump value as the url
                        // extra and its name as the title extra.
                        Intent it = new Intent(mContext, WebActivity.class);
                        it.putExtra("url", bannerBean.getJumpValue());
                        it.putExtra("title", bannerBean.getBannerName());
                        mContext.startActivity(it);
                    } else if (jumpType == 2) {
                        Intent it = new Intent(mContext, ProductDetailActivity.class);
                        // Type 2 appends an empty string, so the goods id always travels as a
                        // String extra.
                        it.putExtra("goodsId", bannerBean.getJumpValue() + "");
                        mContext.startActivity(it);
                    } else if (jumpType == 7) {
                        Intent intent = new Intent(mContext, HomeSpecialsaleDetailActivity.class);
                        // Type 7 stores the extra as a Long. If the jump value is a String,
                        // Long.valueOf parses it at tap time and throws NumberFormatException for
                        // non-numeric text.
                        intent.putExtra("brandSaleId", Long.valueOf(bannerBean.getJumpValue()));
                        mContext.startActivity(intent);
                    } else if (jumpType == 8) {
                        Intent intent = new Intent(mContext, HomeBrandThemeActivity.class);
                        // Type 8 passes the jump value unconverted, unlike types 2 and 7.
                        intent.putExtra("marketingSpecialId", bannerBean.getJumpValue());
                        mContext.startActivity(intent);
                    } else if (jumpType == 9) {
                        // Type 9 opens its screen without any extra, and the jump value is
                        // ignored.
                        Intent intent = new Intent(mContext, HomeTodayExplosionActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

}
