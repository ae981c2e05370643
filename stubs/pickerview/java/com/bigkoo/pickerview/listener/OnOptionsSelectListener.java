package com.bigkoo.pickerview.listener;

import android.view.View;

/** Replacement of the Android-PickerView library's OnOptionsSelectListener. */
public interface OnOptionsSelectListener {

    /** Positions picked in each column (0 for columns not shown); v is the picker's view. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
