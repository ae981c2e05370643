/*
 * Opens the screen a banner points to, chosen by its jump type. Types 1, 2, 7 and 8 build an
 * explicit Intent and put the jump value into an extra under a fixed key. Types 3 to 6, 9 and 11
 * open a fixed screen, through a static helper or, for 9, a bare Intent, and carry no data from
 * the banner. Only type 2 turns the value into text, and only type 7 parses it to a Long.
 */
package com.lanrifen.banner;

import android.content.Context;
import android.content.Intent;

import com.lanrifen.mvp.model.bean.BannerBean;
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

/**
 * 按 banner 的 jumpType 打开目标页，jumpValue 是目标的参数（地址或文本形式的 id）。
 * 未知的 jumpType（包括 10）什么都不做。
 */
public class BannerJumper {

    public static void openBannerTarget(Context context, BannerBean bannerBean) {
        switch (bannerBean.getJumpType()) {
            case 1: {// h5
                Intent intent = new Intent(context, WebActivity.class);
                // Type 1 is the only case that also passes the banner's name, under "title".
                intent.putExtra("url", bannerBean.getJumpValue());
                intent.putExtra("title", bannerBean.getBannerName());
                context.startActivity(intent);
                break;
            }
            case 2: {// 商品详情
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // Concatenating with an empty string always yields text; a null value becomes the
                // text "null".
                intent.putExtra("goodsId", "" + bannerBean.getJumpValue());
                context.startActivity(intent);
                break;
            }
            case 3:
                HomeNewGoodsActivity.launch(context);
                break;
            case 4:
                HomeShippingActivity.start(context);
                break;
            case 5:// 当红热销
                HomeHotListActivity.start(context);
                break;
            case 6:// 特卖集市
                HomeSpecialsaleActivity.start(context);
                break;
            case 7: {// 专场详情；jumpValue 不是数字时 Long.valueOf 抛异常
                Intent intent = new Intent(context, HomeSpecialsaleDetailActivity.class);
                intent.putExtra("brandSaleId", Long.valueOf(bannerBean.getJumpValue()));
                context.startActivity(intent);
                break;
            }
            case 8: {// 品牌主题
                Intent intent = new Intent(context, HomeBrandThemeActivity.class);
                // Passed as it stands, with no parse, unlike the type 7 id.
                intent.putExtra("marketingSpecialId", bannerBean.getJumpValue());
                context.startActivity(intent);
                break;
            }
            case 9:// 全天爆单
                // The only case with no helper method: a plain Intent with no extras.
                context.startActivity(new Intent(context, HomeTodayExplosionActivity.class));
                break;
            case 11:// 一级目录
                HomeClassificationActivity.start(context);
                break;
        }
    }
}
