/*
 * Binds shopping-cart rows for a RecyclerView through BaseMultiItemQuickAdapter, mapping view
 * types 1 to 5 to the header, product, invalid-product, recommend-tip and recommended-product
 * layouts. convert casts each item to CartLocalBean and passes it to bindCartItem. bindCartItem
 * registers child click listeners, then fills the views that belong to the row's type from the
 * bean's fields. Product and invalid-product rows choose their divider and background from
 * isFirstItem and isLastItem, so that consecutive rows read as one card. Recommended rows get a
 * square image size from setImageSquareSize before their image is loaded.
 */
package com.lanrifen.mvp.ui.order.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.CartLocalBean;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.widget.CustomRoundAngleImageView;

import java.util.List;

public class CartAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The numbers registered here are the values getItemViewType returns, so bindCartItem's switch
     * cases must use the same numbers; type 4 has a layout but no case, so its rows receive only
     * the shared click listeners.
     */
    public CartAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_cart_header);
        addItemType(2, R.layout.item_cart_product);
        addItemType(3, R.layout.item_cart_invaild_product);
        addItemType(4, R.layout.item_cart_recommend_tip);
        addItemType(5, R.layout.item_recommend_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list, including header and recommendation rows, must be a
        // CartLocalBean, or this cast throws ClassCastException.
        bindCartItem(helper, (CartLocalBean) item);
    }

    protected void bindCartItem(final BaseViewHolder helper, final CartLocalBean cartItemBean) {
        // These listeners are registered on every row before the type switch, so the hosting
        // screen's child-click handler receives checkbox and quantity taps from both header and
        // product rows.
        helper.addOnClickListener(R.id.cb_header)
                .addOnClickListener(R.id.cb_product)
                .addOnClickListener(R.id.ic_cart_reduce)
                .addOnClickListener(R.id.ic_cart_add);
        switch (helper.getItemViewType()) {
            case 1:
                // The header checkbox image reflects isGroupChecked and is reset on each bind, so
                // a recycled view never keeps another group's state.
                if (cartItemBean.isGroupChecked) {
                    helper.setImageResource(R.id.cb_header, R.drawable.submit_order_red);
                } else {
                    helper.setImageResource(R.id.cb_header, R.drawable.submit_order_circle);
                }
                // The tip is hidden when activityName is null or empty; the description below is
                // set either way.
                if (TextUtils.isEmpty(cartItemBean.activityName)) {
                    helper.getView(R.id.ic_header_tip).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ic_header_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.ic_header_tip,cartItemBean.activityName);
                }
                helper.setText(R.id.tv_header_desc,cartItemBean.activityDescription);
                break;
            case 2:
                Glide.with(mContext).load(cartItemBean.picUrl).placeholder(R.drawable.brand_img_goods).into((ImageView) helper.getView(R.id.iv_product));
                helper.setText(R.id.tv_product_name, cartItemBean.title);
                helper.setText(R.id.tv_product_desc, cartItemBean.skuDesc);
                helper.setText(R.id.tv_cart_nums, String.valueOf(cartItemBean.quantity));
                if (!TextUtils.isEmpty(cartItemBean.activityDescription)) {
                    helper.getView(R.id.tv_product_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_product_tip,cartItemBean.activityDescription);
                } else {
                    helper.getView(R.id.tv_product_tip).setVisibility(View.GONE);
                }
                // The price goes through NumberUtils.formatCents and the rmb_s format, and then
                // only the first character (index 0 to 1) is shrunk to 12sp, leaving the rest at
                // the layout's text size.
                SpannableString spannableString = new SpannableString(mContext.getString(R.string.rmb_s,
                        NumberUtils.formatCents(cartItemBean.price)));
                spannableString.setSpan(new AbsoluteSizeSpan(DeviceUtils.spToPx(mContext, 12.0F)),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_product_price, spannableString);

                // tv_cart_nums is added here on top of the shared listeners, so tapping the
                // quantity itself also reports a child click.
                helper.addOnClickListener(R.id.ic_cart_reduce)
                        .addOnClickListener(R.id.ic_cart_add)
                        .addOnClickListener(R.id.tv_cart_nums);
                // A group with one product has both flags set and gets the fully rounded shape
                // with a top divider; the first row of a longer group gets the header shape; the
                // last row gets the footer shape and no divider; middle rows are plain white.
                if (cartItemBean.isFirstItem&&cartItemBean.isLastItem) {
                    helper.getView(R.id.view_top_divider).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.drawable.shape_4cor_white);
                } else if (cartItemBean.isFirstItem) {
                    helper.getView(R.id.view_top_divider).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.drawable.sp_cart_header);
                } else if (cartItemBean.isLastItem) {
                    helper.getView(R.id.view_top_divider).setVisibility(View.GONE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.drawable.sp_cart_footer);
                } else {
                    helper.getView(R.id.view_top_divider).setVisibility(View.GONE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.color.white);
                }
                // The per-product checkbox image follows isChecked, mirroring the header's group
                // checkbox.
                if (cartItemBean.isChecked) {
                    helper.setImageResource(R.id.cb_product, R.drawable.submit_order_red);
                } else {
                    helper.setImageResource(R.id.cb_product, R.drawable.submit_order_circle);
                }
                break;
            case 3:
                Glide.with(mContext).load(cartItemBean.picUrl).placeholder(R.drawable.brand_img_goods).into((ImageView) helper.getView(R.id.iv_product));
                helper.setText(R.id.tv_product_name, cartItemBean.title);
                helper.setText(R.id.tv_product_desc, cartItemBean.skuDesc);
                // Unlike the active product row, this price is set as plain text with no size
                // span.
                helper.setText(R.id.tv_product_price, mContext.getResources().
                        getString(R.string.rmb_s, NumberUtils.formatCents(cartItemBean.price)));
                // Only status values 2 and 3 set a label; any other value leaves tv_invalid_tag's
                // text untouched.
                if (cartItemBean.status == 2) {
                    helper.setText(R.id.tv_invalid_tag, "售罄");
                } else if (cartItemBean.status == 3) {
                    helper.setText(R.id.tv_invalid_tag, "下架");
                }
                // Uses the same first/last background rule as active product rows, so invalid
                // items join the card shape in the same way.
                if (cartItemBean.isFirstItem&&cartItemBean.isLastItem) {
                    helper.getView(R.id.view_top_divider).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.drawable.shape_4cor_white);
                } else if (cartItemBean.isFirstItem) {
                    helper.getView(R.id.view_top_divider).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.drawable.sp_cart_header);
                } else if (cartItemBean.isLastItem) {
                    helper.getView(R.id.view_top_divider).setVisibility(View.GONE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.drawable.sp_cart_footer);
                } else {
                    helper.getView(R.id.view_top_divider).setVisibility(View.GONE);
                    helper.getView(R.id.rl_main).setBackgroundResource(R.color.white);
                }
                break;
            case 5:
                // Overwrites the image's layout params to a square two-column size before any
                // content is bound.
                setImageSquareSize(helper);
                helper.setText(R.id.tv_name, cartItemBean.title);
                helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                helper.setText(R.id.tv_buy_persons, mContext.getString(R.string.already_person_buy_format, cartItemBean.saleNum));
                RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 4.0F));
                transformation.setRoundedCorners(true,true,false,false);
                Glide.with(mContext).load(cartItemBean.mainUrl).placeholder(R.drawable.andbrand_img_goodsand).into((CustomRoundAngleImageView) helper.getView(R.id.iv));
                TextView presentPrice = helper.getView(R.id.tv_present_price);
                TextView originalPrice = helper.getView(R.id.tv_original_price);
                // The struck-through price is shown only when it is nonzero and differs from
                // retailPrice; for example, retail 1990 with lineThroughPrice 2990 shows it, while
                // lineThroughPrice 0 or 1990 hides it.
                if (cartItemBean.lineThroughPrice != 0 && cartItemBean.lineThroughPrice != cartItemBean.retailPrice) {
                    originalPrice.setVisibility(View.VISIBLE);
                } else {
                    originalPrice.setVisibility(View.GONE);
                }
                // Text size and colour are set on every bind rather than relying on the layout.
                presentPrice.setTextSize(18);
                presentPrice.setTextColor(mContext.getResources().getColor(R.color.main_color));
                SpannableString presentSpannable = new SpannableString(mContext.getString(R.string.rmb_s,
                        NumberUtils.formatCents(cartItemBean.retailPrice)));
                // The first character is set to 14sp against the 18sp set above, so the leading
                // character appears smaller than the amount.
                presentSpannable.setSpan(new AbsoluteSizeSpan(DeviceUtils.spToPx(mContext, 14.0F)),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                presentPrice.setText(presentSpannable);

                originalPrice.setTextColor(mContext.getResources().getColor(R.color.gray_1));
                originalPrice.setTextSize(10);
                SpannableString spannableString1 = new SpannableString(mContext.getString(R.string.rmb_s,
                        NumberUtils.formatCents(cartItemBean.lineThroughPrice)));
                StrikethroughSpan span = new StrikethroughSpan();
                // The strike spans the whole formatted string, from 0 to length, and the text is
                // set even when the view is hidden.
                spannableString1.setSpan(span, 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                originalPrice.setText(spannableString1);

                break;
            default:
                break;
        }
    }

    // Square image for a two-column grid with three 12dp gaps across the screen
    private void setImageSquareSize(BaseViewHolder helper) {
        // mContext is cast to Activity, so the adapter must be created with an Activity context.
        // Example: with a 1080px screen where 12dp is 36px, (1080 - 108) / 2 gives 486px per side,
        // and integer division drops any odd pixel.
        int screenWidth = DeviceUtils.getScreenWidth((Activity) mContext);
        int imgSize = (screenWidth - 3 * DeviceUtils.dpToPx(12.0F)) / 2;
        helper.getView(R.id.iv).getLayoutParams().width = imgSize;
        helper.getView(R.id.iv).getLayoutParams().height = imgSize;
    }
}
