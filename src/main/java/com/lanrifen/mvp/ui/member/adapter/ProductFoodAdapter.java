/*
 * Shows food products in item_product_food rows. goodsTitle becomes the name, goodsPrice goes to
 * setText as it is with no division, and goodImage loads with a no-image placeholder. convert
 * casts each item to ProductFoodBean, so the list must hold only that type.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductFoodBean;

import java.util.List;

public class ProductFoodAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillProductFood(helper, (ProductFoodBean) item);
    }

    public ProductFoodAdapter(@Nullable List data) {
        super(R.layout.item_product_food, data);
    }

    protected void fillProductFood(BaseViewHolder helper, ProductFoodBean item){
        helper.setText(R.id.tv_product_name, item.goodsTitle)
                .setText(R.id.tv_product_price, item.goodsPrice);
       Glide.with(mContext).load(item.goodImage).placeholder(R.drawable.homepage_img_no).into(((ImageView)helper.getView(R.id.img_product)));
    }
}
