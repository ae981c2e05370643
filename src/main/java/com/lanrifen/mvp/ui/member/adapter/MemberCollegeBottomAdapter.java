/*
 * Shows article entries in item_member_college_bottom rows: the article name as title, the author
 * in the description line, and the article image in the background view. convert casts each item
 * to ArticlesBean, so the list must hold only that type.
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

public class MemberCollegeBottomAdapter extends BaseQuickAdapter{

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillCollegeBottom(helper, (ArticlesBean) item);
    }

    public MemberCollegeBottomAdapter(@Nullable List data) {
        super(R.layout.item_member_college_bottom, data);
    }

    protected void fillCollegeBottom(BaseViewHolder helper, ArticlesBean item){
        helper.setText(R.id.tv_title, item.articleName);
        helper.setText(R.id.tv_desc, item.articleAuthor);
        Glide.with(mContext).load(item.articleImageUrl).into((ImageView) helper.getView(R.id.iv_bg));
    }
}
