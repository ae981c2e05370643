package com.wuhenzhizao.sku.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the android-sku library's Sku.
 * One sellable variant of a goods item: ids, image, stock, limit per order, prices (in cents)
 * and its spec attributes.
 */
public class Sku {

    private String id;
    private String goodsId;
    private String mainImage;
    private int stockQuantity;
    private int activityLimitQuantity;
    private long originPrice;
    private long sellingPrice;
    private List<SkuAttribute> attributes = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /** Most units one order may take during an activity (0: no limit). */
    public int getActivityLimitQuantity() {
        return activityLimitQuantity;
    }

    public void setActivityLimitQuantity(int activityLimitQuantity) {
        this.activityLimitQuantity = activityLimitQuantity;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public long getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(long sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes == null ? new ArrayList<SkuAttribute>() : attributes;
    }
}
