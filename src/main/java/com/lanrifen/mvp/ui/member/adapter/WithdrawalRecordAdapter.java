/*
 * Lists withdrawal history as a mixed list of month headers and record rows. The constructor maps
 * view type 1 to the month layout and type 2 to the record layout. BaseMultiItemQuickAdapter picks
 * the type for each item. bindRecord switches on that type to fill either the month label or the
 * amount, time, description and status of one Cash entry.
 */
package com.lanrifen.mvp.ui.member.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.util.DateTimeUtils;
import com.lanrifen.mvp.model.bean.Cash;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (Cash) item);
    }

    public WithdrawalRecordAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_withdrawal_month);
        addItemType(2, R.layout.item_withdrawal_record);

    }

    protected void bindRecord(BaseViewHolder helper, Cash cash) {
        // Any view type other than 1 or 2 matches neither case and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_month, mContext.getResources().getString(R.string.format_month,cash.month));
                break;
            case 2:
                // amoumt is divided by 100.00 to give a double for the format string, so a value
                // of 1234 is passed as 12.34.
                helper.setText(R.id.tv_record_money, mContext.getResources().getString(R.string.rmb_2f, cash.amoumt / 100.00));
                helper.setText(R.id.tv_record_time, DateTimeUtils.formatDateTime(cash.cashOutDate));
                helper.setText(R.id.tv_record_title, cash.cashDesc);

                //提现状态：0、1:审核中,2:提现成功,3:提现失败
                if (cash.success == 0 || cash.success == 1) {
                    helper.setText(R.id.tv_record_state, "审核中");
                } else if (cash.success == 3) {
                    helper.setText(R.id.tv_record_state, "提现失败");
                } else if (cash.success == 2) {
                    helper.setText(R.id.tv_record_state, "提现成功");
                }
                // A success value outside 0 to 3 sets no status text, so the label keeps whatever
                // text the recycled view last showed.
                break;
        }
    }
}
