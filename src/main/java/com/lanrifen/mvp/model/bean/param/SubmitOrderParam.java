/*
 * Holds a book key plus coupon, coupon template and address ids, each starting at -100.
 */
package com.lanrifen.mvp.model.bean.param;

public class SubmitOrderParam {
    public String bookKey;
    public long couponId = -100L;
    //     使用优惠券的模板ID
    public long couponTemplateId = -100L;
    //收货地址,默认-100
    public long addressId = -100L;
}
