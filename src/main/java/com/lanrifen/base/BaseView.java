package com.lanrifen.base;

/**
 * What every screen offers its presenter: the loading and error callbacks of ApiObserver, plus
 * showLoading and onNoData.
 */
public interface BaseView extends ApiObserver.ErrorListener {

    /**
     * The base screens hide it again in hideLoading, showError and onNoData.
     */
    void showLoading();

    /**
     * A request ended without data; the screen stops its refresh and loading indicators.
     */
    void onNoData();
}
