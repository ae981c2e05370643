package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement of the Android-PickerView library's TimePickerView.
 * Date picker shown as a DatePickerDialog; re-opening starts at the date picked last (today at
 * first).
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The time is always set to midnight with zero milliseconds; the library's picker
                // can also let the user choose hours, minutes and seconds, which this one never
                // does.
                date.set(year, month, dayOfMonth, 0, 0, 0);
                date.set(Calendar.MILLISECOND, 0);
                if (listener != null) {
                    listener.onTimeSelect(date.getTime(), view);
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
