/*
 * Supplies the tabs of a flyco tab layout, which reads each tab's title and its two icons through
 * the CustomTabEntity getters and chooses the selected or unselected icon by tab state.
 */
package com.lanrifen.mvp.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Bottom tab entry: a title with its selected and unselected icon resources.
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * Values are fixed at construction; the icons are drawable resource ids, not images.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
