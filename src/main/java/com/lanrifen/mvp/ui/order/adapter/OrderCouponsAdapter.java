/*
 * Binds the coupon list shown when placing an order, one fixed layout per
 * OrderCouponBean.ListBean. The texts are copied straight from the bean, and a check mark follows
 * the bean's isLocalChecked flag.
 */
package com.lanrifen.mvp.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.OrderCouponBean;

import java.util.List;

public class OrderCouponsAdapter extends BaseQuickAdapter {
    public OrderCouponsAdapter(@Nullable List data) {
        super(R.layout.item_coupons_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be an OrderCouponBean.ListBean, or this cast throws ClassCastException.
        bindCouponItem(helper, (OrderCouponBean.ListBean) item);
    }

    protected void bindCouponItem(BaseViewHolder helper, OrderCouponBean.ListBean couponsBean) {
        helper.setText(R.id.tv_title, couponsBean.couponName);
        helper.setText(R.id.tv_desc, couponsBean.description);
        helper.setText(R.id.tv_date, couponsBean.useDate);
        // couponAmount is a string inserted directly into rmb_s without formatCents; when it is
        // null or empty, the field is cleared instead of showing a bare currency format.
        helper.setText(R.id.tv_money, TextUtils.isEmpty(couponsBean.couponAmount) ? "" : mContext.getString(R.string.rmb_s, couponsBean.couponAmount));
        helper.setText(R.id.tv_money_desc, couponsBean.useDesc);
        // The check mark is set explicitly in both branches, so a recycled row never keeps another
        // coupon's selection.
        if(couponsBean.isLocalChecked) {
            helper.getView(R.id.img_pitch).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_pitch).setVisibility(View.GONE);
        }
    }

}
