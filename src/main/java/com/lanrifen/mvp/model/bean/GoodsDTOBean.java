/*
 * Carries the data of one goods item for display and sharing. It holds spu and sku ids, a link,
 * name, description lines, hot and retail prices, a deduction, a hot sales count, goods type,
 * share text, buyer comment text, and separate popup messages for members and non-members. Every
 * field is reached through a plain getter and setter with no checks. goodsDesc is stored and
 * returned as the same list reference.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class GoodsDTOBean {
    private String goodsUrl;
    private long goodsSpuId;
    private long goodsSkuId;
    /**
     * A list of separate description lines rather than one string.
     */
    private List<String> goodsDesc;
    /**
     * The hot price is kept apart from the retail price, and both are long values.
     */
    private long hotPrice;
    private long retailPrice;
    private long deductMoney;
    private int hotSaleNum;
    private String shareContent;
    private int goodsType;
    /**
     * 非会员弹窗提醒
     */
    private String ordinaryToastMessage;
    /**
     * 会员弹窗提醒
     */
    private String vipToastMessage;
    private String goodsName;
    private String buyerSayContent;

    public long getGoodsSpuId() {
        return goodsSpuId;
    }

    public void setGoodsSpuId(long goodsSpuId) {
        this.goodsSpuId = goodsSpuId;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(long goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getBuyerSayContent() {
        return buyerSayContent;
    }

    public void setBuyerSayContent(String buyerSayContent) {
        this.buyerSayContent = buyerSayContent;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<String> getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(List<String> goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getHotPrice() {
        return hotPrice;
    }

    public void setHotPrice(long hotPrice) {
        this.hotPrice = hotPrice;
    }

    public long getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(long retailPrice) {
        this.retailPrice = retailPrice;
    }

    public long getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(long deductMoney) {
        this.deductMoney = deductMoney;
    }

    public int getHotSaleNum() {
        return hotSaleNum;
    }

    public void setHotSaleNum(int hotSaleNum) {
        this.hotSaleNum = hotSaleNum;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getOrdinaryToastMessage() {
        return ordinaryToastMessage;
    }

    public void setOrdinaryToastMessage(String ordinaryToastMessage) {
        this.ordinaryToastMessage = ordinaryToastMessage;
    }

    public String getVipToastMessage() {
        return vipToastMessage;
    }

    public void setVipToastMessage(String vipToastMessage) {
        this.vipToastMessage = vipToastMessage;
    }
}
