/*
 * Chooses a row provider for each category by its type: types 2 and 3 keep their own view type,
 * and every other type maps to 0. Two providers are registered. finishInitialize runs in the
 * constructor so that registerItemProvider has been called before any row is bound.
 */
package com.lanrifen.mvp.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lanrifen.mvp.model.bean.CategoryBaseBean;

import java.util.List;

public class ClassificationInfoAdapter extends MultipleItemRvAdapter {

    public ClassificationInfoAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Object t) {
        return resolveViewType((CategoryBaseBean) t);
    }

    /**
     * Maps the category type to the view type of its provider.
     */
    protected int resolveViewType(CategoryBaseBean bean) {
        if (bean.getType() == 2) {
            return 2;
        } else if (bean.getType() == 3) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CategoryTitleProvider());
        mProviderDelegate.registerProvider(new CategoryInfoProvider());
    }
}
