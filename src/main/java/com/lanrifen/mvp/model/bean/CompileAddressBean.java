package com.lanrifen.mvp.model.bean;

/**
 * Address returned after it was added or edited.
 */
public class CompileAddressBean {

    /**
     * An int, the type that setDefaultAddress takes.
     */
    private int id;
    private String cityName;

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
