/*
 * Binds one row per order group on the submit-order screen: the shipping fee, a buyer message
 * field, the item count, the group total, and a nested list of that group's goods drawn by
 * SubmitOrderProductAdapter. Text typed into the message field is written back to the bean's
 * localLeaveMessage, so the bean, not the view, holds the message across scrolling and rebinding.
 */
package com.lanrifen.mvp.ui.order.adapter;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.mvp.model.bean.SubmitOrderBean2;

import java.util.List;

public class SubmitOrderAdapter extends BaseQuickAdapter<SubmitOrderBean2.ListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderBean2.ListBean item) {
        bindOrder(helper, item);
    }

    public SubmitOrderAdapter(@Nullable List<SubmitOrderBean2.ListBean> data) {
        super(R.layout.item_order_submit_content, data);
    }

    protected void bindOrder(BaseViewHolder helper, SubmitOrderBean2.ListBean listBean) {

        // A postFee of 0 shows the free-shipping string; any other value is formatted through
        // NumberUtils.formatCents into the fee format.
        helper.setText(R.id.tv_express, listBean.postFee == 0 ? mContext.getString(R.string.express_package_mail) : mContext.getString(R.string.express_package_mail_f, NumberUtils.formatCents(listBean.postFee)));

        EditText edtLeaveMessage = helper.getView(R.id.edt_leave_message);
        // The previous watcher is kept as a view tag keyed by the field's own id, and it is set
        // again at the end of each bind.
        Object oldWatcher = edtLeaveMessage.getTag(R.id.edt_leave_message);
        if (oldWatcher instanceof TextWatcher) edtLeaveMessage.removeTextChangedListener((TextWatcher) oldWatcher);
        // The new watcher is added only after this setText, so restoring the saved message does
        // not write back into the bean.
        edtLeaveMessage.setText(listBean.localLeaveMessage);
        // The watcher from the row bound earlier is removed before setText, so a recycled EditText
        // only writes into the bean it is currently bound to.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean always follows the field, so clearing the field clears the message.
                listBean.localLeaveMessage = s.toString();
            }
        };
        edtLeaveMessage.addTextChangedListener(watcher);
        // Storing the watcher on the view lets the next bind of this recycled field find it and
        // remove it.
        edtLeaveMessage.setTag(R.id.edt_leave_message, watcher);

        helper.setText(R.id.tv_total_nums, mContext.getString(R.string.product_nums_total_f, listBean.count));

        SpannableString totalStr = new SpannableString(mContext.getString(R.string.rmb_s, NumberUtils.formatCents(listBean.totalPrice)));

        helper.setText(R.id.tv_total_price, totalStr);

        RecyclerView rcyOrderProduct = helper.getView(R.id.rcy_order_product);
        // Each bind gives the inner list a new layout manager and a new adapter over
        // goodsItemList. Nested scrolling is off so the inner list moves with the outer one.
        rcyOrderProduct.setNestedScrollingEnabled(false);
        rcyOrderProduct.setHasFixedSize(true);
        rcyOrderProduct.setLayoutManager(new LinearLayoutManager(mContext));
        rcyOrderProduct.setAdapter(new SubmitOrderProductAdapter(listBean.goodsItemList));
    }
}
