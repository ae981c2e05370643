/*
 * Binds one purchasable goods card in the home feed from the item's MarketingGoodsBean. Name,
 * description, sold count, main image and the optional activity tag image are set for every user.
 * The logged-in user's type then picks one of two price layouts. Type-1 users see a price with an
 * earning amount and a share button that opens BottomShareDialog. Other users see the price, an
 * optional struck-through original price, and a buy button whose text and colour follow the goods
 * status.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.BottomShareDialog;

public class HomeMainGoodsProvider extends BaseItemProvider<HomeIndexNewBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HomeIndexNewBean data, int position) {
        bindBuyGoods(helper, data, position);
    }

    @Override
    public int viewType() {
        // Items of type 2 are routed to this provider by the multi-type adapter.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_buy;
    }

    /***************************************************立即购买*****************************************************/
    public void bindBuyGoods(BaseViewHolder helper, HomeIndexNewBean data, final int position) {
        // Precondition: the item carries a goods bean, because every call below dereferences it.
        final MarketingGoodsBean goods = data.getGoodsBean();
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        RelativeLayout rl_tag = helper.getView(R.id.rl_tag);
        RelativeLayout rl_none = helper.getView(R.id.rl_none);
        ImageView iv_none = helper.getView(R.id.iv_none);
        LinearLayout ll_price1 = helper.getView(R.id.ll_price1);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_price_old = helper.getView(R.id.tv_price_old);
        LinearLayout ll_price2 = helper.getView(R.id.ll_price2);
        TextView tv_price2 = helper.getView(R.id.tv_price2);
        TextView tv_price_earn = helper.getView(R.id.tv_price_earn);
        TextView tv_sold_count = helper.getView(R.id.tv_sold_count);
        TextView tv_find = helper.getView(R.id.tv_find);
        TextView tv_share_rob = helper.getView(R.id.tv_share_rob);
        helper.setText(R.id.tv_name, goods.getGoodsName());
        helper.setText(R.id.tv_desc, goods.getGoodsDesc());
        // Zero and negative sale counts both show as 0 sold; for example, -3 becomes 已售0件.
        if (goods.getSaleCount() > 0) {
            tv_sold_count.setText("已售" + goods.getSaleCount() + "件");
        } else {
            tv_sold_count.setText("已售0件");
        }
        // The corner radius is 4dp converted to device pixels, and the placeholder shows until the
        // image loads.
        Glide.with(mContext).load(goods.getGoodsMainUrl())
                .transform(new RoundedCorners(DensityUtils.dp2px(mContext, 4.0F)))
                .placeholder(R.drawable.brand_img_goods)
                .into(iv_img);

        // Only the first entry of the activity tag list is loaded. A null or empty list hides the
        // tag container.
        if (goods.getActivityTag() == null || goods.getActivityTag().size() <= 0) {
            rl_tag.setVisibility(View.GONE);
        } else {
            rl_tag.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(goods.getActivityTag().get(0))
                    .transform(new RoundedCorners(DensityUtils.dp2px(mContext, 4.0F)))
                    .placeholder(R.drawable.brand_img_goods)
                    .into(iv_tag);
        }
        // Any null in the SharedPrefs user chain counts as a user who is not type 1.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null &&
                SharedPrefs.getUser().getUser().getUserType() == 1) {
            ll_price1.setVisibility(View.GONE);
            ll_price2.setVisibility(View.VISIBLE);
            tv_find.setVisibility(View.VISIBLE);
            // Both branches set the button text and pink background before anything else touches
            // them, so a recycled card never keeps the previous goods' label.
            tv_share_rob.setText("分享赚钱");
            tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_pink_radius2);
            tv_price2.setText(NumberUtils.centsToYuan(goods.getPrice()));
            // The earning amount comes from the deduct price, not the sale price, and is prefixed
            // with the rmb string resource.
            tv_price_earn.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.centsToYuan(goods.getDeductPrice()));
            // 赚钱分享按钮
            tv_share_rob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the adapter's context to be an Activity; any other context
                    // throws ClassCastException on tap.
                    BottomShareDialog bottomShareDialog = new BottomShareDialog((Activity) mContext, goods.getGoodsName(),
                            goods.getGoodsDesc(), goods.getGoodsShareUrl(), goods.getGoodsMainUrl());
                    bottomShareDialog.show();
                }
            });
        } else {
            // Goods status is reflected only in this branch; type-1 users get the share button
            // whatever the status.
            ll_price1.setVisibility(View.VISIBLE);
            ll_price2.setVisibility(View.GONE);
            tv_find.setVisibility(View.GONE);
            tv_share_rob.setText("立即抢购");
            tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_pink_radius2);
            tv_price.setText(NumberUtils.centsToYuan(goods.getPrice()));
            // The original price is hidden when it is empty or equal to the current price. For
            // example, 1990 against 1990 hides it, while 2990 against 1990 shows 2990 formatted
            // and struck through.
            if ("".equals(goods.getOriginalPrice()) || (goods.getPrice() == goods.getOriginalPrice())) {
                tv_price_old.setVisibility(View.GONE);
            } else {
                tv_price_old.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's flags with strike-through alone rather than adding
                // it to the existing ones.
                tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price_old.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(goods.getOriginalPrice()));
            }
            // 判断商品状态
            if (goods.getStatus() == 2) {
                // Statuses 2, 3 and 4 show the overlay with their own image, grey out the button
                // and relabel it.
                rl_none.setVisibility(View.VISIBLE);
                iv_none.setImageResource(R.drawable.commodity_img_undercarriage);
                tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_grayd0_radius2);
                tv_share_rob.setText("已下架");
            } else if (goods.getStatus() == 3) {
                rl_none.setVisibility(View.VISIBLE);
                iv_none.setImageResource(R.drawable.commodity_img_soldout);
                tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_grayd0_radius2);
                tv_share_rob.setText("已售罄");
            } else if (goods.getStatus() == 4) {
                rl_none.setVisibility(View.VISIBLE);
                iv_none.setImageResource(R.drawable.commodity_img_robbed);
                tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_grayd0_radius2);
                tv_share_rob.setText("已抢完");
            } else if (goods.getStatus() == 6) {
                // Statuses 6 and 5 show no overlay and only restyle the button; 5 keeps the pink
                // background.
                rl_none.setVisibility(View.GONE);
                tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_grayd0_radius2);
                tv_share_rob.setText("已结束");
            } else if (goods.getStatus() == 5) {
                rl_none.setVisibility(View.GONE);
                tv_share_rob.setBackgroundResource(R.drawable.shape_rectangle_pink_radius2);
                tv_share_rob.setText("即将开始");
            } else {
                // Any other status hides the overlay and leaves the pink 立即抢购 button that was set
                // above.
                rl_none.setVisibility(View.GONE);
            }
        }

    }
}
