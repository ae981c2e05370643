/*
 * Shows an earnings list that mixes month header rows and individual income rows. The constructor
 * maps item type 1 to the month layout and 2 to the earnings layout. The multi-item base adapter
 * picks the layout from each item's type, and fillEarningsItem switches on the same type to fill
 * it.
 */
package com.lanrifen.mvp.ui.member.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MemberEarningsBean;
import com.lanrifen.util.DateTimeUtils;

import java.util.List;

/**
 * 收益
 */
public class EarningsAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillEarningsItem(helper, (MemberEarningsBean.Earnings) item);
    }

    public EarningsAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_withdrawal_month);
        addItemType(2, R.layout.item_earnings);
    }

    protected void fillEarningsItem(BaseViewHolder helper, MemberEarningsBean.Earnings item){
        // Type 1 needs only the month label; type 2 fills date, description, goods text, amount
        // and status.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_month, item.incomeMonth);
                break;
            case 2:
                helper.setText(R.id.tv_date, DateTimeUtils.formatDateTime(item.incomeDate));
                helper.setText(R.id.tv_title, item.incomeDesc);
                helper.setText(R.id.tv_desc, item.incomeGoodsDesc);
                // incomeAmount is divided by 100.00, so 12345 becomes 123.45 before format_2f_yuan
                // formats it.
                helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.format_2f_yuan, item.incomeAmount/100.00));
                helper.setText(R.id.tv_state, item.incomeStatusDesc);
                break;
        }
    }
}
