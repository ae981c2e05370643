package com.lanrifen.mvp.model.bean;

import java.io.Serializable;

/**
 * Banner with its jump target. jumpType picks the target screen and jumpValue is its argument (a
 * url or an id in text form). Serializable, because the cached splash banner is passed in a Bundle.
 */
public class BannerBean implements Serializable {

    /**
     * Any field added here must be Serializable too, since the whole bean goes into a Bundle.
     */
    private String bannerUrl;
    private String bannerName;
    /**
     * jumpValue is always text, so an id in it must be parsed by whoever reads it.
     */
    private int jumpType;
    private String jumpValue;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }
}
