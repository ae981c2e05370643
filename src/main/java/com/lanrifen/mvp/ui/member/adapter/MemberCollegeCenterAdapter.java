/*
 * Shows each ArticlesBean as an image-only row in item_member_college_center; of the article's
 * fields, only articleImageUrl is used. The typed adapter needs no cast in convert.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ArticlesBean;

import java.util.List;

public class MemberCollegeCenterAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        fillCollegeCenter(helper, item);
    }

    public MemberCollegeCenterAdapter(@Nullable List<ArticlesBean> data) {
        super(R.layout.item_member_college_center, data);
    }

    protected void fillCollegeCenter(BaseViewHolder helper, ArticlesBean item){
        // centerCrop scales the image to fill the view and trims the overflow, so images of any
        // aspect ratio fill the row without gaps.
        Glide.with(mContext).load(item.articleImageUrl).centerCrop().into((ImageView) helper.getView(R.id.img));
    }
}
