/*
 * Carries one cart line's skuId, goodsId, price and quantity, all as long values.
 */
package com.lanrifen.mvp.model.bean.param;

/**
 * desc：改变购物车中物品数量
 */

public class ChangeCartNumsParam {
    public long skuId;
    public long goodsId;
    public long price;
    public long quantity;
}
