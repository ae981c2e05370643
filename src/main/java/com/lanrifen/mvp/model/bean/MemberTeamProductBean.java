/*
 * Holds one order line with every value, including income and price, kept as a String.
 */
package com.lanrifen.mvp.model.bean;

public class MemberTeamProductBean {

    public String orderTime;
    public String goodsName;
    public String income;
    public String goodsPrice;
    public String goodsImg;

}
