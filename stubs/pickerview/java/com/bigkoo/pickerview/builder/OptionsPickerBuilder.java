/*
 * Unlike the library's builder, the restore-item and centre-label flags, the second and third
 * labels and the divider colour are stored but never read by this stub's OptionsPickerView, so
 * they change nothing.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Replacement of the Android-PickerView library's OptionsPickerBuilder.
 * Collects the options of a list picker; {@link #build()} makes the picker.
 */
public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener selectListener;
    OnOptionsSelectChangeListener changeListener;
    int contentTextSize = 18;
    int dividerColor;
    boolean hasDividerColor;
    int titleColor;
    boolean hasTitleColor;
    int textColorCenter;
    boolean hasTextColorCenter;
    int option1;
    boolean restoreItem;
    boolean centerLabel = true;
    String label1 = "";
    String label2 = "";
    String label3 = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        this.contentTextSize = textSizeSp;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        this.hasDividerColor = true;
        return this;
    }

    /** First entry centred in the first column; the second column is not shown here. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        // option2 is dropped, where the library would centre that entry in the second column.
        this.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        this.hasTitleColor = true;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        this.hasTextColorCenter = true;
        return this;
    }

    /** Whether the lower columns go back to their first entry when an upper column changes. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    /** True: the label shows only beside the centred entry; false: on every entry. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.label1 = label1 == null ? "" : label1;
        this.label2 = label2 == null ? "" : label2;
        this.label3 = label3 == null ? "" : label3;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }

    // Read by OptionsPickerView.
    public Context getContext() {
        return context;
    }

    public OnOptionsSelectListener getSelectListener() {
        return selectListener;
    }

    public OnOptionsSelectChangeListener getChangeListener() {
        return changeListener;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public Integer getDividerColor() {
        return hasDividerColor ? dividerColor : null;
    }

    public Integer getTitleColor() {
        return hasTitleColor ? titleColor : null;
    }

    public Integer getTextColorCenter() {
        return hasTextColorCenter ? textColorCenter : null;
    }

    public int getOption1() {
        return option1;
    }

    public String getLabel1() {
        return label1;
    }
}
