/*
 * One row of a multi-type sales income list, where itemType chooses header, content or bottom and
 * the public fields hold order, buyer and goods data.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 销售收入商品
 */
public class SaleProductBean implements MultiItemEntity {

    public static final int HEADER = 1;
    public static final int CONTENT = 2;
    public static final int BOTTOM = 3;

    public long orderId;
    public long totalAmount;
    public int goodsStatus;
    public String goodsStatusText;
    public long userId;
    public long earnging;
    public String nickName;
    public String headImage;
    public int count;

    public long price;
    public long orderStatus;
    public String goodsType;
    public String goodsDesc;
    public String goodsImage;

    /**
     * No constructor sets it, so it stays 0, which matches none of HEADER, CONTENT or BOTTOM,
     * until setItemType is called.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
