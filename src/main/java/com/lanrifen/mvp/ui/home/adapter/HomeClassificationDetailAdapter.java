/*
 * Binds search-result goods to a list row: thumbnail, sold count, title, an optional activity tag,
 * a price area and a status overlay. The price area depends on the signed-in user. User type 1
 * sees the retail price and the earnings amount; everyone else sees the retail price and, when it
 * differs, a struck-through line price. The tag, both price areas and the overlay are shown or
 * hidden on every bind, so recycled rows do not keep the previous item's state.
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

public class HomeClassificationDetailAdapter extends BaseQuickAdapter {
    public HomeClassificationDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to SearchGoodsBean.ListBean when bound, so the list must hold only that
        // type.
        bindGoodsItem(helper, (SearchGoodsBean.ListBean) item);
    }

    protected void bindGoodsItem(BaseViewHolder helper, SearchGoodsBean.ListBean item) {
        RelativeLayout rl_none = helper.getView(R.id.rl_none);
        ImageView iv_none = helper.getView(R.id.iv_none);
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_activity = helper.getView(R.id.tv_activity);
        TextView tv_sell_num = helper.getView(R.id.tv_sell_num);
        TextView tv_name = helper.getView(R.id.tv_name);
        LinearLayout ll_price1 = helper.getView(R.id.ll_price1);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_price_old = helper.getView(R.id.tv_price_old);
        LinearLayout ll_price2 = helper.getView(R.id.ll_price2);
        TextView tv_price2 = helper.getView(R.id.tv_price2);
        TextView tv_price_earn = helper.getView(R.id.tv_price_earn);
        // Shows a placeholder until the thumbnail loads; the corners are rounded by 3 dp converted
        // to pixels.
        Glide.with(mContext).load(item.getMainUrlThumbnail()).placeholder(R.drawable.homepage_img_goodssite).transform(new RoundedCorners(DensityUtils.dp2px(mContext, 3.0F))).into(iv_img);
        tv_sell_num.setText("已售" + item.getSaleNum() + "件");
        tv_name.setText(item.getTitle());
        // The tag shows only when activity info exists and its tag is neither null nor empty.
        if (item.getActivityInfo() != null && item.getActivityInfo().getActivityTag() != null && !"".equals(item.getActivityInfo().getActivityTag())) {
            tv_activity.setVisibility(View.VISIBLE);
            tv_activity.setText(item.getActivityInfo().getActivityTag());
        } else {
            tv_activity.setVisibility(View.GONE);
        }
        // User type 1 sees the second price area with the retail price and the earnings; anyone
        // else, including when no user is signed in, sees the first area.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null && SharedPrefs.getUser().getUser().getUserType() == 1) {
            ll_price1.setVisibility(View.GONE);
            ll_price2.setVisibility(View.VISIBLE);
            tv_price2.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.centsToYuan(item.getRetailPrice()));
            tv_price_earn.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.centsToYuan(item.getDeductMoney()));
        } else {
            ll_price1.setVisibility(View.VISIBLE);
            ll_price2.setVisibility(View.GONE);
            // Unlike the line price and the user-type-1 prices, this price is set without the
            // currency prefix.
            tv_price.setText(NumberUtils.centsToYuan(item.getRetailPrice()));
            //划线价与售价不同时显示
            if (!"".equals(item.getLineThroughPrice()) && item.getRetailPrice() != item.getLineThroughPrice()) {
                tv_price_old.setVisibility(View.VISIBLE);
                // Draws the line price with a strike-through through its paint.
                tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price_old.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(item.getLineThroughPrice()));
            } else {
                tv_price_old.setVisibility(View.GONE);
            }
        }
        // Statuses 2 and 3 cover the row with different images; any other status hides the
        // overlay.
        if (item.getSaleStatus() == 2 || item.getSaleStatus() == 3) {
            rl_none.setVisibility(View.VISIBLE);
            if (item.getSaleStatus() == 2) {
                iv_none.setImageResource(R.drawable.commodity_img_selloutmiddle);
            } else if (item.getSaleStatus() == 3) {
                iv_none.setImageResource(R.drawable.commodity_img_lowershelfmiddle);
            }
        } else {
            rl_none.setVisibility(View.GONE);
        }
    }

}
