package com.lanrifen.mvp.model.bean;

/**
 * Number of goods in the cart.
 */
public class TotalCountBean {

    /**
     * Reads 0 when the reply leaves the field out, which looks the same as an empty cart.
     */
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
