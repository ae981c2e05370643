/*
 * Drives a second home layout built from HomeIndexNewBean items. resolveViewType maps type 1 to 5
 * onto the same view type and anything else to 0, and four providers are registered. One of them,
 * HomeMainNewFeedProvider, receives the fragment.
 */
package com.lanrifen.mvp.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.ui.home.fragment.HomeMainNewFragment;

import java.util.List;

public class HomeMainNewAdapter extends MultipleItemRvAdapter<HomeIndexNewBean, BaseViewHolder> {

    private HomeMainNewFragment fragment;

    public HomeMainNewAdapter(@Nullable List<HomeIndexNewBean> data, HomeMainNewFragment mainFragment) {
        super(data);
        // fragment is assigned before finishInitialize because that call runs
        // registerItemProvider, which hands the fragment to HomeMainNewFeedProvider; in the
        // reverse order that provider would get null.
        fragment = mainFragment;

        finishInitialize();
    }

    @Override
    protected int getViewType(HomeIndexNewBean entity) {
        return resolveViewType(entity);
    }

    protected int resolveViewType(HomeIndexNewBean item) {
        // type is unboxed through intValue(), so a null type throws a NullPointerException instead
        // of falling through to 0.
        if (item.type.intValue() == 1) {
            return 1;
        } else if (item.type.intValue() == 2) {
            return 2;
        } else if (item.type.intValue() == 3) {
            return 3;
        } else if (item.type.intValue() == 4) {
            return 4;
        } else if (item.type.intValue() == 5) {
            return 5;
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeMainGoodsProvider());
        mProviderDelegate.registerProvider(new BrandProvider());
        mProviderDelegate.registerProvider(new HomeMainFooterProvider());
        mProviderDelegate.registerProvider(new HomeMainNewFeedProvider(fragment));
    }
}
