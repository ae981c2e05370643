/*
 * Binds a category entry row: it shows the category name and loads the category picture into the
 * row's image view. Items of view type 3 come here; convert casts them to CategoryBaseBean and
 * delegates to convertCategoryInfo.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.CategoryBaseBean;

/**
 * 分类项
 */

public class CategoryInfoProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Any item routed here that is not a CategoryBaseBean makes the cast throw
        // ClassCastException.
        convertCategoryInfo(helper, (CategoryBaseBean) data,position);
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_home_classification_info;
    }

    public void convertCategoryInfo(BaseViewHolder helper, CategoryBaseBean item,int position){
        helper.setText(R.id.tv_name, item.getCategoryName());
        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        //加载图片
        Glide.with(mContext).load(item.getPicUrl()).into(ivGoods);
    }
}
