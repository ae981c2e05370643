package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.Collections;
import java.util.List;

/**
 * Replacement of the citypicker library's JDCityPicker.
 * Province / city / district picker: a dialog with cascading NumberPickers over the data of
 * {@link CityListLoader}. Re-opening starts at the entries picked last.
 */
public class JDCityPicker {

    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    public void init(Context context) {
        this.context = context;
        CityListLoader.getInstance().loadProData(context);
    }

    public void setConfig(JDCityConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the picker is an AlertDialog holding two or three NumberPickers side by side,
     * with cascading refills and the previous picks kept as the starting values; the citypicker
     * library's JDCityPicker instead shows a JD-style popup with a tab for each level above a list
     * of entries.
     */
    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("call init(Context) first");
        }
        final List<ProvinceBean> provinces = CityListLoader.getInstance().getProListData();
        if (provinces.isEmpty()) {
            new AlertDialog.Builder(context).setMessage("暂无地区数据").setPositiveButton("确定", null).show();
            return;
        }
        final boolean withDistrict = config.getShowType() == JDCityConfig.ShowType.PRO_CITY_DIS;
        final NumberPicker provincePicker = newPicker();
        final NumberPicker cityPicker = newPicker();
        final NumberPicker districtPicker = newPicker();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(provincePicker, lp);
        row.addView(cityPicker, new LinearLayout.LayoutParams(lp));
        if (withDistrict) {
            row.addView(districtPicker, new LinearLayout.LayoutParams(lp));
        }

        fill(provincePicker, provinces, provinceIndex);
        fill(cityPicker, provinces.get(provincePicker.getValue()).getCityList(), cityIndex);
        fill(districtPicker, districtsOf(provinces, provincePicker.getValue(), cityPicker.getValue()), districtIndex);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, provinces.get(newVal).getCityList(), 0);
                fill(districtPicker, districtsOf(provinces, newVal, cityPicker.getValue()), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, districtsOf(provinces, provincePicker.getValue(), newVal), 0);
            }
        });

        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        provinceIndex = provincePicker.getValue();
                        cityIndex = cityPicker.getValue();
                        districtIndex = districtPicker.getValue();
                        ProvinceBean province = provinces.get(provinceIndex);
                        CityBean city = itemAt(province.getCityList(), cityIndex);
                        DistrictBean district = withDistrict && city != null
                                ? itemAt(city.getDistrictList(), districtIndex) : null;
                        if (listener != null) {
                            listener.onSelected(province, city, district);
                        }
                    }
                })
                .show();
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static List<DistrictBean> districtsOf(List<ProvinceBean> provinces, int provinceIndex, int cityIndex) {
        CityBean city = itemAt(provinces.get(provinceIndex).getCityList(), cityIndex);
        return city == null ? Collections.<DistrictBean>emptyList() : city.getDistrictList();
    }

    private static <T> T itemAt(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        picker.setDisplayedValues(null);
        if (items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{" "});
            picker.setValue(0);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }
}
