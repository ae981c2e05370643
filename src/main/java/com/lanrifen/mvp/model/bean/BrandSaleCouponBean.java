/*
 * Describes one coupon offer: template id, name, type, description, amount, use text and date, a
 * use condition, and whether it can still be received. Only plain getters and setters are given.
 * No field is checked or derived, so callers get back exactly what was set.
 */
package com.lanrifen.mvp.model.bean;

public class BrandSaleCouponBean {

    private long couponTemplateId;
    private int couponType;
    private String description;
    /**
     * The amount is a String, not a number, so it is kept as given and not used in arithmetic
     * here.
     */
    private String couponAmount;
    private String useDesc;
    private String useDate;
    /**
     * A numeric condition code kept next to the readable useDesc text.
     */
    private int useCondition;
    private boolean canReceiveCoupon;
    private String couponName;

    public long getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(long couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(int useCondition) {
        this.useCondition = useCondition;
    }

    public boolean isCanReceiveCoupon() {
        return canReceiveCoupon;
    }

    public void setCanReceiveCoupon(boolean canReceiveCoupon) {
        this.canReceiveCoupon = canReceiveCoupon;
    }
}
