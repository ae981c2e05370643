/*
 * Shows one image per string in the feedback grid. bindImage hands the string straight to Glide as
 * the load source for iv_img, with no transform or placeholder. HomeNoticeFeedbackAdapter creates
 * one of these per feedback entry and sets the click handling itself.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;

import java.util.List;

public class HomeNoticeFeedbackImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeNoticeFeedbackImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_img);

        Glide.with(mContext)
                .load(item)
                .into(imageView);
    }
}
