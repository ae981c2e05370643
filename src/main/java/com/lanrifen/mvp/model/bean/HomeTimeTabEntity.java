/*
 * Supplies a tab title and a description to the FlycoTabLayout tab bar through CustomTabEntity,
 * and returns 0 for both icon states instead of an icon resource.
 */
package com.lanrifen.mvp.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class HomeTimeTabEntity implements CustomTabEntity {

    public String title;
    public String desc;

    public HomeTimeTabEntity(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

}
