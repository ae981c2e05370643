/*
 * One row of the flattened cart list. itemType picks the kind of row, matched against the five
 * constants: header, normal goods, invalid goods, recommendation tip or recommended goods.
 * Activity fields and goods fields sit in one class so a single adapter can draw every row type.
 * It also keeps local state such as the check flags and whether the row is first or last in its
 * group.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CartLocalBean implements MultiItemEntity {

    public String activityName;
    public String activityDescription;
    public int activityType;
    public long activityId;
    public long skuId;

    public long goodsId;
    public String title;
    public String brand;
    public int goodsType;
    public long price;
    public long retailPrice;
    public long deductMoney;

    public long lineThroughPrice;
    public int quantity;
    public String skuDesc;
    public int status;
    public String mainUrl;
    public long endTime;
    public int skuQuantity;
    public long supplierId;
    /**是否为当前商品间隔的分组选中*/
    public boolean isGroupChecked = false;
    /**是否选中该商品*/
    public boolean isChecked = false;
    public boolean isFirstItem = false;
    public boolean isLastItem = false;
    public int saleNum;
    public String picUrl;
    public String goodsDesc;
    public int saleStatus;

    /**
     * Defaults to 0, which matches none of HEADER through RECOMMEND_PRODUCT, so it must be set
     * through setItemType.
     */
    private int itemType;

    //表头
    public static final int HEADER = 1;
    //正常用户商品
    public static final int NORMAL_PRODUCT =  2;
    //失效商品、
    public static final int INVAIL_PRODUCT = 3;
    //推荐商品提示
    public static final int RECOMMEND_TIP = 4;
    //推荐的商品
    public static final int RECOMMEND_PRODUCT = 5;

    public CartLocalBean() {
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
