package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

import java.util.List;

/**
 * Replacement of the Android-PickerView library's OptionsPickerView.
 * Single-column option picker shown as a dialog with a NumberPicker. The list is read when the
 * dialog opens, so entries added to it after setPicker are shown. Re-opening starts at the
 * entry picked last.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private List<T> items;
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        this.selected = options.getOption1();
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
    }

    public void show() {
        Context context = options.getContext();
        if (items == null || items.isEmpty()) {
            new AlertDialog.Builder(context)
                    .setMessage("暂无可选项")
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i)) + options.getLabel1();
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        // NumberPicker.setTextSize and setTextColor exist only from API 29, so on older devices
        // the builder's content text size and centre colour are ignored, unlike in the library.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    options.getContentTextSize(), context.getResources().getDisplayMetrics()));
            Integer center = options.getTextColorCenter();
            if (center != null) {
                picker.setTextColor(center);
            }
        }
        final OnOptionsSelectChangeListener changeListener = options.getChangeListener();
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = picker.getValue();
                        if (options.getSelectListener() != null) {
                            options.getSelectListener().onOptionsSelect(selected, 0, 0, picker);
                        }
                    }
                })
                .create();
        dialog.show();
        // The dialog has no title, so the title colour goes to the OK and Cancel buttons; in the
        // library it colours the title text.
        Integer titleColor = options.getTitleColor();
        if (titleColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(titleColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(titleColor);
        }
    }
}
