/*
 * Holds one long count of remaining times, read and written through a getter and setter.
 */
package com.lanrifen.mvp.model.bean;

public class ResidueCouponBean {

    private long leftTimes;

    public long getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(long leftTimes) {
        this.leftTimes = leftTimes;
    }

}
