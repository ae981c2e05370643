/*
 * Binds logistics tracking entries, each a LogisticsDetailBean.DeliveryInfosBean, into one of two
 * row layouts chosen by view type 1 or 2. Both types receive the same three texts.
 */
package com.lanrifen.mvp.ui.order.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.LogisticsDetailBean;
import com.lanrifen.util.DateTimeUtils;

import java.util.List;

public class LogisticsDetailAdapter extends BaseMultiItemQuickAdapter {

    public LogisticsDetailAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_logistics_detail);
        addItemType(2, R.layout.item_logistics_normal_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each list item must be a DeliveryInfosBean, or this cast throws ClassCastException.
        bindDeliveryInfo(helper, (LogisticsDetailBean.DeliveryInfosBean) item);
    }

    protected void bindDeliveryInfo(final BaseViewHolder helper, final LogisticsDetailBean.DeliveryInfosBean deliveryInfosBean) {
        helper.setText(R.id.tv_logistics_desc, deliveryInfosBean.context);
        // The date and time columns both derive from the single time field, through
        // DateTimeUtils.formatDate and formatTime.
        helper.setText(R.id.tv_date, DateTimeUtils.formatDate(deliveryInfosBean.time));
        helper.setText(R.id.tv_time, DateTimeUtils.formatTime(deliveryInfosBean.time));
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

}
