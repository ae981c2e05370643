/*
 * Binds the rows of an order detail list, drawing each OrderDetailInfo item with one of four
 * layouts: a header with receiver and status, a product line, a coupon line, and a bottom summary
 * with amounts, times and actions. The adapter base picks the layout from the type each item
 * reports. convert hands every row to bindDetail, which switches on that same type number. All
 * four row kinds read from the one bean class, each using only its own fields. The refund label's
 * click goes out through the adapter's child-click listener, while copying the order number and
 * opening customer service are handled inside the row itself.
 */
package com.lanrifen.mvp.ui.order.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiyukf.unicorn.api.ProductDetail;
import com.lanrifen.R;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.util.DateTimeUtils;
import com.lanrifen.util.DeviceUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.mvp.model.bean.OrderDetailInfo;
import com.lanrifen.mvp.model.bean.OrderStatus;
import com.lanrifen.mvp.ui.widget.RoundBackgroundSpan;

import java.util.List;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfo item) {
        bindDetail(helper, item);
    }

    public OrderDetailAdapter(List<OrderDetailInfo> data) {
        super(data);
        // Each number pairs a layout with a case in bindDetail, so adding a row kind means
        // registering it here and adding a case there.
        addItemType(1, R.layout.item_order_detail_header);
        addItemType(2, R.layout.item_order_detail_info);
        addItemType(3, R.layout.item_order_detail_coupon);
        addItemType(4, R.layout.item_order_detail_bottom);
    }

    protected void bindDetail(BaseViewHolder helper, OrderDetailInfo detailInfo) {

        // The holder's view type is the one registered in the constructor for this item, so cases
        // 1 to 4 match the header, product, coupon and bottom layouts.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_user_name, detailInfo.receiverName)
                        .setText(R.id.tv_user_phone, detailInfo.receiverMobile)
                        .setText(R.id.tv_address, detailInfo.receiverAddress)
                        .setText(R.id.tv_stauts, detailInfo.statusText);

                // Each of the five status branches picks the illustration for iv_rabbit; a status
                // that matches none of them leaves the background and the description visibility
                // as the holder last had them.
                if (detailInfo.status == OrderStatus.WaitPay.code()) {//待付款
                    helper.getView(R.id.iv_rabbit).setBackgroundResource(R.drawable.order_detail_wait);

                    helper.getView(R.id.tv_stauts_desc).setVisibility(View.VISIBLE);
                    // payExpire is compared with System.currentTimeMillis, so it is read as an
                    // epoch time in milliseconds. The countdown shows only while that moment is
                    // still ahead: payExpire = now + 90000 keeps it visible, while 0 or a past
                    // time hides it.
                    if (detailInfo.payExpire > 0 && detailInfo.payExpire - System.currentTimeMillis() > 0) {
                        helper.getView(R.id.tv_stauts_desc).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_stauts_desc).setVisibility(View.GONE);
                    }
                    // The remaining time is DateTimeUtils.formatDuration of payExpire against the
                    // current time, inserted into the order_detail_countiem_format string.
                    SpannableString spannableString = new SpannableString(
                            mContext.getString(R.string.order_detail_countiem_format, DateTimeUtils.formatDuration(detailInfo.payExpire, System.currentTimeMillis())));
                    // The three rounded chips cover the half-open ranges [1,3), [4,6) and [7,9) of
                    // the formatted text, so they depend on that text placing two-character fields
                    // at those offsets; SpannableString.setSpan throws if the text is shorter than
                    // 9 characters.
                    spannableString.setSpan(new RoundBackgroundSpan(ContextCompat.getColor(mContext, R.color.main_color),
                            ContextCompat.getColor(mContext, R.color.white), 2, mContext), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RoundBackgroundSpan(ContextCompat.getColor(mContext, R.color.main_color),
                            ContextCompat.getColor(mContext, R.color.white), 2, mContext), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RoundBackgroundSpan(ContextCompat.getColor(mContext, R.color.main_color),
                            ContextCompat.getColor(mContext, R.color.white), 2, mContext), 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    helper.setText(R.id.tv_stauts_desc, spannableString);

                } else if (detailInfo.status == OrderStatus.WaitDelivery.code()) {//待发货
                    helper.getView(R.id.iv_rabbit).setBackgroundResource(R.drawable.order_detail_pay);
                    helper.getView(R.id.tv_stauts_desc).setVisibility(View.GONE);

                } else if (detailInfo.status == OrderStatus.WaitReceived.code()) {//待收货
                    helper.getView(R.id.iv_rabbit).setBackgroundResource(R.drawable.order_detail_flower);
                    helper.getView(R.id.tv_stauts_desc).setVisibility(View.GONE);

                } else if (detailInfo.status == OrderStatus.Completion.code()) { //完成
                    helper.getView(R.id.iv_rabbit).setBackgroundResource(R.drawable.order_detail_buy);
                    helper.getView(R.id.tv_stauts_desc).setVisibility(View.GONE);

                } else if (detailInfo.status == OrderStatus.Cancel.code()) { //取消
                    helper.getView(R.id.iv_rabbit).setBackgroundResource(R.drawable.order_detail_unhappy);
                    helper.getView(R.id.tv_stauts_desc).setVisibility(View.GONE);
                }

                break;
            case 2:

                // Glide shows the placeholder until picUrl loads, and loading into the recycled
                // ImageView makes Glide replace any request still pending for the row that used it
                // before.
                Glide.with(mContext)
                        .load(detailInfo.picUrl)
                        .placeholder(R.drawable.homepage_img_goodssite)
                        .into((ImageView) helper.getView(R.id.img_product));

                helper.setText(R.id.tv_product_name, detailInfo.title);
                // The price goes through NumberUtils.formatCents and then the rmb_s format, while
                // the quantity is inserted with the format_cha string.
                helper.setText(R.id.tv_product_price, mContext.getResources().getString(R.string.rmb_s, NumberUtils.formatCents(detailInfo.price)));
                helper.setText(R.id.tv_product_desc, detailInfo.skuDesc);
                helper.setText(R.id.tv_product_num, mContext.getResources().getString(R.string.format_cha, detailInfo.num));
                // Refund values 0, 1 and 3 each set a label. Any other value, such as 2, sets
                // none, so the view keeps the layout's text or whatever a recycled row left there.
                if (detailInfo.refund == 0) {
                    helper.setText(R.id.tv_apply_refund, "申请退款");
                } else if (detailInfo.refund == 1) {
                    helper.setText(R.id.tv_apply_refund, "申请中");
                } else if (detailInfo.refund == 3) {
                    helper.setText(R.id.tv_apply_refund, "退款成功");
                }
                // The click is not handled here; it reaches whoever set the adapter's child-click
                // listener, which receives the view and the position.
                helper.addOnClickListener(R.id.tv_apply_refund);
                break;
            case 3:
                // Coupon rows show only couponTitle and extra.
                helper.setText(R.id.tv_coupon_name, detailInfo.couponTitle);
                helper.setText(R.id.tv_coupon_desc, detailInfo.extra);
                break;
            case 4:
                // Only an unpaid order labels the amount as still to pay; every other status,
                // including cancelled, uses the paid-amount label. Both amount views below show
                // the same payment value.
                if (detailInfo.status == OrderStatus.WaitPay.code()) {//待付款
                    helper.setText(R.id.tv_tip_order_amount, "待付金额");
                } else {
                    helper.setText(R.id.tv_tip_order_amount, "实付金额");
                }

                helper.setText(R.id.tv_order_price, mContext.getResources().getString(R.string.rmb_s, NumberUtils.formatCents(detailInfo.payment)));
                helper.setText(R.id.tv_order_amount_pay, mContext.getResources().getString(R.string.rmb_s, NumberUtils.formatCents(detailInfo.payment)));
                // Each optional line from here on sets its visibility both ways on every bind, so
                // a recycled bottom row never keeps a line from an earlier order.
                if (TextUtils.isEmpty(detailInfo.buyerMessage)) {
                    helper.getView(R.id.tv_message).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_message).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_message, "买家留言: " + detailInfo.buyerMessage);
                }

                // When shopTradeId is null or empty, the whole order-number row is hidden, so copy
                // is only reachable with a non-empty id.
                if (!TextUtils.isEmpty(detailInfo.shopTradeId)) {
                    helper.getView(R.id.ll_order_num).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_order_num, "订单号: " + detailInfo.shopTradeId);
                    helper.addOnClickListener(R.id.tv_copy);
                    // Copying puts shopTradeId on the clipboard through DeviceUtils and confirms
                    // with a short toast.
                    helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceUtils.copyToClipboard(mContext, detailInfo.shopTradeId);
                            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    helper.getView(R.id.ll_order_num).setVisibility(View.GONE);
                }

                // Each timestamp line shows only when its value is positive: an order with payTime
                // 0 hides the payment-time line, while createTime, deliveryTime and endTime are
                // checked the same way.
                if (detailInfo.createTime > 0) {
                    helper.getView(R.id.tv_create_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_create_time, "创建时间: " + DateTimeUtils.formatDateTime(detailInfo.createTime));

                } else {
                    helper.getView(R.id.tv_create_time).setVisibility(View.GONE);
                }

                if (detailInfo.payTime > 0) {
                    helper.getView(R.id.tv_pay_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_pay_time, "支付时间: " + DateTimeUtils.formatDateTime(detailInfo.payTime));
                } else {
                    helper.getView(R.id.tv_pay_time).setVisibility(View.GONE);
                }

                if (detailInfo.deliveryTime > 0) {
                    helper.getView(R.id.tv_delivery_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_delivery_time, "发货时间: " + DateTimeUtils.formatDateTime(detailInfo.deliveryTime));
                } else {
                    helper.getView(R.id.tv_delivery_time).setVisibility(View.GONE);
                }

                if (detailInfo.endTime > 0) {
                    helper.getView(R.id.tv_end_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_end_time, "成交时间: " + DateTimeUtils.formatDateTime(detailInfo.endTime));
                } else {
                    helper.getView(R.id.tv_end_time).setVisibility(View.GONE);
                }

                // The payment channel text is shown as given and hidden when null or empty.
                if (!TextUtils.isEmpty(detailInfo.payChannel)) {
                    helper.getView(R.id.tv_pay_method).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_pay_method, "支付方式: " + detailInfo.payChannel);
                } else {
                    helper.getView(R.id.tv_pay_method).setVisibility(View.GONE);
                }

                helper.addOnClickListener(R.id.rl_contact_customer_service);
                // The consult request carries the product title, picture, order number and unit
                // price, with setShow(1) and setAlwaysSend(true) passed to the ProductDetail
                // builder; it is opened from the clicked view's context.
                helper.getView(R.id.rl_contact_customer_service).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetail productDetail = new ProductDetail.Builder()
                                .setTitle(detailInfo.title)
                                .setPicture(detailInfo.picUrl)
                                .setDesc("订单号:" + detailInfo.shopTradeId)
                                .setNote(mContext.getString(R.string.rmb_s, NumberUtils.formatCents(detailInfo.price)))
                                .setShow(1)
                                .setAlwaysSend(true)
                                .create();
                        ConsultLauncher.openConsultService(v.getContext(), null, null, productDetail);
                    }
                });

                break;
        }
    }
}
