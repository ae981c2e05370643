/*
 * Holds a product's link, image, title and price, all as Strings.
 */
package com.lanrifen.mvp.model.bean;

public class ProductFoodBean {
    public String goodsUrl;
    public String goodImage;
    public String goodsTitle;
    public String goodsPrice;
}
