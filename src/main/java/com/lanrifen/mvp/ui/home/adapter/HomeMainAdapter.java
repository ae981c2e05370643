/*
 * Drives the multi-section home page, where each HomeIndexMapBean becomes one section. The library
 * asks getViewType for every item, and resolveViewType turns the bean's type field into a view
 * type. The registered item providers then supply the layout and binding for each matching view
 * type. The constructor stores the fragment and then calls finishInitialize, which in
 * MultipleItemRvAdapter runs registerItemProvider; that call has to happen in the constructor,
 * before any row is bound.
 */
package com.lanrifen.mvp.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.mvp.ui.home.fragment.HomeMainFragment;

import java.util.List;

public class HomeMainAdapter extends MultipleItemRvAdapter<HomeIndexMapBean, BaseViewHolder> {

    private HomeMainFragment fragment;

    public HomeMainAdapter(@Nullable List<HomeIndexMapBean> data, HomeMainFragment mainFragment) {
        super(data);
        fragment = mainFragment;

        finishInitialize();
    }

    @Override
    protected int getViewType(HomeIndexMapBean entity) {
        return resolveViewType(entity);
    }

    /**
     * Types 1 through 10 map to the same number. Any other value, including 0 and negatives, falls
     * through to 0.
     */
    protected int resolveViewType(HomeIndexMapBean item) {
        if (item.type == 1) {
            return 1;
        } else if (item.type == 2) {
            return 2;
        } else if (item.type == 3) {
            return 3;
        } else if (item.type == 4) {
            return 4;
        } else if (item.type == 5) {
            return 5;
        } else if (item.type == 6) {
            return 6;
        } else if (item.type == 7) {
            return 7;
        } else if (item.type == 8) {
            return 8;
        } else if (item.type == 9) {
            return 9;
        } else if (item.type == 10) {
            return 10;
        }
        return 0;
    }

    /**
     * Nine providers are registered here. HomeMainHeaderProvider answers view type 1, and each of
     * the others declares its own view type.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeMainHeaderProvider());
        mProviderDelegate.registerProvider(new ActivityBannerProvider());
        mProviderDelegate.registerProvider(new HomeMainFlashSaleProvider());
        mProviderDelegate.registerProvider(new HomeMainHotProvider());
        mProviderDelegate.registerProvider(new HomeMainNoticeProvider());
        mProviderDelegate.registerProvider(new HomeMainNewmanProvider());
        mProviderDelegate.registerProvider(new HomeMainGoodsProvider());
        mProviderDelegate.registerProvider(new BrandProvider());
        mProviderDelegate.registerProvider(new HomeMainFooterProvider());
    }
}
