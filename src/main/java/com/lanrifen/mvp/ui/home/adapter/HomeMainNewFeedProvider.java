/*
 * Binds one recommended-goods card in the home feed from the item's SearchGoodsBean.ListBean. The
 * owning HomeMainNewFragment supplies a count of preceding rows, which is combined with the
 * adapter position to choose which of two divider views shows. The method then sets the title, the
 * thumbnail, a sale-status overlay and an optional activity tag. Last, the logged-in user's type
 * chooses between a member price layout and a normal price layout.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.ui.home.fragment.HomeMainNewFragment;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;

public class HomeMainNewFeedProvider extends BaseItemProvider<HomeIndexNewBean, BaseViewHolder> {
    /**
     * Held only to read getItemTotalCount when choosing the divider; the constructor requires it.
     */
    private HomeMainNewFragment fragment;

    @Override
    public void convert(BaseViewHolder helper, HomeIndexNewBean data, int position) {
        bindRecommendation(helper, data, position);
    }

    public HomeMainNewFeedProvider(HomeMainNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int viewType() {
        // Items of type 5 are routed to this provider.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_recommend;
    }

    public void bindRecommendation(BaseViewHolder helper, HomeIndexNewBean data, int position) {
        SearchGoodsBean.ListBean listBean = data.getRecommendation();
        View view_devide = helper.getView(R.id.view_devide);
        View view_devide2 = helper.getView(R.id.view_devide2);

        // choose the divider by the item's parity after the preceding items
        if ((position - fragment.getItemTotalCount()) % 2 == 1) {
            // Example: with 6 preceding rows, position 7 gives 1 and shows the second divider,
            // while position 8 gives 0 and shows the first. Java's % keeps the sign, so a position
            // below the count gives a negative remainder and takes the else branch.
            view_devide.setVisibility(View.GONE);
            view_devide2.setVisibility(View.VISIBLE);
        } else {
            view_devide.setVisibility(View.VISIBLE);
            view_devide2.setVisibility(View.GONE);
        }
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_name, listBean.getTitle());
        // The radius is 4dp in pixels, and only the first two of the four corner flags are set.
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 4.0F));
        transformation.setRoundedCorners(true, true, false, false);
        Glide.with(mContext).load(listBean.getMainUrlThumbnail())
                .transform(transformation)
                .placeholder(R.drawable.andbrand_img_goodsand)
                .into(iv_goods);

        RelativeLayout rl_none = helper.getView(R.id.rl_none);
        ImageView iv_none = helper.getView(R.id.iv_none);
        // Sale status 2 shows commodity_img_soldout and status 3 shows
        // commodity_img_undercarriage. Every other status hides the overlay, so a recycled card
        // loses the previous one.
        if (listBean.getSaleStatus() == 2 || listBean.getSaleStatus() == 3) {
            rl_none.setVisibility(View.VISIBLE);
            if (listBean.getSaleStatus() == 2) {
                iv_none.setImageResource(R.drawable.commodity_img_soldout);
            } else if (listBean.getSaleStatus() == 3) {
                iv_none.setImageResource(R.drawable.commodity_img_undercarriage);
            }
        } else {
            rl_none.setVisibility(View.GONE);
        }

        final TextView tv_tag = helper.getView(R.id.tv_tag);
        final TextView tv_present_price = helper.getView(R.id.tv_present_price);
        final TextView tv_original_price = helper.getView(R.id.tv_original_price);

        final LinearLayout ll_normal = helper.getView(R.id.ll_normal);
        final LinearLayout ll_member = helper.getView(R.id.ll_member);
        final TextView tv_ori_price = helper.getView(R.id.tv_ori_price);
        final TextView tv_earn_price = helper.getView(R.id.tv_earn_price);

        // The tag shows only when activity info exists and its tag is neither null nor empty; each
        // miss hides the tag explicitly.
        if (listBean.getActivityInfo() != null) {
            String tag = listBean.getActivityInfo().getActivityTag();
            if (tag != null && !"".equals(tag)) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(tag);
            } else {
                tv_tag.setVisibility(View.GONE);
            }
        } else {
            tv_tag.setVisibility(View.GONE);
        }


        // Any null in the user chain counts as a normal user.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null &&
                SharedPrefs.getUser().getUser().getUserType() == 1) {
            ll_normal.setVisibility(View.GONE);
            ll_member.setVisibility(View.VISIBLE);
            // The member layout shows the retail price plus an earning amount taken from the
            // deduct money and prefixed with the rmb string.
            tv_ori_price.setText(NumberUtils.centsToYuan(listBean.getRetailPrice()));
            tv_earn_price.setText(mContext.getResources().getText(R.string.rmb) + NumberUtils.centsToYuan(listBean.getDeductMoney()));
        } else {
            ll_normal.setVisibility(View.VISIBLE);
            ll_member.setVisibility(View.GONE);
            tv_present_price.setText(NumberUtils.centsToYuan(listBean.getRetailPrice()));
            // The line-through price is hidden when it is empty or equal to the retail price. For
            // example, 990 against 990 hides it, while 1290 against 990 shows the rmb sign and
            // formatted 1290, struck through.
            if ("".equals(listBean.getLineThroughPrice()) || (listBean.getRetailPrice() == listBean.getLineThroughPrice())) {
                tv_original_price.setVisibility(View.GONE);
            } else {
                tv_original_price.setVisibility(View.VISIBLE);
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_original_price.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(listBean.getLineThroughPrice()));
            }
        }

    }

}
