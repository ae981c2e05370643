/*
 * Event carrying a time in milliseconds, fixed at construction and read through getTimeMillis.
 */
package com.lanrifen.mvp.model.event;

public class CouponReceiveEvent {
    private long timeMillis;

    public long getTimeMillis() {
        return timeMillis;
    }

    public CouponReceiveEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
