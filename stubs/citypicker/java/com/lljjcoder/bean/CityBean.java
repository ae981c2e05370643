package com.lljjcoder.bean;

import java.util.ArrayList;

/**
 * Replacement of the citypicker library's CityBean.
 * A city with its administrative code as id and its districts.
 */
public class CityBean {

    private String id;
    private String name;
    private ArrayList<DistrictBean> districtList = new ArrayList<>();

    public CityBean() {
    }

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<DistrictBean> districtList) {
        this.districtList = districtList == null ? new ArrayList<DistrictBean>() : districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
