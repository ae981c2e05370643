package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Goods entry of the marketing lists. Prices are in fen.
 */
public class MarketingGoodsBean implements MultiItemEntity {

    private long goodsSpuId;
    private String goodsName;
    private String goodsMainUrl;
    private String goodsDesc;
    private String goodsShareUrl;
    /**
     * Prices are long fen: 1990 is 19.90 yuan, so divide by 100 only when formatting.
     */
    private long price;
    private long originalPrice;
    /**
     * In fen as well, like price and originalPrice.
     */
    private long deductPrice;
    private int saleCount;
    private int status;
    private List<String> activityTag;
    /**
     * Client-side row type: 1 for a goods row (the default, also for parsed items), 2 for the
     * trailing "more" entry appended by the client.
     */
    private int itemType = 1;

    public long getGoodsSpuId() {
        return goodsSpuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsMainUrl() {
        return goodsMainUrl;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsShareUrl() {
        return goodsShareUrl;
    }

    public long getPrice() {
        return price;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getDeductPrice() {
        return deductPrice;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getActivityTag() {
        return activityTag;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The multi-type adapter picks a row layout from getItemType, so each value used needs a
     * layout registered.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
