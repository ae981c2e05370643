/*
 * Models the product detail reply in parts that are read separately: spuInfo holds the goods' own
 * data with images, properties, services, specs and SKUs; goodsMarketing holds any activity and
 * its coupons; bestGoods holds recommended goods; and commonImages holds shared detail images.
 * Each SKU in skusMap describes its own choice as spec name and value name pairs in specList,
 * while specs lists every spec group with its possible values. Two fields of SkusMapBean are
 * written on the client, so that bean is also changed after parsing.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Product detail page data. Prices and money amounts are in fen; times are epoch ms.
 */
public class ProductDetailBean {

    /**
     * The goods' own data; its nested types carry images, properties, services, specs and SKUs.
     */
    private SpuInfoBean spuInfo;
    /**
     * Activity and coupon info of the goods.
     */
    private GoodsMarketingBean goodsMarketing;
    /**
     * Other goods offered alongside, each with an id, title, image and price.
     */
    private List<BestGoodsBean> bestGoods;
    /**
     * Detail images shared by all goods, shown after the goods' own detail images.
     */
    private List<SpuInfoBean.LargeImgBean> commonImages;

    public SpuInfoBean getSpuInfo() {
        return spuInfo;
    }

    public GoodsMarketingBean getGoodsMarketing() {
        return goodsMarketing;
    }

    public List<BestGoodsBean> getBestGoods() {
        return bestGoods;
    }

    public List<SpuInfoBean.LargeImgBean> getCommonImages() {
        return commonImages;
    }

    /**
     * Every money field here is a long count of fen; for example, salesPrice 1990 is 19.90 yuan.
     * Dividing by 100 only for display keeps amounts exact.
     */
    public static class SpuInfoBean {
        private long goodsId;
        private long sellerId;
        private String title;
        private String mainUrl;
        private long retailPrice;
        private long salesPrice;
        private long lineThroughPrice;
        private long deductMoney;
        /**
         * saleNum is a count of units sold, not money.
         */
        private long saleNum;
        /**
         * spuTotalStock counts stock over the goods, and activityTotalStock counts the activity's
         * stock; GoodsMarketingBean carries a field of the same name as well.
         */
        private long spuTotalStock;
        private long activityTotalStock;
        /**
         * Above 0 while the goods take part in an activity.
         */
        private int activitySign;
        /**
         * "0" normal goods, anything else gift goods.
         */
        private String goodsType;
        /**
         * "1" on shelf.
         */
        private String status;
        /**
         * Banner image urls, in the order given.
         */
        private List<String> goodsBanner;
        /**
         * The goods' own detail images; commonImages follow them.
         */
        private List<LargeImgBean> goodsDetail;
        /**
         * video is the video url and videoPic its cover image.
         */
        private String video;
        private String videoPic;
        /**
         * Link, text and icon used when the goods are shared.
         */
        private String shareUrl;
        private String shareDesc;
        private String shareIconUrl;
        private String sellingPoint;
        /**
         * serviceTitles and skuSpecsTitles are single summary strings, separate from the
         * serviceItems and specs lists.
         */
        private String serviceTitles;
        private String skuSpecsTitles;
        private List<PropertiesBean> properties;
        private List<ServiceItemsBean> serviceItems;
        private List<SpecsBean> specs;
        /**
         * SKUs of the goods; each one is a single combination of spec values.
         */
        private List<SkusMapBean> skusMap;

        public long getGoodsId() {
            return goodsId;
        }

        public long getSellerId() {
            return sellerId;
        }

        public String getTitle() {
            return title;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public long getRetailPrice() {
            return retailPrice;
        }

        public long getSalesPrice() {
            return salesPrice;
        }

        public long getLineThroughPrice() {
            return lineThroughPrice;
        }

        public long getDeductMoney() {
            return deductMoney;
        }

        public long getSaleNum() {
            return saleNum;
        }

        public long getSpuTotalStock() {
            return spuTotalStock;
        }

        public long getActivityTotalStock() {
            return activityTotalStock;
        }

        public int getActivitySign() {
            return activitySign;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getStatus() {
            return status;
        }

        public List<String> getGoodsBanner() {
            return goodsBanner;
        }

        public List<LargeImgBean> getGoodsDetail() {
            return goodsDetail;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public String getServiceTitles() {
            return serviceTitles;
        }

        public String getSkuSpecsTitles() {
            return skuSpecsTitles;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public List<ServiceItemsBean> getServiceItems() {
            return serviceItems;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public List<SkusMapBean> getSkusMap() {
            return skusMap;
        }

        /**
         * Wraps one image url; it is used both for goods detail images and for commonImages.
         */
        public static class LargeImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * One name and value line of the goods' properties.
         */
        public static class PropertiesBean {
            private String propertyName;
            private String propertyValue;

            public String getPropertyName() {
                return propertyName;
            }

            public String getPropertyValue() {
                return propertyValue;
            }
        }

        public static class ServiceItemsBean {
            private String name;
            private String desc;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * One spec group, with the names of its values.
         */
        public static class SpecsBean {
            private String name;
            private List<ValuesBean> values;

            public String getName() {
                return name;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public static class ValuesBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * One SKU. retailPrice and costPrice are in fen like the goods prices. skuQuantity is its
         * stock, activityStock is its stock within the activity, and activityLimitQuantity is a
         * quantity limit within the activity.
         */
        public static class SkusMapBean {
            private long id;
            private long goodsId;
            private String picUrl;
            private long retailPrice;
            private long costPrice;
            private long skuQuantity;
            private long activityStock;
            private long activityLimitQuantity;
            /**
             * The spec name and value pairs that make up this SKU.
             */
            private List<SpecListBean> specList;
            /**
             * Client-side: the chosen quantity and the selected flag, set when a SKU is confirmed.
             */
            private String quantity;
            /**
             * flag is also written on the client and has no getter here.
             */
            private String flag;

            public long getId() {
                return id;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public long getRetailPrice() {
                return retailPrice;
            }

            public long getCostPrice() {
                return costPrice;
            }

            public long getSkuQuantity() {
                return skuQuantity;
            }

            public long getActivityStock() {
                return activityStock;
            }

            public long getActivityLimitQuantity() {
                return activityLimitQuantity;
            }

            public List<SpecListBean> getSpecList() {
                return specList;
            }

            /**
             * Quantity is stored as text, so a count of 2 is set as "2".
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            /**
             * One spec name with the value name this SKU takes for it.
             */
            public static class SpecListBean {
                private String specName;
                private String specValName;

                public String getSpecName() {
                    return specName;
                }

                public String getSpecValName() {
                    return specValName;
                }
            }
        }
    }

    /**
     * Activity info. activityType 3 is a time-limited sale, 7 today's good goods.
     */
    public static class GoodsMarketingBean {
        /**
         * activityType picks the kind of activity listed above; other values are not named here.
         */
        private int activityType;
        private String activityTag;
        private long activityTotalStock;
        /**
         * startTime and endTime are epoch milliseconds, so a countdown is endTime minus the
         * current time in ms; for example, 3,600,000 is one hour.
         */
        private long startTime;
        private long endTime;
        /**
         * Coupons attached to the goods; only their names are carried.
         */
        private List<CouponsInfoBean> couponsInfo;

        public int getActivityType() {
            return activityType;
        }

        public String getActivityTag() {
            return activityTag;
        }

        public long getActivityTotalStock() {
            return activityTotalStock;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<CouponsInfoBean> getCouponsInfo() {
            return couponsInfo;
        }

        public static class CouponsInfoBean {
            private String couponName;

            public String getCouponName() {
                return couponName;
            }
        }
    }

    /**
     * A recommended goods entry; its retailPrice is in fen like the other prices.
     */
    public static class BestGoodsBean {
        private long goodsId;
        private String title;
        private String mainUrl;
        private long retailPrice;

        public long getGoodsId() {
            return goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public long getRetailPrice() {
            return retailPrice;
        }
    }
}
