package com.lanrifen.mvp.model.bean;

/**
 * Marketing module (one tab). Type 0 is loaded by module id; other types by the category levels.
 */
public class AppMarketingModuleResultBean {

    private long id;
    private String marketingModuleName;
    private int marketingModuleType;
    /**
     * Category levels are strings, not long ids as in CategoryBaseBean.
     */
    private String oneCategory;
    private String twoCategory;
    private String threeCategory;

    public long getId() {
        return id;
    }

    public String getMarketingModuleName() {
        return marketingModuleName;
    }

    public int getMarketingModuleType() {
        return marketingModuleType;
    }

    public String getOneCategory() {
        return oneCategory;
    }

    public String getTwoCategory() {
        return twoCategory;
    }

    public String getThreeCategory() {
        return threeCategory;
    }
}
