package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Replacement of the Android-PickerView library's OnTimeSelectListener. */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
