/*
 * Fills one row of a ranked hot-goods list from a MarketingGoodsBean. bindHotGoods sets the name,
 * description and sold count and loads the cover with Glide. It then derives a rank number and
 * badge from the row's layout position and shows a stock overlay by status. Next it picks one of
 * two price rows by the stored user's type, and last it fills a TagFlowLayout with the item's
 * activity tags through setActivityTags. Visibilities are set in every branch so recycled holders
 * do not keep an earlier item's state.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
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
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HomeHotAdapter extends BaseQuickAdapter<MarketingGoodsBean, BaseViewHolder> {

    public HomeHotAdapter(int layoutResId, @Nullable List<MarketingGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingGoodsBean item) {
        bindHotGoods(helper, item);
    }

    protected void bindHotGoods(BaseViewHolder helper, MarketingGoodsBean item) {
        TagFlowLayout flowlayout = helper.getView(R.id.flowlayout);
        ImageView imageView = helper.getView(R.id.iv_img);

        TextView tvNumber = helper.getView(R.id.tv_number);
        ImageView ivNumImg = helper.getView(R.id.iv_num_img);

        RelativeLayout relativeLayout = helper.getView(R.id.rl_none);
        ImageView ivNone = helper.getView(R.id.iv_none);

        //商品价格变动
        LinearLayout llPrice1 = helper.getView(R.id.ll_price1);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceOld = helper.getView(R.id.tv_price_old);

        LinearLayout llPrice2 = helper.getView(R.id.ll_price2);
        TextView tvPrice2 = helper.getView(R.id.tv_price2);
        TextView tvPriceEarn = helper.getView(R.id.tv_price_earn);

        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_desc, item.getGoodsDesc());
        helper.setText(R.id.tv_sold_count, "已售" + item.getSaleCount() + "件");

        // The corner radius is 4 passed through DensityUtils.dp2px. The placeholder drawable shows
        // until the URL loads.
        Glide.with(mContext)
                .load(item.getGoodsMainUrl())
                .transform(new RoundedCorners(DensityUtils.dp2px(mContext, 4.0F)))
                .placeholder(R.drawable.homepage_img_goodssite)
                .into(imageView);

        // The rank comes from where the holder sits in the layout, not from any field of the bean.
        int position = helper.getLayoutPosition();
        // position + 1 is added as an int before the empty string is appended, so position 0 shows
        // "1" and position 9 shows "10".
        tvNumber.setText(position + 1 + "");
        // Positions 0, 1 and 2 each get their own badge; position 3 and every later one share
        // hotpage_img_topfour.
        if (position == 0) {
            ivNumImg.setImageResource(R.drawable.hotpage_img_topone);
        } else if (position == 1) {
            ivNumImg.setImageResource(R.drawable.hotpage_img_toptwo);
        } else if (position == 2) {
            ivNumImg.setImageResource(R.drawable.hotpage_img_topthree);
        } else {
            ivNumImg.setImageResource(R.drawable.hotpage_img_topfour);
        }

        //商品无货状态
        if (item.getStatus() == 2) {
            //商品下架
            relativeLayout.setVisibility(View.VISIBLE);
            ivNone.setImageResource(R.drawable.commodity_img_undercarriage);
        } else if (item.getStatus() == 3) {
            //商品售完
            relativeLayout.setVisibility(View.VISIBLE);
            ivNone.setImageResource(R.drawable.commodity_img_soldout);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        // This is the same user check as the goods card: only a stored user whose inner user has
        // type 1 takes the ll_price2 branch.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null && SharedPrefs.getUser().getUser().getUserType() == 1) {
            llPrice1.setVisibility(View.GONE);
            llPrice2.setVisibility(View.VISIBLE);
            // tvPrice2 gets the bare formatCents result, while tvPriceEarn gets the result
            // prefixed with the currency sign.
            tvPrice2.setText(NumberUtils.formatCents(item.getPrice()));
            tvPriceEarn.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.formatCents(item.getDeductPrice()));
        } else {
            llPrice1.setVisibility(View.VISIBLE);
            llPrice2.setVisibility(View.GONE);
            tvPrice.setText(NumberUtils.formatCents(item.getPrice()));
            // The old price is hidden when it is empty or when the == test against getPrice()
            // holds; otherwise it is shown struck through.
            if ("".equals(item.getOriginalPrice()) || item.getPrice() == item.getOriginalPrice()) {
                tvPriceOld.setVisibility(View.GONE);
            } else {
                tvPriceOld.setVisibility(View.VISIBLE);
                // setFlags replaces every existing paint flag with the strike-through flag.
                tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中横线
                tvPriceOld.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.formatCents(item.getOriginalPrice()));
            }
        }

        // Tags are rebuilt on each bind, so a recycled row always shows this item's tags.
        setActivityTags(flowlayout, item.getActivityTag());
    }

    private void setActivityTags(TagFlowLayout flowLayout, List<String> activityTags) {
        // A fresh TagAdapter wraps the given list on every call, and TagFlowLayout asks its
        // getView for one view per tag.
        TagAdapter adapter = new TagAdapter<String>(activityTags) {

            @Override
            public View getView(FlowLayout parent, int position, String goods) {
                // The view is inflated against flowLayout with attachToRoot false, so it gets the
                // parent's layout params but is left for TagFlowLayout to add.
                View tag = LayoutInflater.from(mContext).inflate(R.layout.text_view_flow_hotlist, flowLayout, false);
                TextView textView = tag.findViewById(R.id.tv_flow);
                textView.setText(goods);
                return tag;
            }
        };
        flowLayout.setAdapter(adapter);
    }
}
