/*
 * Holds one item with many optional slots: banner lists, rush-buy items, a single marketing
 * section, a goods item, a banner, a recommendation, a marketing id and a list of index types,
 * plus an int type and a message count. Unlike HomeIndexBean, it keeps one IndexMarketingListBean
 * instead of a list. All fields are reached only through plain accessors, so which slots are
 * filled depends entirely on the caller.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class HomeIndexMapBean {

    private List<RushBuyBean> rushBuyList;

    private List<BannerBean> topBannerList;

    private List<BannerBean> marketingBannerList;

    private List<BannerBean> activityBannerList;

    private List<BannerBean> newUserBannerList;

    private List<BannerBean> smallActivityBannerOneList;

    private List<BannerBean> smallActivityBannerTwoList;
    //每个商品的 每个榜单
    private HomeIndexBean.IndexMarketingListBean indexMarketingListBean;

    public List<RushBuyBean> getRushBuyList() {
        return rushBuyList;
    }

    public void setRushBuyList(List<RushBuyBean> rushBuyList) {
        this.rushBuyList = rushBuyList;
    }

    public HomeIndexBean.IndexMarketingListBean getIndexMarketingListBean() {
        return indexMarketingListBean;
    }

    public void setIndexMarketingListBean(HomeIndexBean.IndexMarketingListBean indexMarketingListBean) {
        this.indexMarketingListBean = indexMarketingListBean;
    }

    /**
     * Primitive int, unlike the boxed Integer type in HomeIndexBean and HomeIndexNewBean. An unset
     * value therefore reads 0, which matches none of HomeIndexBean's constants 1 to 10.
     */
    public int type;//所属于哪个类型

    private int messageCount;//挺多条数

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Stored separately from the id inside indexMarketingListBean, and nothing here keeps the two
     * in step.
     */
    private int marketingId;

    /**
     * A list of index types, whereas IndexMarketingListBean holds a single int marketingIndexType.
     */
    private List<Integer> marketingIndexType;

    /**
     * Each single-object slot stays null until its setter is called.
     */
    private MarketingGoodsBean goodsBean;

    private BannerBean bannerBean;

    /**
     * Uses the same SearchGoodsBean.ListBean type that HomeIndexNewBean uses for its
     * recommendation.
     */
    private SearchGoodsBean.ListBean recommendation;

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public List<Integer> getMarketingIndexType() {
        return marketingIndexType;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setMarketingIndexType(List<Integer> marketingIndexType) {
        this.marketingIndexType = marketingIndexType;
    }

    public MarketingGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(MarketingGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public BannerBean getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(BannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    public SearchGoodsBean.ListBean getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(SearchGoodsBean.ListBean recommendation) {
        this.recommendation = recommendation;
    }
}
