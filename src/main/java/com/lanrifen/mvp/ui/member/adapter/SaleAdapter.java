/*
 * Renders sales as groups of rows in one list: an order header, product rows and a bottom summary,
 * mapped to item types 1, 2 and 3 in the constructor. Every row is a SaleProductBean, and only the
 * fields for its own type are read: buyer and order status for the header, goods details and
 * refund state for products, and totals and earnings for the summary.
 */
package com.lanrifen.mvp.ui.member.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.OrderStatus;
import com.lanrifen.mvp.model.bean.SaleProductBean;

import java.util.List;

/**
 * 成交单
 */
public class SaleAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillSaleItem(helper, (SaleProductBean) item);
    }

    /**
     * The multi-item base adapter picks each row's layout from the item's own type, so these
     * numbers must match the types the beans report and the cases in fillSaleItem.
     */
    public SaleAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_order_header);
        addItemType(2, R.layout.item_order_product);
        addItemType(3, R.layout.item_sale_bottom);
    }

    protected void fillSaleItem(BaseViewHolder helper, SaleProductBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_user_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_user_name, item.nickName);
                //订单状态
                if(item.orderStatus == OrderStatus.Cancel.code()){
                    helper.setText(R.id.tv_order_status, OrderStatus.Cancel.getMsg());
                }else if (item.orderStatus == OrderStatus.WaitPay.code()){
                    helper.setText(R.id.tv_order_status, OrderStatus.WaitPay.getMsg());
                }else if (item.orderStatus == OrderStatus.WaitDelivery.code()){
                    helper.setText(R.id.tv_order_status, OrderStatus.WaitDelivery.getMsg());
                }else if (item.orderStatus == OrderStatus.WaitReceived.code()){
                    helper.setText(R.id.tv_order_status, OrderStatus.WaitReceived.getMsg());
                }else if (item.orderStatus == OrderStatus.Completion.code()){
                    helper.setText(R.id.tv_order_status, OrderStatus.Completion.getMsg());
                }

                helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.headImage).placeholder(R.drawable.members_img_head).transform(new CircleCrop()).into((ImageView) helper.getView(R.id.iv_head));
                break;
            case 2:
                helper.getView(R.id.rl_content).setBackgroundResource(R.color.order_bg);
                // The name view shows goodsDesc and the description view shows goodsType. The
                // price is divided by 100.00, so 2550 becomes 25.5 before rmb_2f formats it.
                helper.setText(R.id.tv_product_name, item.goodsDesc)
                        .setText(R.id.tv_product_price, mContext.getResources().getString(R.string.rmb_2f, item.price/100.00))
                        .setText(R.id.tv_product_desc, item.goodsType)
                        .setText(R.id.tv_product_num, mContext.getResources().getString(R.string.format_cha, item.count));
                Glide.with(mContext).load(item.goodsImage).placeholder(R.drawable.brand_img_goods).into((ImageView) helper.getView(R.id.img_product));

                // goodsStatus 1 and 2 show refund labels with different wording, and any other
                // value hides the label, so a reused row never keeps an old refund note.
                if(item.goodsStatus == 1){
                    helper.getView(R.id.tv_refund_text).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_refund_text, "退款中");
                }else if(item.goodsStatus == 2){
                    helper.getView(R.id.tv_refund_text).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_refund_text, "退款完成");
                }else{
                    helper.getView(R.id.tv_refund_text).setVisibility(View.GONE);
                }

                break;
            case 3:
                // The total is converted the same way, so 8890 becomes 88.9 inside
                // format_total_rmb_2f.
                helper.setText(R.id.tv_product_total, mContext.getResources().getString(R.string.format_total_rmb_2f, item.totalAmount/100.00));
                // Earnings appear only when positive, so 250 is passed to rmb_sale_earn_f as 2.5,
                // while 0 or a negative value hides the line.
                if(item.earnging > 0){
                    helper.setVisible(R.id.tv_earn_money, true);
                    helper.setText(R.id.tv_earn_money, mContext.getResources().getString(R.string.rmb_sale_earn_f, item.earnging/100.00));
                }else{
                    helper.setVisible(R.id.tv_earn_money, false);
                }
                break;
        }
    }
}
