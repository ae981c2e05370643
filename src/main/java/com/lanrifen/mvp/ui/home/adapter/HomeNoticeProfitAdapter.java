/*
 * Binds one system-notice entry by copying its title, date time and message into the row's three
 * text views. No formatting or checks are applied, so each view shows whatever the matching
 * NoticeSystemBean.ListBean getter returns.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;

import java.util.List;

public class HomeNoticeProfitAdapter extends BaseQuickAdapter<NoticeSystemBean.ListBean, BaseViewHolder> {

    public HomeNoticeProfitAdapter(int layoutResId, @Nullable List<NoticeSystemBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeSystemBean.ListBean item) {
        bindProfit(helper, item);
    }

    protected void bindProfit(BaseViewHolder helper, NoticeSystemBean.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvMessage = helper.getView(R.id.tv_message);

        tvName.setText(item.getTitle());
        tvTime.setText(item.getDateTime());
        tvMessage.setText(item.getMessage());
    }
}
