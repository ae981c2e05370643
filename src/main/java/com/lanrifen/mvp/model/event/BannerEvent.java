package com.lanrifen.mvp.model.event;

/**
 * Event carrying an int count fixed at construction. It has no setter.
 */
public class BannerEvent {

    private int count;

    public BannerEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
