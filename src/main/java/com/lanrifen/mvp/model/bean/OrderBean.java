/*
 * One row of a multi-type order list: itemType chooses whether the row is a header, content or
 * bottom row. The public fields repeat those of OrderListBean's nested list entry, trade and
 * order, so each row can carry the data it shows on its own.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderBean implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int CONTENT = 2;
    public static final int BOTTOM = 3;

    public String shopTradeId;
    public String expressCompanyCode;
    public String expressNo;
    public int isDelivery; //是否可以申请发票 0=否，1=是
    public int isRate; //是否已评价 0=未评价，1=已评价
    public long endTime;

    /**
     * Starts at 0, and nothing in this class updates it.
     */
    public int totalProduct = 0;

    public long payment; //实付金额,单位分

    public int status;
    public String statusText;

    public String shopOrderId;
    public String title;

    public int num;
    public long price;
    public String skuDesc;
    public String picUrl;

    public int refund; // order_id下是否正在申请退货  1: 申请中 0:不在申请

    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This is the only constructor, so the row kind must be given at creation; setItemType can
     * change it later.
     */
    public OrderBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
