/*
 * Product card data; its String fields start as empty strings, not null, and its numbers start at
 * 0.
 */
package com.lanrifen.mvp.model.bean;

public class ProductBean {

    public String title = ""; // 标题
    public String imageUrl = "";
    public String goodsName = ""; // 副标题
    public String activitySign = ""; // 活动标记
    public long saleNum;

    public long deductMoney;
    public long goodsId;

    public long retailPrice;
    public long originalPrice;
}
