/*
 * Holds one item made of banner lists, rush-buy items, a single marketing section, one goods item,
 * one recommendation, a message count and a boxed type. Its constants HEADER 1 to RECOMMEND 5 have
 * the same values as HomeIndexBean's first five, so types from the two classes compare by number.
 * Compared with HomeIndexMapBean, it has no single banner, marketing id or index-type list, and
 * its type is an Integer rather than an int.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class HomeIndexNewBean {

    /**
     * Only values 1 to 5 are named here, against ten in HomeIndexBean, so HomeIndexBean's 6 to 10
     * have no counterpart in this class.
     */
    public static final int HEADER = 1;

    public static final int BUY = 2;

    public static final int BRAND = 3;

    public static final int TITLE = 4;

    public static final int RECOMMEND = 5;


    private List<BannerBean> topBannerList;
    private List<BannerBean> marketingBannerList;
    private List<BannerBean> activityBannerList;
    private List<BannerBean> newUserBannerList;
    private List<BannerBean> smallActivityBannerOneList;
    private List<BannerBean> smallActivityBannerTwoList;
    private List<RushBuyBean> rushBuyList;
    private HomeIndexBean.IndexMarketingListBean indexMarketingListBean;

    /**
     * Public and boxed, so it can be read or set directly and is null until assigned. Unboxing a
     * null here to compare with the constants throws NullPointerException.
     */
    public Integer type;

    /**
     * Stays null unless setGoodsBean is called.
     */
    private MarketingGoodsBean goodsBean;

    /**
     * Stays null unless setRecommendation is called.
     */
    private SearchGoodsBean.ListBean recommendation;

    /**
     * Plain int, so it reads 0 when never set.
     */
    private int messageCount;//挺多条数

    public List<RushBuyBean> getRushBuyList() {
        return rushBuyList;
    }

    public void setRushBuyList(List<RushBuyBean> rushBuyList) {
        this.rushBuyList = rushBuyList;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Accepts null, which leaves the item without a type.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public List<BannerBean> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<BannerBean> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public List<BannerBean> getMarketingBannerList() {
        return marketingBannerList;
    }

    public void setMarketingBannerList(List<BannerBean> marketingBannerList) {
        this.marketingBannerList = marketingBannerList;
    }

    public List<BannerBean> getActivityBannerList() {
        return activityBannerList;
    }

    public void setActivityBannerList(List<BannerBean> activityBannerList) {
        this.activityBannerList = activityBannerList;
    }

    public List<BannerBean> getNewUserBannerList() {
        return newUserBannerList;
    }

    public void setNewUserBannerList(List<BannerBean> newUserBannerList) {
        this.newUserBannerList = newUserBannerList;
    }

    public List<BannerBean> getSmallActivityBannerOneList() {
        return smallActivityBannerOneList;
    }

    public void setSmallActivityBannerOneList(List<BannerBean> smallActivityBannerOneList) {
        this.smallActivityBannerOneList = smallActivityBannerOneList;
    }

    public List<BannerBean> getSmallActivityBannerTwoList() {
        return smallActivityBannerTwoList;
    }

    public void setSmallActivityBannerTwoList(List<BannerBean> smallActivityBannerTwoList) {
        this.smallActivityBannerTwoList = smallActivityBannerTwoList;
    }

    public MarketingGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(MarketingGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public SearchGoodsBean.ListBean getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(SearchGoodsBean.ListBean recommendation) {
        this.recommendation = recommendation;
    }


    public HomeIndexBean.IndexMarketingListBean getIndexMarketingListBean() {
        return indexMarketingListBean;
    }

    /**
     * Stores the section by reference, so changes to its lists made through another holder show
     * here too.
     */
    public void setIndexMarketingListBean(HomeIndexBean.IndexMarketingListBean indexMarketingListBean) {
        this.indexMarketingListBean = indexMarketingListBean;
    }

}
