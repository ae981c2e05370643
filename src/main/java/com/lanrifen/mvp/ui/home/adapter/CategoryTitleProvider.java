/*
 * Binds a category section title row by writing the CategoryBaseBean's name into the title text;
 * the list sends items of view type 2 here, with the classification title layout.
 */
package com.lanrifen.mvp.ui.home.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.CategoryBaseBean;

/**
 * 分类标题
 */

public class CategoryTitleProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast throws ClassCastException for any item that is not a CategoryBaseBean.
        convertCategoryTitle(helper, (CategoryBaseBean) data,position);
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_home_classification_title;
    }

    public void convertCategoryTitle(BaseViewHolder helper, CategoryBaseBean item,int position){
        helper.setText(R.id.tv_title, item.getCategoryName());
    }
}
