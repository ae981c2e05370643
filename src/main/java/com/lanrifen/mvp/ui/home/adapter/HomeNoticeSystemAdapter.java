/*
 * Binds each system notice item to one list row. BaseQuickAdapter calls convert for every bound
 * position, and convert hands the item to bindNoticeSystem, which fills an avatar image and three
 * text fields from the item's getters. No state is kept beyond the list given to the constructor.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;

import java.util.List;

public class HomeNoticeSystemAdapter extends BaseQuickAdapter<NoticeSystemBean.ListBean, BaseViewHolder> {

    public HomeNoticeSystemAdapter(int layoutResId, @Nullable List<NoticeSystemBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeSystemBean.ListBean item) {
        bindNoticeSystem(helper, item);
    }

    protected void bindNoticeSystem(BaseViewHolder viewHolder, NoticeSystemBean.ListBean item) {
        ImageView iv_avatar = (ImageView) viewHolder.getView(R.id.iv_avatar);
        TextView tv_name= (TextView) viewHolder.getView(R.id.tv_name);
        TextView tv_time= (TextView) viewHolder.getView(R.id.tv_time);
        TextView tv_message= (TextView) viewHolder.getView(R.id.tv_message);


        // Glide loads the head image URL asynchronously and shows the brand_img_icon drawable
        // until it arrives, so a recycled row does not keep showing the previous row's avatar
        // while loading.
        Glide.with(mContext).load(item.getHeadImg()).placeholder(R.drawable.brand_img_icon).into(iv_avatar);
        tv_name.setText(item.getTitle());
        tv_time.setText(item.getDateTime());
        tv_message.setText(item.getMessage());
    }

}
