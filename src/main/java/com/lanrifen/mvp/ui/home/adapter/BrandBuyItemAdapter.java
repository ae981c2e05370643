/*
 * Binds marketing goods to rows of two types, each with its own layout, picked by the item's type.
 * Only type 1 rows get data: an image, a name, a price shown one of two ways depending on the
 * signed-in user's type, and an overlay for statuses 2 and 3. Type 2 rows show their layout with
 * nothing filled in.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

public class BrandBuyItemAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Items are cast to MarketingGoodsBean when bound, so the list must hold only that type.
     */
    public BrandBuyItemAdapter(@Nullable List data) {
        super(data);
        addItemType(1, R.layout.adapter_item_home_brand_buy);
        addItemType(2, R.layout.adapter_item_home_brand_buy_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoodsItem(helper, (MarketingGoodsBean) item);
    }

    protected void bindGoodsItem(BaseViewHolder helper, MarketingGoodsBean item) {
        // Type 2 rows fall through with nothing set.
        if (helper.getItemViewType() == 1) {
            ImageView iv_goods = helper.getView(R.id.iv_goods);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_price2 = helper.getView(R.id.tv_price2);
            TextView tv_earn = helper.getView(R.id.tv_earn);
            RelativeLayout rl_none = helper.getView(R.id.rl_none);
            ImageView iv_none = helper.getView(R.id.iv_none);

            // The corner radius is 1 dp, converted to pixels for the current screen.
            Glide.with(mContext).load(item.getGoodsMainUrl()).transform(new RoundedCorners(DensityUtils.dp2px(mContext, 1.0F))).into(iv_goods);

            helper.setText(R.id.tv_name, item.getGoodsName());
            // User type 1 sees the price together with an earnings line built from the deduct
            // price; anyone else, including when no user is signed in, sees the plain price.
            if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null && SharedPrefs.getUser().getUser().getUserType() == 1) {
                tv_price.setVisibility(View.GONE);
                tv_price2.setVisibility(View.VISIBLE);
                tv_earn.setVisibility(View.VISIBLE);
                tv_price2.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(item.getPrice()));
                tv_earn.setText("/赚" + mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(item.getDeductPrice()));
            } else {
                tv_price.setVisibility(View.VISIBLE);
                // A price equal to the empty string shows 0 after the currency prefix.
                if (!"".equals(item.getPrice())) {
                    tv_price.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(item.getPrice()));
                } else {
                    tv_price.setText(mContext.getResources().getString(R.string.rmb) + "0");
                }
                tv_price2.setVisibility(View.GONE);
                tv_earn.setVisibility(View.GONE);
            }
            // Each branch sets the overlay's visibility because recycled rows keep whatever the
            // previous item set.
            if (item.getStatus() == 2) {
                rl_none.setVisibility(View.VISIBLE);
                iv_none.setImageResource(R.drawable.commodity_img_undercarriage);
            } else if (item.getStatus() == 3) {
                rl_none.setVisibility(View.VISIBLE);
                iv_none.setImageResource(R.drawable.commodity_img_soldout);
            } else {
                rl_none.setVisibility(View.GONE);
            }
        }
    }
}
