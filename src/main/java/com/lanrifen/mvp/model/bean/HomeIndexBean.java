/*
 * Carries a set of banner lists for several slots, rush-buy items, a list of marketing sections
 * and a message count, together with a type tag. The int constants HEADER 1 through TIMETAG 10 are
 * the values meant for type. Each nested IndexMarketingListBean pairs its own banners and goods
 * under an id and a marketingIndexType. The setters store the given lists themselves, so callers
 * and this object share the same list instances.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class HomeIndexBean {

    /**
     * The values run from 1 to 10 and are all distinct. HomeIndexNewBean reuses 1 to 5 for HEADER
     * through RECOMMEND, so type numbers from the two classes agree for those five.
     */
    public static final int HEADER = 1;

    public static final int BUY = 2;

    public static final int BRAND = 3;

    public static final int TITLE = 4;

    public static final int RECOMMEND = 5;

    public static final int ACTIVITY = 6;

    public static final int NEWMAN = 7;

    public static final int ACTIVITYONE = 8;

    public static final int ACTIVITYTWO = 9;

    public static final int TIMETAG = 10;

    /**
     * Boxed Integer, so it is null until set. Comparing it against the int constants unboxes it
     * and throws NullPointerException when it is null.
     */
    public Integer type;
    /**
     * Plain int, so it reads 0 when never set.
     */
    private int messageCount;
    private List<BannerBean> topBannerList;
    private List<BannerBean> marketingBannerList;
    private List<BannerBean> activityBannerList;
    private List<BannerBean> newUserBannerList;
    private List<BannerBean> smallActivityBannerOneList;
    private List<BannerBean> smallActivityBannerTwoList;
    private List<RushBuyBean> rushBuyList;
    /**
     * Each entry is a separate marketing section with its own banners and goods.
     */
    private List<IndexMarketingListBean> indexMarketingList;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public List<RushBuyBean> getRushBuyList() {
        return rushBuyList;
    }

    public void setRushBuyList(List<RushBuyBean> rushBuyList) {
        this.rushBuyList = rushBuyList;
    }

    public List<BannerBean> getTopBannerList() {
        return topBannerList;
    }

    /**
     * Stores the given list reference, not a copy, so later changes made by the caller show
     * through here.
     */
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

    public List<IndexMarketingListBean> getIndexMarketingList() {
        return indexMarketingList;
    }

    public void setIndexMarketingList(List<IndexMarketingListBean> indexMarketingList) {
        this.indexMarketingList = indexMarketingList;
    }

    /**
     * Holds one marketing section, identified by id and marketingIndexType, with bannerList and
     * goodsList as its content. HomeIndexMapBean and HomeIndexNewBean each hold a single instance
     * of this class.
     */
    public static class IndexMarketingListBean {

        private int id;
        /**
         * Held as a single int here, while HomeIndexMapBean keeps a List<Integer> under the same
         * name.
         */
        private int marketingIndexType;
        private List<BannerBean> bannerList;
        /**
         * The goods list is independent of bannerList, and nothing here keeps their sizes or order
         * related.
         */
        private List<MarketingGoodsBean> goodsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMarketingIndexType() {
            return marketingIndexType;
        }

        public void setMarketingIndexType(int marketingIndexType) {
            this.marketingIndexType = marketingIndexType;
        }

        public List<BannerBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<MarketingGoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<MarketingGoodsBean> goodsList) {
            this.goodsList = goodsList;
        }

    }

}
