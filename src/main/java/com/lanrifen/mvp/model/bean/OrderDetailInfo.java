/*
 * One row of a multi-type order detail list, with itemType choosing header, product, coupon or
 * footer. The fields merge the order-level fields of OrderDetailResponse, the fields of its
 * OrdersBean, and a couponTitle and extra like PromotionsBean's title and extra, so one class can
 * back every row kind.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderDetailInfo implements MultiItemEntity {

    public static final int HEADER = 1;
    public static final int PRODUCT = 2;
    public static final int COUPON = 3;
    public static final int FOOTER = 4;

    public int status;
    public String statusText;

    public long payExpire;
    public long autoReceiveTime;
    public long deliveryTime;
    public long payTime;
    public long createTime;
    public long endTime;

    public String shopTradeId;
    public String receiverName;
    public String receiverMobile;
    public String receiverAddress;
    public String expressCompanyName;
    public String expressCompanyCode;
    public String expressNo;

    public long payment;
    public String payChannel;
    public String couponTitle;
    public String extra;

    public int buyerRate;
    public String buyerMessage;

    public String shopOrderId;
    public String title;

    public String skuDesc;
    public long price;
    public int num;
    public String picUrl;

    public int refund; // order_id下是否正在申请退货  1: 申请中 0:不在申请

    public long goodsId;
    public long skuId;

    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This is the only constructor, so the row kind is fixed at creation unless setItemType is
     * called later.
     */
    public OrderDetailInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
