package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    /** Called while scrolling, each time the centred options change. */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
