/*
 * Shows one ordered product per row using item_team_detail_product. convert casts each item and
 * passes it to bindProduct. Title, order time, price and image come from the
 * MemberTeamProductBean, while the status label is a fixed string that is the same for every row.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.MemberTeamProductBean;

import java.util.List;

public class TeamDetailProductAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (MemberTeamProductBean) item);
    }

    public TeamDetailProductAdapter(@Nullable List data) {
        super(R.layout.item_team_detail_product, data);
    }

    protected void bindProduct(BaseViewHolder helper, MemberTeamProductBean product) {
        helper.setText(R.id.tv_title, product.goodsName);

        helper.setText(R.id.tv_date, product.orderTime);

        // The status does not read any field of the bean, so every product shows the same state.
        helper.setText(R.id.tv_state, "已收货");

        helper.setText(R.id.tv_money, product.goodsPrice);

        // The homepage placeholder image shows until Glide finishes loading the product picture.
        Glide.with(mContext).load(product.goodsImg)
                .placeholder(R.drawable.homepage_img_no)
                .into((ImageView) helper.getView(R.id.iv_product));
    }
}
