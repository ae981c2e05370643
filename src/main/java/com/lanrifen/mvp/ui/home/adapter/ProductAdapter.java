/*
 * Binds product rows that share a single item layout. Each row's image is sized to a square half
 * the screen width after three 12dp gaps, loaded with a placeholder and selectively rounded
 * corners, and shown with the product name and price. showStyle picks the layout variant: 301
 * shows the sold count with a larger price in the main color. 302 shows the tag view, a black
 * price and an earn amount line in place of the original price. Any other value leaves the tag,
 * count and price views as the layout or a recycled row left them.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductBean;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.NumberUtils;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * Fixed at construction, so every row in one adapter uses the same display variant.
     */
    private int showStyle;

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        convertProduct(helper, item);
    }

    /**
     * Every row uses the same layout; showStyle changes only which of its views are visible and
     * how they are styled.
     */
    public ProductAdapter(@Nullable List<ProductBean> data, int showStyle) {
        super(R.layout.item_recommend_product, data);
        this.showStyle = showStyle;
    }

    protected void convertProduct(BaseViewHolder helper, ProductBean item) {

        // Runs first on every bind, so the image view has its final size before Glide loads into
        // it.
        adjustImageSize(helper);
        helper.setText(R.id.tv_name, item.title);
        String imageUrl = item.imageUrl;

        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 4.0F));
        transform.setRoundedCorners(true, true, false, false);
        Glide.with(mContext).load(imageUrl).transform(transform).placeholder(R.drawable.andbrand_img_goodsand).into((ImageView) helper.getView(R.id.iv));

        TextView tvPrice = (TextView) helper.getView(R.id.tv_present_price);
        TextView tvOriginPrice = (TextView) helper.getView(R.id.tv_original_price);

        if (showStyle == 301) {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
            helper.getView(R.id.tv_buy_persons).setVisibility(View.VISIBLE);
            // The sold count is placed into the formatted string resource through its format
            // argument.
            helper.setText(R.id.tv_buy_persons, mContext.getResources().getString(R.string.already_sale_nums_format, item.saleNum));

            tvPrice.setTextSize(16);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.main_color));

            String priceStr = mContext.getString(R.string.rmb_s, NumberUtils.formatCents(item.retailPrice));
            SpannableString spannableText = new SpannableString(priceStr);
            // The first character of the price string is shrunk to 11sp while the rest uses the
            // 16sp text size set above.
            spannableText.setSpan(new AbsoluteSizeSpan(DeviceUtils.spToPx(mContext, 11.0F)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableText);

            tvOriginPrice.setVisibility(View.GONE);
        } else if (showStyle == 302) {
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_buy_persons).setVisibility(View.GONE);

            tvPrice.setTextSize(14);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.font_black));

            String priceStr = mContext.getString(R.string.rmb_s, NumberUtils.formatCents(item.retailPrice));
            SpannableString spannableText = new SpannableString(priceStr);
            spannableText.setSpan(new AbsoluteSizeSpan(DeviceUtils.spToPx(mContext, 11.0F)), 0,
                    1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableText);

            tvOriginPrice.setVisibility(View.VISIBLE);
            tvOriginPrice.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tvOriginPrice.setTextSize(14);
            // The earn line shows the deduct money formatted through NumberUtils.formatCents, with
            // its first two characters sized at 14sp.
            String moneyStr = mContext.getString(R.string.rmb_earn_s, NumberUtils.formatCents(item.deductMoney));
            SpannableString spannableText2 = new SpannableString(moneyStr);
            spannableText2.setSpan(new AbsoluteSizeSpan(DeviceUtils.spToPx(mContext, 14.0F)), 0,
                    2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginPrice.setText(spannableText2);
        }
    }


    /**
     * 调整图片尺寸，图片宽高为屏幕宽度减去间距后的一半
     */
    private void adjustImageSize(BaseViewHolder helper) {
        // The context must be an Activity, or the cast throws ClassCastException. For example, a
        // 1080px-wide screen where 12dp is 36px gives (1080 - 108) / 2 = 486px for both width and
        // height.
        int width = DeviceUtils.getScreenWidth((Activity) mContext);
        (helper.getView(R.id.iv)).getLayoutParams().width = (width - DeviceUtils.dpToPx(12.0F) * 3) / 2;
        (helper.getView(R.id.iv)).getLayoutParams().height = (width - DeviceUtils.dpToPx(12.0F) * 3) / 2;
    }
}
