/*
 * Parses the profile tab reply: avatar, nick name, level, a banner with its jump url, and the
 * coupon and order-stage counts, all kept as strings.
 */
package com.lanrifen.mvp.model.bean;

/**
 * Profile tab data. The counts and the level arrive as strings, e.g. "0".
 */
public class MineInfoBean {

    private String headImg;
    private String nickName;
    /**
     * Text like the counts, so comparing it needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String userLevel;
    private String bannerUrl;
    private String jumpUrl;
    /**
     * The four counts come as text, so showing them needs no conversion, but comparing them to
     * zero needs parsing first.
     */
    private String couponNum;
    private String prePaymentNum;
    private String preSendGoodsNum;
    private String preReceiveGoodsNum;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getPrePaymentNum() {
        return prePaymentNum;
    }

    public String getPreSendGoodsNum() {
        return preSendGoodsNum;
    }

    public String getPreReceiveGoodsNum() {
        return preReceiveGoodsNum;
    }
}
