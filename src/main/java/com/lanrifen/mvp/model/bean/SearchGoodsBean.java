/*
 * Holds one page of search results: list gives the goods rows, and pageable gives the paging state
 * that a caller checks before asking for the next page. Each row carries ids, title, thumbnail,
 * prices, sales figures and an activity tag.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * One page of goods search results. Prices are in fen.
 */
public class SearchGoodsBean {

    private List<ListBean> list;
    private PageableBean pageable;

    public List<ListBean> getList() {
        return list;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public static class ListBean {
        private long id;
        private long goodsId;
        private String title;
        private String mainUrlThumbnail;
        /**
         * Prices are long counts of fen: retailPrice 2990 means 29.90 yuan.
         */
        private long retailPrice;
        private long lineThroughPrice;
        /**
         * deductMoney is an amount in fen as well.
         */
        private long deductMoney;
        /**
         * saleNum and saleStatus are int here, while ProductDetailBean keeps saleNum as a long.
         */
        private int saleNum;
        private int saleStatus;
        /**
         * 1 brand sale, 2 brand theme.
         */
        private int marketingIndexType;
        /**
         * Only the activity tag text is carried.
         */
        private ActivityInfoBean activityInfo;

        public long getId() {
            return id;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getMainUrlThumbnail() {
            return mainUrlThumbnail;
        }

        public long getRetailPrice() {
            return retailPrice;
        }

        public long getLineThroughPrice() {
            return lineThroughPrice;
        }

        public long getDeductMoney() {
            return deductMoney;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public int getMarketingIndexType() {
            return marketingIndexType;
        }

        public ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public static class ActivityInfoBean {
            private String activityTag;

            public String getActivityTag() {
                return activityTag;
            }
        }
    }
}
