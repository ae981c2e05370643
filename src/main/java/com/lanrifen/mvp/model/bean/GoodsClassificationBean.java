package com.lanrifen.mvp.model.bean;

/**
 * Row item of the newman goods list; the adapter binds no field of it.
 */
public class GoodsClassificationBean {
}
