/*
 * Carries a single brandSaleId as a long, which reads 0 when unset.
 */
package com.lanrifen.mvp.model.bean;

/**
 * @Description: 品牌
 */
public class IDDataBean {

    private long brandSaleId;//	营销id

    public long getBrandSaleId() {
        return brandSaleId;
    }

    public void setBrandSaleId(long brandSaleId) {
        this.brandSaleId = brandSaleId;
    }

}
