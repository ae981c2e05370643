/*
 * Fills three kinds of order-detail rows by item type. Type 1 is a status header with an avatar
 * and user name, type 2 is a product row on a light purple background, and type 3 is a summary row
 * with item count and total whose button bar is hidden. convert casts each item to OrderBean, but
 * fillOrderDetail writes fixed literal texts, so no field of the bean reaches the views.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.OrderBean;

public class EarningsDetailAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillOrderDetail(helper, (OrderBean) item);
    }

    protected void fillOrderDetail(BaseViewHolder helper, OrderBean item){
        switch (helper.getItemViewType()) {
            case 1:
                //订单状态
                helper.setText(R.id.tv_order_status, "订单状态");
                Glide.with(mContext).load("").placeholder(R.drawable.members_img_head).into((ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_user_name, "王小明100**000");
                break;
            case 2:
                helper.setText(R.id.tv_product_name, "韩国 linefriends韩国 linefriends XR布朗熊手机立体公仔可爱")
                    .setText(R.id.tv_product_price, "\u00a515")
                    .setText(R.id.tv_product_desc, "通用 500ml*1袋")
                    .setText(R.id.tv_product_num, "*2");
                helper.itemView.setBackgroundResource(R.color.light_purple);
                Glide.with(mContext).load("").into((ImageView) helper.getView(R.id.img_product));
                break;
            case 3:
                helper.setText(R.id.tv_product_nums, "共1件商品");
                helper.setText(R.id.tv_product_total_price, ""+" 总计:\u00a5888.90 (含运费\uffe5\uff1a0.00) ");
                helper.setVisible(R.id.ll_button,false);
                break;
        }
    }

    /**
     * Protected, so only subclasses or classes in this package can construct it; it passes null as
     * the data list.
     */
    protected EarningsDetailAdapter() {
        super(null);
    }
}
