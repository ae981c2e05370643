/*
 * Result of changing a cart quantity: remaining stock, the resulting quantity and an error
 * message.
 */
package com.lanrifen.mvp.model.bean;

public class CartChangeNumBean {

    public int stock;
    public String errorMsg;
    public int quantity;

}
