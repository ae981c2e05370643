/*
 * Carries one marketing special: an id, a name, three color strings, an int haveModule value, an
 * end time, and lists of banners, coupons and module results. All fields are private. Getters and
 * setters store and return values exactly as given, with no parsing of colors and no checks on the
 * time.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class MarketingSpecialBean {

    private long id;
    private String marketingSpecialName;
    /**
     * Colors are kept as raw strings and nothing here parses or validates them, so a malformed
     * value only surfaces where it is used.
     */
    private String backgroundColor;
    private String checkedColor;
    private String defaultColor;
    /**
     * Stored as an int, and this class attaches no meaning to its values.
     */
    private int haveModule;
    /**
     * A long that reads 0 when unset.
     */
    private long endTime;
    private List<BannerBean> bannerList;
    private List<BrandSaleCouponBean> appCouponResultList;
    private List<AppMarketingModuleResultBean> appMarketingModuleResultList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMarketingSpecialName() {
        return marketingSpecialName;
    }

    public void setMarketingSpecialName(String marketingSpecialName) {
        this.marketingSpecialName = marketingSpecialName;
    }

    public int getHaveModule() {
        return haveModule;
    }

    public void setHaveModule(int haveModule) {
        this.haveModule = haveModule;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getCheckedColor() {
        return checkedColor;
    }

    public void setCheckedColor(String checkedColor) {
        this.checkedColor = checkedColor;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    /**
     * Setters keep the given list reference without copying it.
     */
    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BrandSaleCouponBean> getAppCouponResultList() {
        return appCouponResultList;
    }

    public void setAppCouponResultList(List<BrandSaleCouponBean> appCouponResultList) {
        this.appCouponResultList = appCouponResultList;
    }

    public List<AppMarketingModuleResultBean> getAppMarketingModuleResultList() {
        return appMarketingModuleResultList;
    }

    public void setAppMarketingModuleResultList(List<AppMarketingModuleResultBean> appMarketingModuleResultList) {
        this.appMarketingModuleResultList = appMarketingModuleResultList;
    }

}
