/*
 * Describes one flash sale session: id, day type, name, subtitle, a default flag and its list of
 * MarketingGoodsBean goods. Each private field is reached only through its getter and setter.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class RushBuyBean {

    private long rushBuyId;
    private int daysType;
    private String name;
    private String smallTitle;
    private int defaultFlag;
    private List<MarketingGoodsBean> goodsList;

    public String getSmallTitle() {
        return smallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public long getRushBuyId() {
        return rushBuyId;
    }

    public void setRushBuyId(long rushBuyId) {
        this.rushBuyId = rushBuyId;
    }

    public int getDaysType() {
        return daysType;
    }

    public void setDaysType(int daysType) {
        this.daysType = daysType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null until set.
     */
    public List<MarketingGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MarketingGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
