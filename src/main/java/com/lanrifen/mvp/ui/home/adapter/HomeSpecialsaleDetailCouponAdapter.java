/*
 * Binds brand sale coupons to rows. convert passes each coupon to bindCoupon, which copies the
 * coupon name, usage description and valid date into text views and formats the amount.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BrandSaleCouponBean;
import com.lanrifen.util.NumberUtils;

import java.util.List;

public class HomeSpecialsaleDetailCouponAdapter extends BaseQuickAdapter<BrandSaleCouponBean, BaseViewHolder> {

    public HomeSpecialsaleDetailCouponAdapter(int layoutResId, @Nullable List<BrandSaleCouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSaleCouponBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder viewHolder, BrandSaleCouponBean item) {
        TextView tv_text_offer= (TextView) viewHolder.getView(R.id.tv_text_offer);
        TextView tv_offer= (TextView) viewHolder.getView(R.id.tv_offer);
        TextView tv_valid= (TextView) viewHolder.getView(R.id.tv_valid);
        TextView tv_money= (TextView) viewHolder.getView(R.id.tv_money);

        tv_text_offer.setText(item.getCouponName());
        tv_offer.setText(item.getUseDesc());
        tv_valid.setText(item.getUseDate());
        // couponAmount is a String, so it is parsed with Long.parseLong only when it is non-null
        // and non-empty. "500" is passed on as 500 to NumberUtils.centsToYuan, while a non-numeric
        // value such as "1.5" throws NumberFormatException during binding.
        if (item.getCouponAmount()!=null&&!"".equals(item.getCouponAmount())){
            tv_money.setText(NumberUtils.centsToYuan(Long.parseLong(item.getCouponAmount())));
        }
    }

}
