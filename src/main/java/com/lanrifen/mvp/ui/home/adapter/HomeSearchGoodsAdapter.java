/*
 * Binds search-result goods to rows, picking one of two price layouts from the logged-in user's
 * type and covering the image with an unavailable badge based on the sale status. convert forwards
 * each item to bindSearchGoods. That method looks up every view first, then fills name, sold count
 * and activity tag, then the price block, then the image and the status overlay. The user is read
 * from the SharedPrefs singleton on every bind, so a change of user type shows up as rows are
 * rebound.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

public class HomeSearchGoodsAdapter extends BaseQuickAdapter<SearchGoodsBean.ListBean, BaseViewHolder> {

    public HomeSearchGoodsAdapter(int layoutResId, @Nullable List<SearchGoodsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsBean.ListBean item) {
        bindSearchGoods(helper, item);
    }

    protected void bindSearchGoods(BaseViewHolder viewHolder, SearchGoodsBean.ListBean item) {
        RelativeLayout rl_none = (RelativeLayout) viewHolder.getView(R.id.rl_none);
        ImageView iv_none = (ImageView) viewHolder.getView(R.id.iv_none);
        ImageView iv_goods = (ImageView) viewHolder.getView(R.id.iv_goods);
        TextView tv_tag= (TextView) viewHolder.getView(R.id.tv_tag);
        TextView tv_present_price= (TextView) viewHolder.getView(R.id.tv_present_price);
        TextView tv_original_price= (TextView) viewHolder.getView(R.id.tv_original_price);

        LinearLayout ll_normal = (LinearLayout) viewHolder.getView(R.id.ll_normal);
        LinearLayout ll_member = (LinearLayout) viewHolder.getView(R.id.ll_member);
        TextView tv_ori_price= (TextView) viewHolder.getView(R.id.tv_ori_price);
        TextView tv_earn_price= (TextView) viewHolder.getView(R.id.tv_earn_price);

        viewHolder.setText(R.id.tv_name,item.getTitle());
        // The sale number is wrapped between fixed prefix and suffix text, so a sale number of 12
        // shows as the prefix, 12, then the suffix.
        viewHolder.setText(R.id.tv_buy_persons,"已售"+item.getSaleNum()+"件");
        // The tag is hidden when there is no activity info, no tag or an empty tag. Both branches
        // set visibility because a recycled row may still carry the previous item's state.
        if (item.getActivityInfo()==null||item.getActivityInfo().getActivityTag()==null
                ||"".equals(item.getActivityInfo().getActivityTag())){
            tv_tag.setVisibility(View.GONE);
        }else{
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getActivityInfo().getActivityTag());
        }

        //显示会员价和零售价
        if (SharedPrefs.getInstance()!=null&&SharedPrefs.getInstance().getUser()!=null&&SharedPrefs.getInstance().getUser().getUserType()==1){
            ll_normal.setVisibility(View.GONE);
            ll_member.setVisibility(View.VISIBLE);

            tv_ori_price.setText(NumberUtils.centsToYuan(item.getRetailPrice()));
            tv_earn_price.setText(mContext.getResources().getString(R.string.rmb)+NumberUtils.centsToYuan(item.getDeductMoney()));
        }else{
            ll_normal.setVisibility(View.VISIBLE);
            ll_member.setVisibility(View.GONE);

            tv_present_price.setText(NumberUtils.centsToYuan(item.getRetailPrice()));
            // The struck-through price is shown only when the line-through price differs from the
            // retail price. When the two are equal, only the current price appears.
            if (!"".equals(item.getLineThroughPrice())&&!(item.getRetailPrice()==item.getLineThroughPrice())){
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG ); //中划线
                tv_original_price.setText(mContext.getResources().getString(R.string.rmb) +NumberUtils.centsToYuan(item.getLineThroughPrice()));
            }else {
                tv_original_price.setVisibility(View.GONE);
            }

        }

        Glide.with(mContext).load(item.getMainUrlThumbnail()).placeholder(R.drawable.homepage_img_brandsite).transform(new RoundedCorners(DensityUtils.dp2px(mContext,4.0F))).into(iv_goods);

        //销售状态，2暂时售罄，3下架
        if (item.getSaleStatus()==2||item.getSaleStatus()==3){
            rl_none.setVisibility(View.VISIBLE);
            if (item.getSaleStatus()==2){
                iv_none.setImageResource(R.drawable.commodity_img_soldout);
            }else if (item.getSaleStatus()==3){
                iv_none.setImageResource(R.drawable.commodity_img_undercarriage);
            }
        }else {
            rl_none.setVisibility(View.GONE);
        }
    }

}
