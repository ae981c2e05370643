/*
 * Holds what a brand sale page shows above its goods: logo, name, description, the end time, the
 * goods count, banners and receivable coupons.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Header of a brand sale. endTime is epoch ms and may be null.
 */
public class BrandSaleDetailHeader {

    private String brandLogo;
    private String brandName;
    private String brandSaleDesc;
    /**
     * A boxed Long, so a missing end time stays null rather than 0; unboxing it without a null
     * check throws a NullPointerException.
     */
    private Long endTime;
    private int goodsCount;
    private List<BannerBean> bannerList;
    /**
     * Entries are BrandSaleCouponBean, whose keys DiscountCouponListBean.ListBean repeats.
     */
    private List<BrandSaleCouponBean> appCouponResultList;

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandSaleDesc() {
        return brandSaleDesc;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public List<BrandSaleCouponBean> getAppCouponResultList() {
        return appCouponResultList;
    }
}
