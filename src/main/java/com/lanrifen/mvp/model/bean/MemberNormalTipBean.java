package com.lanrifen.mvp.model.bean;

/**
 * Client-side tip entry: a title, a description and a drawable resource id.
 */
public class MemberNormalTipBean {

    private String title;
    private String desc;
    /**
     * A resource id, not a url, so it is loaded from the app's resources.
     */
    private int imgRes;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getImgRes() {
        return imgRes;
    }
}
