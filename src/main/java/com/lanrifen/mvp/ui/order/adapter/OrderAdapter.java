/*
 * Binds order-list rows for a RecyclerView, where each order is spread over header (type 1),
 * product (type 2) and bottom (type 3) items, all backed by OrderBean. The header shows the status
 * text, product rows show price, quantity and an image, and the bottom row shows totals. The
 * bottom row also registers click listeners for every action button and then calls
 * updateActionButtons, which shows only the buttons that match the order's status code.
 */
package com.lanrifen.mvp.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.OrderBean;
import com.lanrifen.mvp.model.bean.OrderStatus;
import com.lanrifen.util.DateTimeUtils;
import com.lanrifen.util.NumberUtils;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter(List<OrderBean> data) {
        super(data);
        addItemType(1, R.layout.item_order_header);
        addItemType(2, R.layout.item_order_product);
        addItemType(3, R.layout.item_order_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        bindOrderItem(helper, item);
    }

    protected void bindOrderItem(final BaseViewHolder helper, final OrderBean orderBean) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_order_status, orderBean.statusText);
                break;
            case 2:
                // Prices go through NumberUtils.formatCents and the rmb_s format; the quantity
                // goes through the format_cha string.
                helper.setText(R.id.tv_product_name, orderBean.title)
                        .setText(R.id.tv_product_price, mContext.getResources().
                                getString(R.string.rmb_s, NumberUtils.formatCents(orderBean.price)))
                        .setText(R.id.tv_product_desc, orderBean.skuDesc)
                        .setText(R.id.tv_product_num, mContext.getResources().
                                getString(R.string.format_cha, orderBean.num));

                Glide.with(mContext).load(orderBean.picUrl)
                        .placeholder(R.drawable.homepage_img_goodssite)
                        .into(((ImageView) helper.getView(R.id.img_product)));
                break;
            case 3:
                // All seven action buttons get click listeners whether or not they are visible;
                // updateActionButtons then decides which of them the user can actually see.
                helper.setText(R.id.tv_product_nums, mContext.getResources()
                        .getString(R.string.product_nums_total_f, orderBean.totalProduct))
                        .setText(R.id.tv_product_total_price, mContext.getResources().
                                getString(R.string.rmb_s, NumberUtils.formatCents(orderBean.payment)))
                        .addOnClickListener(R.id.tv_cancel_pay)
                        .addOnClickListener(R.id.tv_pay)
                        .addOnClickListener(R.id.tv_detail)
                        .addOnClickListener(R.id.tv_delete)
                        .addOnClickListener(R.id.tv_confirm_arrive)
                        .addOnClickListener(R.id.tv_logistics)
                        .addOnClickListener(R.id.tv_remind_send);
                updateActionButtons(helper, orderBean);
                break;
            default:
                break;
        }
    }

    private void updateActionButtons(BaseViewHolder helper, OrderBean orderBean) {
        // Each button's visibility is a single status comparison: pay and cancel for WaitPay,
        // remind for WaitDelivery, confirm and logistics for WaitReceived, detail for Completion
        // and delete for Cancel. Any other status hides all seven.
        helper.getView(R.id.tv_pay).setVisibility(orderBean.status == OrderStatus.WaitPay.code() ? View.VISIBLE : View.GONE);
        if (orderBean.status == OrderStatus.WaitPay.code()) {
            // An endTime of 0, or one already past, shows the plain payment label; otherwise the
            // label includes the time left from formatDuration(endTime, now). The text is computed
            // at bind time, so it changes only when the row is rebound.
            if (orderBean.endTime == 0 || orderBean.endTime - System.currentTimeMillis() < 0) {
                helper.setText(R.id.tv_pay, mContext.getResources().getString(R.string.payment));
            } else {
                helper.setText(R.id.tv_pay, mContext.getResources().getString(R.string.payment_f,
                        DateTimeUtils.formatDuration(orderBean.endTime, System.currentTimeMillis())));
            }

        }
        helper.getView(R.id.tv_cancel_pay).setVisibility(orderBean.status == OrderStatus.WaitPay.code() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_remind_send).setVisibility(orderBean.status == OrderStatus.WaitDelivery.code() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_confirm_arrive).setVisibility(orderBean.status == OrderStatus.WaitReceived.code() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_logistics).setVisibility(orderBean.status == OrderStatus.WaitReceived.code() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_detail).setVisibility(orderBean.status == OrderStatus.Completion.code() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_delete).setVisibility(orderBean.status == OrderStatus.Cancel.code() ? View.VISIBLE : View.GONE);
    }

}
