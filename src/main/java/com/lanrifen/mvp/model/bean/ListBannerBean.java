package com.lanrifen.mvp.model.bean;

/**
 * Client-side entry of the product banner: a media url, flagged true for a video and false for an
 * image.
 */
public class ListBannerBean {

    private String url;
    /**
     * A boolean, so it can tell only two media kinds apart.
     */
    private boolean flag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
