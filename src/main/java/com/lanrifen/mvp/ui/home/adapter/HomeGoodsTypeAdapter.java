/*
 * Fills one goods card in a RecyclerView list from a MarketingGoodsBean: the cover image, name,
 * description, sold count, a price block and a stock overlay. convert hands each row to bindGoods.
 * bindGoods loads the image through Glide, picks one of two price rows by the stored user's type
 * read from SharedPrefs, and then shows or hides the overlay by item status. Each visibility is
 * set in both branches because BaseQuickAdapter recycles holders, and a row must not keep the
 * state of the item it showed before.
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

public class HomeGoodsTypeAdapter extends BaseQuickAdapter<MarketingGoodsBean, BaseViewHolder> {

    public HomeGoodsTypeAdapter(int layoutResId, @Nullable List<MarketingGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, MarketingGoodsBean item) {
        ImageView goodsImg = (ImageView) helper.getView(R.id.iv_goods);

        // The radius is 4 passed through DensityUtils.dp2px with the adapter's context. A new
        // transform is built on every bind.
        RoundedCornersTransform cornersTransform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 4.0F));
        cornersTransform.setRoundedCorners(true, true, false, false);
        Glide.with(mContext)
                .load(item.getGoodsMainUrl())
                .transform(cornersTransform)
                .into(goodsImg);

        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_desc, item.getGoodsDesc());
        // The sale count sits between a fixed prefix and suffix, so a count of 12 shows as 已售12件.
        helper.setText(R.id.tv_buy_persons, "已售" + item.getSaleCount() + "件");

        LinearLayout llNormal = helper.getView(R.id.ll_normal);
        LinearLayout llMember = helper.getView(R.id.ll_member);

        //商品价格变动
        TextView tvPresentPrice = helper.getView(R.id.tv_present_price);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

        TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
        TextView tvEarnPrice = helper.getView(R.id.tv_earn_price);

        // The null checks send a missing stored user or a missing inner user to the else branch.
        // Only user type 1 gets the ll_member row with price and earn amount; any other type, or
        // no user, gets ll_normal.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null && SharedPrefs.getUser().getUser().getUserType() == 1) {
            llNormal.setVisibility(View.GONE);
            llMember.setVisibility(View.VISIBLE);

            // An empty price shows as the currency sign plus 0 instead of being passed to
            // formatCents.
            if ("".equals(item.getPrice())) {
                tvOriPrice.setText(mContext.getResources().getString(R.string.rmb) + "0");
            } else {
                tvOriPrice.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.formatCents(item.getPrice()));
            }
            // The deduct price follows the same empty-string rule: "" shows as /赚 plus the
            // currency sign plus 0, and anything else shows the formatCents result.
            if ("".equals(item.getDeductPrice())) {
                tvEarnPrice.setText("/赚" + mContext.getResources().getText(R.string.rmb) + "0");
            } else {
                tvEarnPrice.setText("/赚" + mContext.getResources().getText(R.string.rmb) + NumberUtils.formatCents(item.getDeductPrice()));
            }
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llMember.setVisibility(View.GONE);

            if ("".equals(item.getPrice())) {
                tvPresentPrice.setText(mContext.getResources().getString(R.string.rmb) + "0");
            } else {
                tvPresentPrice.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.formatCents(item.getPrice()));
            }
            // The original-price line is hidden when it is empty or when the == test against
            // getPrice() holds; otherwise it is shown struck through.
            if ("".equals(item.getOriginalPrice()) || item.getPrice() == item.getOriginalPrice()) {
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                // It is made visible explicitly because a recycled holder may still carry GONE
                // from an earlier item.
                tvOriginalPrice.setVisibility(View.VISIBLE);
                // Paint.setFlags replaces the paint's whole flag set with the strike-through flag
                // instead of adding it to the existing flags.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中横线
                tvOriginalPrice.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.formatCents(item.getOriginalPrice()));
            }
        }

        //商品无货状态
        RelativeLayout relativeLayout = helper.getView(R.id.rl_none);
        ImageView imageView = helper.getView(R.id.iv_none);
        // Status 2 and status 3 both show the rl_none overlay and differ only in its image; any
        // other status hides it.
        if (item.getStatus() == 2 || item.getStatus() == 3) {
            relativeLayout.setVisibility(View.VISIBLE);
            if (item.getStatus() == 2) {
                //商品下架
                imageView.setImageResource(R.drawable.commodity_img_undercarriage);
            } else if (item.getStatus() == 3) {
                //商品售罄
                imageView.setImageResource(R.drawable.commodity_img_soldout);
            }
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
