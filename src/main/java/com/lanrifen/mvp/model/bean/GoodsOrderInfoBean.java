/*
 * Holds a goods id, a count and a property string as one local row. Because goodsId is the primary
 * key, the table has at most one row per goods id.
 */
package com.lanrifen.mvp.model.bean;

/**
 * Local greenDAO entity (table GOODS_ORDER_INFO_BEAN): goodsId is the primary key.
 */
public class GoodsOrderInfoBean {

    private long goodsId;
    private int count;
    private String property;

    /**
     * The only constructor, so all three values must be given when the row is built.
     */
    public GoodsOrderInfoBean(long goodsId, int count, String property) {
        this.goodsId = goodsId;
        this.count = count;
        this.property = property;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * goodsId is the row's key, so changing it points the entity at a different row.
     */
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
