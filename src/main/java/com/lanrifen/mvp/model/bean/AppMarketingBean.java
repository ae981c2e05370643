/*
 * Carries one marketing section for display: a type name, top and small banner lists, and a list
 * of module results. Setters store the given list reference as is and getters return that same
 * reference, so a change made through either side is seen by both.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class AppMarketingBean {

    private String marketingTypeName;
    private List<BannerBean> topBannerList;
    private List<BannerBean> smallBannerList;
    private List<AppMarketingModuleResultBean> appMarketingModuleResultList;

    public String getMarketingTypeName() {
        return marketingTypeName;
    }

    public void setMarketingTypeName(String marketingTypeName) {
        this.marketingTypeName = marketingTypeName;
    }

    public List<BannerBean> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<BannerBean> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public List<BannerBean> getSmallBannerList() {
        return smallBannerList;
    }

    public void setSmallBannerList(List<BannerBean> smallBannerList) {
        this.smallBannerList = smallBannerList;
    }

    public List<AppMarketingModuleResultBean> getAppMarketingModuleResultList() {
        return appMarketingModuleResultList;
    }

    public void setAppMarketingModuleResultList(List<AppMarketingModuleResultBean> appMarketingModuleResultList) {
        this.appMarketingModuleResultList = appMarketingModuleResultList;
    }
}
