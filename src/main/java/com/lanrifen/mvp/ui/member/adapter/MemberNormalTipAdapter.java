/*
 * Fills tip rows from MemberNormalTipBean through its getters: title and description go into two
 * text views, and whatever getImgRes returns is loaded by Glide into the tip image.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MemberNormalTipBean;

public class MemberNormalTipAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillNormalTip(helper, (MemberNormalTipBean) item);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it; no initial data list
     * is given.
     */
    protected MemberNormalTipAdapter() {
        super(0);
    }

    protected void fillNormalTip(BaseViewHolder helper, MemberNormalTipBean item){
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDesc());

        Glide.with(mContext).load(item.getImgRes()).into((ImageView) helper.getView(R.id.iv_tip));
    }
}
