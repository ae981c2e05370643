/*
 * Lists bank cards for withdrawal, one item_member_bank row per WithDrawalInfo.CardVOListBean.
 * Each row shows a label joining bank name and card number, the bank logo, and a check mark on
 * each card whose isCheck flag is true. The adapter is typed, so convert passes items to
 * fillBankCard without a cast.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.WithDrawalInfo;

import java.util.List;

public class MemberBankListAdapter extends BaseQuickAdapter<WithDrawalInfo.CardVOListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, WithDrawalInfo.CardVOListBean item) {
        fillBankCard(helper, item);
    }

    public MemberBankListAdapter(@Nullable List<WithDrawalInfo.CardVOListBean> data) {
        super(R.layout.item_member_bank, data);
    }

    protected void fillBankCard(BaseViewHolder helper, WithDrawalInfo.CardVOListBean item){
        // Each part is added only when non-empty: a number alone gives just the bracketed text
        // from format_bracket_s, and both missing leave the label empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.bankName)){
            sb.append(item.bankName);
        }
        if (!TextUtils.isEmpty(item.bankCard)){
            sb.append(mContext.getResources().getString(R.string.format_bracket_s, item.bankCard));
        }
        helper.setText(R.id.tv_bank_name, sb.toString());
        // Both branches set visibility because rows are reused, so a row that last showed a
        // checked card does not keep its mark.
        if (item.isCheck){
            helper.getView(R.id.cb_check).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.cb_check).setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.bankImage).into((ImageView) helper.getView(R.id.iv_bank));
    }
}
