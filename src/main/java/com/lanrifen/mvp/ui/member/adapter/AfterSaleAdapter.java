/*
 * Binds each after-sale order entry to one item_after_sale row: the buyer's nickname and avatar,
 * the product's title, price, description, count and circular image, and a refund-status text in
 * gray. convert receives the untyped list item and hands it, cast to AfterSaleBean.ListBean, to
 * fillAfterSaleItem, which does all the view work.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.AfterSaleBean;

import java.util.List;

/**
 * 售后订单列表
 */
public class AfterSaleAdapter extends BaseQuickAdapter {

    /**
     * Every item in the list must be an AfterSaleBean.ListBean; any other type fails the cast.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillAfterSaleItem(helper, (AfterSaleBean.ListBean) item);
    }

    public AfterSaleAdapter(@Nullable List data) {
        super(R.layout.item_after_sale, data);
    }

    protected void fillAfterSaleItem(BaseViewHolder helper, AfterSaleBean.ListBean item){
        // The label, name and avatar views are made visible on every bind rather than left to the
        // layout's initial state.
        helper.getView(R.id.tv_label).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_user_name).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_user_name, item.nickName);
        helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
        Glide.with(mContext).load(item.headImage).placeholder(R.drawable.members_img_head).into((ImageView) helper.getView(R.id.iv_head));

        helper.getView(R.id.rl_content).setBackgroundResource(R.color.order_bg);
        // The price is divided by 100.00, so a stored 1999 becomes 19.99 before the rmb_2f
        // resource formats it; the count goes through format_cha.
        helper.setText(R.id.tv_product_name, item.title)
                .setText(R.id.tv_product_price, mContext.getResources().getString(R.string.rmb_2f, item.price/100.00))
                .setText(R.id.tv_product_desc, item.goodsDesc)
                .setText(R.id.tv_product_num, mContext.getResources().getString(R.string.format_cha, item.count));
        // Unlike the avatar above, the product image is cropped to a circle, with a goods
        // placeholder shown while it loads.
        Glide.with(mContext).load(item.goodsImage).placeholder(R.drawable.brand_img_goods).transform(new CircleCrop()).into((ImageView) helper.getView(R.id.img_product));

        //退款状态
        helper.setText(R.id.tv_order_status, item.refundStatusText)
                .setTextColor(R.id.tv_order_status,mContext.getResources().getColor(R.color.font_gray));

    }
}
