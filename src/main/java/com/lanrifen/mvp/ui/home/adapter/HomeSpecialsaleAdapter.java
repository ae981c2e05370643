/*
 * Binds brand sale entries, each shown as a banner image above a horizontal strip of its goods. On
 * every bind, bindBrandSale gives the row's RecyclerView a new horizontal LinearLayoutManager and
 * a new BrandBuyItemAdapter over the entry's goods list. It then wires item clicks to open either
 * a product detail screen or the brand sale detail screen. The banner is the first banner's URL,
 * or a placeholder when there is none.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MarketingBrandSaleBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;

import java.util.List;

public class HomeSpecialsaleAdapter extends BaseQuickAdapter<MarketingBrandSaleBean.ListBean, BaseViewHolder> {

    public HomeSpecialsaleAdapter(int layoutResId, @Nullable List<MarketingBrandSaleBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MarketingBrandSaleBean.ListBean item) {
        bindBrandSale(helper, item);
    }

    public void bindBrandSale(BaseViewHolder viewHolder, MarketingBrandSaleBean.ListBean item) {

        List<MarketingGoodsBean> listItem = item.getGoodsList();
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recycleview);
        ImageView iv_brand_img= (ImageView) viewHolder.getView(R.id.iv_brand_img);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext);
        //设置滚动方向
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // A fresh inner adapter per bind means a recycled row always shows the goods of the entry
        // being bound, not those of the previous one.
        BrandBuyItemAdapter brandBuyItemAdapter = new BrandBuyItemAdapter(listItem);
        //设置适配器
        recyclerView.setAdapter(brandBuyItemAdapter);
        brandBuyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // The clicked position indexes listItem, the same list handed to the inner
                // adapter, and the listener captures this bind's item for its id.
                MarketingGoodsBean goodsBean = listItem.get(position);
                // itemType 1 opens ProductDetailActivity with goodsId as a String built by
                // concatenation, so spu id 42 becomes "42". Any other type opens the brand sale
                // detail with brandSaleId as a boxed Long, so the receiver must read each extra
                // with the matching type.
                if (goodsBean.getItemType()==1){
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("goodsId", "" + goodsBean.getGoodsSpuId());
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, HomeSpecialsaleDetailActivity.class);
                    intent.putExtra("brandSaleId", new Long(item.getId()));
                    mContext.startActivity(intent);
                }
            }
        });


        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext,4.0F));
        //设置是否支持圆角，上下左右
        transform.setRoundedCorners(true, true, false, false);

        // Without any banner, the placeholder image is shown instead.
        if (item.getBannerList() == null || item.getBannerList().isEmpty()) {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // earlier request cannot replace the placeholder set next.
            Glide.with(mContext).clear(iv_brand_img);
            iv_brand_img.setImageResource(R.drawable.brand_img_bannersite);
        } else {
            Glide.with(mContext).load(item.getBannerList().get(0).getBannerUrl()).transform(transform).placeholder(R.drawable.brand_img_bannersite).into(iv_brand_img);
        }
    }

}
