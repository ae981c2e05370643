package com.bigkoo.pickerview.listener;

/** Replacement of the Android-PickerView library's OnOptionsSelectChangeListener. */
public interface OnOptionsSelectChangeListener {

    /** Called while scrolling, each time the centred options change. */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
