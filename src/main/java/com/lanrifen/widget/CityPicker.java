package com.lanrifen.widget;

import com.lljjcoder.style.cityjd.JDCityPicker;

/**
 * Province / city / district picker. init, setConfig and setOnCityItemClickListener come from
 * JDCityPicker as they are; every show call opens the same picker.
 */
public class CityPicker extends JDCityPicker {

    /**
     * Each of these names only calls showCityPicker, so any configuration done earlier applies to
     * all of them.
     */
    public void showPicker() {
        showCityPicker();
    }

    public void showDefaultPicker() {
        showCityPicker();
    }

    public void show() {
        showCityPicker();
    }
}
