/*
 * Binds each goods line inside a submit-order group: title, spec text, quantity, price and
 * picture, with the first character of the price drawn smaller.
 */
package com.lanrifen.mvp.ui.order.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.mvp.model.bean.SubmitOrderBean2;

import java.util.List;

public class SubmitOrderProductAdapter extends BaseQuickAdapter<SubmitOrderBean2.ListBean.GoodsItemListBean,BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderBean2.ListBean.GoodsItemListBean item) {
        bindProduct(helper, item);
    }

    public SubmitOrderProductAdapter(@Nullable List<SubmitOrderBean2.ListBean.GoodsItemListBean> data) {
        super(R.layout.item_order_product, data);
    }

    protected void bindProduct(BaseViewHolder helper, SubmitOrderBean2.ListBean.GoodsItemListBean itemListBean) {

        // The quantity gets a multiplication sign in front, so a quantity of 2 shows as ×2.
        helper.setText(R.id.tv_product_name, itemListBean.title)
                .setText(R.id.tv_product_desc, itemListBean.skuDesc)
                .setText(R.id.tv_product_num, "×"+itemListBean.quantity);

        SpannableString priceStr = new SpannableString(mContext.getString(R.string.rmb_s, NumberUtils.formatCents(itemListBean.price)));
        // The span covers only index 0 of the formatted price, at 12sp converted to pixels by
        // DeviceUtils; the rest keeps the layout's text size.
        priceStr.setSpan(new AbsoluteSizeSpan(DeviceUtils.spToPx(mContext,12.0F)),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_product_price, priceStr);

        // Glide shows the placeholder until picUrl loads, and loading into the same ImageView
        // replaces any request still pending from a recycled row.
        Glide.with(mContext)
                .load(itemListBean.picUrl)
                .placeholder(R.drawable.homepage_img_goodssite)
                .into((ImageView) helper.getView(R.id.img_product));
    }
}
