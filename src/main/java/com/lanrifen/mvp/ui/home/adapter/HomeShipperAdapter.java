/*
 * Binds marketing goods items to rows. Each row shows an image, sold count, name, description, the
 * first activity tag, a price block that depends on the user type, and an unavailable overlay
 * driven by status. convert forwards each item to bindShipperGoods, which fetches its views in the
 * order it fills them. User type comes from the SharedPrefs singleton on each bind.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

public class HomeShipperAdapter extends BaseQuickAdapter<MarketingGoodsBean, BaseViewHolder> {

    public HomeShipperAdapter(int layoutResId, @Nullable List<MarketingGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingGoodsBean item) {
        bindShipperGoods(helper, item);
    }

    protected void bindShipperGoods(BaseViewHolder viewHolder, MarketingGoodsBean item) {
        ImageView iv_goods = (ImageView) viewHolder.getView(R.id.iv_goods);
        // The corner radius comes from DensityUtils.dp2px(mContext, 4.0F). A new transform is
        // created for every bind before Glide loads the main goods image with the brandsite
        // placeholder.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext,4.0F));
        //设置是否支持圆角，上下左右
        transform.setRoundedCorners(true, true, false, false);
        Glide.with(mContext).load(item.getGoodsMainUrl()).placeholder(R.drawable.homepage_img_brandsite).transform(transform).into(iv_goods);

        // The sale count sits between fixed prefix and suffix text, so a count of 5 reads prefix,
        // 5, suffix.
        viewHolder.setText(R.id.tv_buy_persons,"已售"+item.getSaleCount()+"件");
        viewHolder.setText(R.id.tv_name,item.getGoodsName());
        viewHolder.setText(R.id.tv_desc,item.getGoodsDesc());

        TextView tv_tag= (TextView) viewHolder.getView(R.id.tv_tag);
        // The tag is hidden when the list is null or empty. Otherwise only the first entry is
        // shown, so a list of three tags displays just the first.
        if (item.getActivityTag()==null||"".equals(item.getActivityTag())||item.getActivityTag().size()<=0){
            tv_tag.setVisibility(View.GONE);
        }else{
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getActivityTag().get(0));
        }

        //显示会员价和零售价
        LinearLayout ll_normal = (LinearLayout) viewHolder.getView(R.id.ll_normal);
        LinearLayout ll_member = (LinearLayout) viewHolder.getView(R.id.ll_member);

        TextView tv_present_price= (TextView) viewHolder.getView(R.id.tv_present_price);
        TextView tv_original_price= (TextView) viewHolder.getView(R.id.tv_original_price);

        TextView tv_ori_price= (TextView) viewHolder.getView(R.id.tv_ori_price);
        TextView tv_earn_price= (TextView) viewHolder.getView(R.id.tv_earn_price);

        //显示会员价和零售价
        if (SharedPrefs.getInstance()!=null&&SharedPrefs.getInstance().getUser()!=null&&SharedPrefs.getInstance().getUser().getUserType()==1){
            ll_normal.setVisibility(View.GONE);
            ll_member.setVisibility(View.VISIBLE);

            if (!"".equals(item.getPrice())){
                tv_ori_price.setText(NumberUtils.centsToYuan(item.getPrice()));
            }

            if (!"".equals(item.getDeductPrice())){
                tv_earn_price.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.centsToYuan(item.getDeductPrice()));
            }
        }else{
            ll_normal.setVisibility(View.VISIBLE);
            ll_member.setVisibility(View.GONE);

            if (!"".equals(item.getPrice())){
                tv_present_price.setText(NumberUtils.centsToYuan(item.getPrice()));
            }

            // The original price appears with strikethrough only when it differs from the price.
            // When they are equal the view is hidden, so the row shows a single price.
            if (!"".equals(item.getOriginalPrice())&&!(item.getPrice()==item.getOriginalPrice())){
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG ); //中划线
                tv_original_price.setText(mContext.getResources().getString(R.string.rmb) +NumberUtils.centsToYuan(item.getOriginalPrice()));
            }else {
                tv_original_price.setVisibility(View.GONE);
            }

        }

        RelativeLayout rl_none = (RelativeLayout) viewHolder.getView(R.id.rl_none);
        ImageView iv_none = (ImageView) viewHolder.getView(R.id.iv_none);

        //商品状态：2 "下架"，3 "售罄"
        if (item.getStatus()==2||item.getStatus()==3){
            rl_none.setVisibility(View.VISIBLE);

            if (item.getStatus()==2){
                iv_none.setImageResource(R.drawable.commodity_img_undercarriage);
            }else if (item.getStatus()==3){
                iv_none.setImageResource(R.drawable.commodity_img_soldout);
            }

        }else {
            rl_none.setVisibility(View.GONE);
        }

    }

}
