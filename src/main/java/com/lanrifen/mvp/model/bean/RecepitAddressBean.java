package com.lanrifen.mvp.model.bean;

/**
 * Row item of the address-manage adapter; the adapter binds no field of it.
 */
public class RecepitAddressBean {
}
