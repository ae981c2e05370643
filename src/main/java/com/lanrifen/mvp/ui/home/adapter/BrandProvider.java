/*
 * Binds a brand hall row: a banner image with selectively rounded corners, taken from the first
 * banner of the item's marketing bean, plus a horizontal list of that bean's goods. Clicking a
 * goods entry opens product detail when its item type is 1. Otherwise it opens the special sale
 * page or the brand theme page, chosen by the marketing bean's index type. The list calls convert
 * for view type 3, which casts the item to HomeIndexNewBean and delegates to convertBrandItem.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.HomeIndexBean;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.ui.home.activity.HomeBrandThemeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;

import java.util.List;

/**
 * 品牌馆
 */
public class BrandProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Items routed here must be HomeIndexNewBean, or the cast throws ClassCastException.
        convertBrandItem(helper, (HomeIndexNewBean) data,position);
    }

    @Override
    public int viewType() {
        // Items of view type 3 are bound by this provider with the brand layout.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.adapter_item_home_brand;
    }

    public void convertBrandItem(BaseViewHolder helper, HomeIndexNewBean item,int position){
        final HomeIndexBean.IndexMarketingListBean indexMarketingListBean = item.getIndexMarketingListBean();
        ImageView iv = helper.getView(R.id.iv_brand_img);
        // The corner radius is 4dp converted to pixels for the current screen; setRoundedCorners
        // then picks which corners get it.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 4.0F));
        transform.setRoundedCorners(true, true, false, false);
        // The image and list are cleared first, so each early return leaves them empty. That covers a
        // missing bean, a missing banner list and an empty banner list.
        Glide.with(mContext).clear(iv);
        ((RecyclerView) helper.getView(R.id.recycleview)).setAdapter(null);
        if (indexMarketingListBean == null) {
            return;
        }
        // The goods list is read before the banner checks and is captured by the click listener
        // below, which indexes into this same list.
        final List<MarketingGoodsBean> goodsList = indexMarketingListBean.getGoodsList();
        if (indexMarketingListBean.getBannerList() == null) {
            return;
        }
        if (indexMarketingListBean.getBannerList().size() <= 0) {
            return;
        }
        // Only the first banner is shown; the placeholder drawable is displayed until the image
        // loads.
        Glide.with(mContext).load(indexMarketingListBean.getBannerList().get(0).getBannerUrl()).placeholder(R.drawable.brand_img_bannersite).transform(transform).into(iv);
        RecyclerView recycleview = (RecyclerView) helper.getView(R.id.recycleview);
        // A fresh layout manager and adapter are built on every bind, so a recycled row never
        // shows the goods of the row it held before.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
        BrandBuyItemAdapter brandBuyItemAdapter = new BrandBuyItemAdapter(goodsList);
        recycleview.setAdapter(brandBuyItemAdapter);
        brandBuyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes goodsList, the same list handed to the adapter, so
                // both stay in step.
                MarketingGoodsBean marketingGoodsBean = goodsList.get(position);
                if (marketingGoodsBean.getItemType() == 1) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // For item type 1 the goods SPU id is sent as a String; for example, 42
                    // becomes "42".
                    intent.putExtra("goodsId", "" + marketingGoodsBean.getGoodsSpuId());
                    mContext.startActivity(intent);
                } else {
                    // Only index types 1 and 2 are routed; any other value makes the click do
                    // nothing.
                    if (indexMarketingListBean.getMarketingIndexType() == 1) {
                        Intent intent = new Intent(mContext, HomeSpecialsaleDetailActivity.class);
                        // The same marketing id is sent as a boxed Long here but as a String for
                        // the brand theme page, so each receiver must read its own type.
                        intent.putExtra("brandSaleId", new Long(indexMarketingListBean.getId()));
                        mContext.startActivity(intent);
                    } else if (indexMarketingListBean.getMarketingIndexType() == 2) {
                        Intent intent = new Intent(mContext, HomeBrandThemeActivity.class);
                        intent.putExtra("marketingSpecialId", "" + indexMarketingListBean.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
