/*
 * Shows the classification entries of the home header, one per BannerBean. bindClassification
 * loads the bean's banner URL into iv_type, cropped to a circle by Glide's CircleCrop, and writes
 * the banner name to tv_name. HomeMainHeaderProvider lays the list out horizontally and handles
 * the clicks.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BannerBean;

import java.util.List;

public class HomeMainClassificationAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public HomeMainClassificationAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        bindClassification(helper, item);
    }

    protected void bindClassification(BaseViewHolder helper, BannerBean item) {
        ImageView imageView = helper.getView(R.id.iv_type);
        TextView tvName = helper.getView(R.id.tv_name);

        Glide.with(mContext)
                .load(item.getBannerUrl())
                .transform(new CircleCrop())
                .into(imageView);

        tvName.setText(item.getBannerName());
    }
}
