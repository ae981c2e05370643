package com.lanrifen.mvp.model.event;

import com.lanrifen.mvp.model.bean.BannerBean;

/**
 * Event carrying an int count, or a banner to show, fixed at construction. It has no setter.
 */
public class BannerEvent {

    private int count;

    private BannerBean banner;

    public BannerEvent(int count) {
        this.count = count;
    }

    public BannerEvent(BannerBean banner) {
        this.banner = banner;
    }

    public int getCount() {
        return count;
    }

    public BannerBean getBanner() {
        return banner;
    }
}
