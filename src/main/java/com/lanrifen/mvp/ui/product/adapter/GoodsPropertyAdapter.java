/*
 * Each tap on a value chip runs a fixed sequence. selectValue updates selectedValues (spec row
 * index to chosen value name), updateAvailableValues rebuilds availableValues per row from the SKU
 * list, refreshValueStyles restyles every chip from those two maps, and the listener then receives
 * the selection. valueViews keeps each row's chips as rows are bound, so styling reaches every
 * bound row without going through the holders. Matching pairs a row index in selectedValues with
 * the same index in a SKU's spec list.
 */
package com.lanrifen.mvp.ui.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * One row per spec, each row showing a flow of value chips. A value stays enabled only if some SKU
 * matches the current selection in the other rows and also contains that value.
 */
public class GoodsPropertyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private @LayoutRes
    int layoutId;
    private Context context;
    private List<ProductDetailBean.SpuInfoBean.SpecsBean> specs;
    private final String selectedColor = "#FFFFFF";
    private final String disabledColor = "#C0C0C0";
    private final String normalColor = "#303030";

    /**
     * One array of chips per spec row, sized by the spec count at construction; each row holds an
     * empty array until bindSpecs stores that row's chips.
     */
    private TextView[][] valueViews;
    /**
     * Row index to selected value name, with no entry for rows that have no selection; the
     * listener receives this same map.
     */
    private HashMap<Integer, String> selectedValues = new HashMap<>();
    private List<ProductDetailBean.SpuInfoBean.SkusMapBean> skus;
    /**
     * Row index to the value names some SKU allows; it stays empty until the first tap, which is
     * why freshly bound rows keep the default style until then.
     */
    private SimpleArrayMap<Integer, List<String>> availableValues = new SimpleArrayMap<>();
    private OnSelectionChangedListener listener;

    public GoodsPropertyAdapter(ProductDetailBean productDetailBean, List<ProductDetailBean.SpuInfoBean.SkusMapBean> skus, Context context, @LayoutRes int layoutId) {
        this.specs = productDetailBean.getSpuInfo().getSpecs();
        this.skus = skus;
        this.context = context;
        this.layoutId = layoutId;
        valueViews = new TextView[productDetailBean.getSpuInfo().getSpecs().size()][0];
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createSpecHolder(parent, viewType);
        return holder;
    }

    public BaseViewHolder createSpecHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = BaseViewHolder.create(context, parent, layoutId);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindSpecs(holder, position);
    }

    public void bindSpecs(final BaseViewHolder holder, int position) {
        ProductDetailBean.SpuInfoBean.SpecsBean properties = specs.get(position);
        holder.setText(R.id.tv_title, properties.getName());
        FlowLayout flowLayout = holder.findView(R.id.flowLayout);
        List<ProductDetailBean.SpuInfoBean.SpecsBean.ValuesBean> values = properties.getValues();
        TextView[] vvs = new TextView[values.size()];
        flowLayout.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            ProductDetailBean.SpuInfoBean.SpecsBean.ValuesBean valuesBean = values.get(i);
            final String text = valuesBean.getName();
            TextView tv_name = createValueView(text, holder);
            // The flow layout is cleared before chips are appended, so a rebound holder shows
            // only this row's chips.
            flowLayout.addView(tv_name);
            vvs[i] = tv_name;
        }
        // Replacing the row's array keeps refreshValueStyles pointed at the chips now on screen
        // for this row.
        valueViews[position] = vvs;
        // Once a tap has filled availableValues, a rebound row is restyled at once instead of
        // showing every chip as normal.
        if (!availableValues.isEmpty()) {
            refreshValueStyles();
        }
    }

    public TextView createValueView(final String text, final BaseViewHolder holder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_name = new TextView(context);
        params.setMargins(10, 10, 20, 10);
        tv_name.setPadding(40, 20, 40, 20);
        tv_name.setBackgroundResource(R.drawable.normal);
        tv_name.setTextColor(Color.parseColor(normalColor));
        tv_name.setLayoutParams(params);
        tv_name.setText(text);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is this row's spec index; it is read at click time because
                // the holder can be rebound to a different row.
                int position = holder.getLayoutPosition();
                Log.d("GoodsPropertyAdapter", "position== " + position);
                selectValue(position, text);
                updateAvailableValues(position);
                refreshValueStyles();
                Log.d("GoodsPropertyAdapter", "onClick: sam" + selectedValues.toString());
                Log.d("GoodsPropertyAdapter", "onClick: sams"  + availableValues.toString());
                if (listener != null) {
                    listener.onSelectionChanged(selectedValues);
                }
            }
        });

        return tv_name;
    }

    /**
     * Counts the selected rows the current SKU agrees with; because it is a field, it is reset
     * after each SKU.
     */
    private int matchCount = 0;

    /**
     * Rebuilds availableValues from scratch using the SKU list and selectedValues. A SKU that
     * agrees with every selected row adds all its values to their rows, and a SKU that differs in
     * exactly one selected row adds only its value in that row. With no selection every SKU
     * matches, so every value found in any SKU becomes available.
     */
    private void updateAvailableValues(int position) {
        // Every row gets a fresh list first, so refreshValueStyles finds a list for each row and
        // no value carries over from the previous tap.
        for (int i = 0; i < specs.size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            availableValues.put(i, list);
        }

        for (int i = 0; i < skus.size(); i++) {
            boolean matchResult = false;
            // The one selected row whose value this SKU lacks, if any.
            int missedRow = -1;
            ProductDetailBean.SpuInfoBean.SkusMapBean skus2 = skus.get(i);
            List<ProductDetailBean.SpuInfoBean.SkusMapBean.SpecListBean> specList = skus2.getSpecList();
            for (int j = 0; j< specList.size();j++){
                ProductDetailBean.SpuInfoBean.SkusMapBean.SpecListBean bean = specList.get(j);
                String specValName = bean.getSpecValName();
                Set<Integer> keySet = selectedValues.keySet();
                for (Integer key : keySet) {
                    String value = selectedValues.get(key);
                    int po = key;
                    // Spec entry j of a SKU is compared only with the selection for row j, so each
                    // SKU's spec list must follow the row order.
                    if (po==j) {
                        if (value.equals(specValName)) {
                            matchCount = matchCount + 1;
                        } else {
                            missedRow = j;
                        }
                    }
                }
                // Tested after each entry; once every selected row has matched, matchResult stays
                // true for the rest of this SKU.
                if (matchCount == keySet.size()) {
                    matchResult = true;
                }
            }
            // A SKU that differs from the selection in one row only still offers its value in
            // that row, so a selected row can switch to another value.
            boolean missedOne = !matchResult && missedRow != -1 && matchCount == selectedValues.size() - 1;
            matchCount = 0;

            // Example with selection {0: red, 1: M}: SKU red/L matches row 0 and misses row 1, so
            // matchCount 1 equals 2 - 1 and only L is added to row 1. SKU blue/L misses both rows
            // and adds nothing. SKU red/M matches both rows and adds red and M.
            if (matchResult || missedOne) {
                for (int j = 0; j< specList.size();j++){
                    if (missedOne && j != missedRow) {
                        continue;
                    }
                    ProductDetailBean.SpuInfoBean.SkusMapBean.SpecListBean bean = specList.get(j);
                    String specValName = bean.getSpecValName();
                    List<String> list = availableValues.get(j);
                    if (!list.contains(specValName)) {
                        list.add(specValName);
                    }
                }
            }
        }
    }

    /**
     * Restyles every chip of every row. The row's selected value gets the select background with
     * white text, a value in the row's available list is enabled with the normal style, and any
     * other value is disabled and greyed out. The selected chip's enabled state is not touched.
     */
    private void refreshValueStyles() {
        for (int i = 0; i < valueViews.length; i++) {
            List<String> availables = availableValues.get(i);
            String selected = selectedValues.get(i);
            TextView[] vvs = valueViews[i];
            for (TextView tv : vvs) {
                String text = tv.getText().toString();
                if (!TextUtils.isEmpty(selected) && selected.equals(text)) {
                    tv.setBackgroundResource(R.drawable.select);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    if (availables.contains(text)) {
                        tv.setEnabled(true);
                        tv.setBackgroundResource(R.drawable.normal);
                        tv.setTextColor(Color.parseColor("#303030"));
                    } else {
                        tv.setEnabled(false);
                        tv.setBackgroundResource(R.drawable.empty);
                        tv.setTextColor(Color.parseColor("#C0C0C0"));
                    }
                }
            }
        }
    }

    /**
     * Tapping the selected value again clears that row only. A different value in a row that
     * already has one replaces the whole selection with just that value. In a row with no
     * selection, a value missing from the row's available list clears the other rows first. An
     * available value joins the existing selections, as does any value before the first tap, when
     * no list exists yet.
     */
    public void selectValue(int position, String value) {
        String selected = selectedValues.get(position);
        if (!TextUtils.isEmpty(selected)) {
            if (selected.equals(value)) {
                selectedValues.remove(position);
            } else {
                selectedValues.clear();
                selectedValues.put(position, value);
            }
        } else {
            List<String> availables = availableValues.get(position);
            if (availables != null && !availables.contains(value)) {
                selectedValues.clear();
            }
            selectedValues.put(position, value);
        }
    }

    @Override
    public int getItemCount() {
        return specs == null ? 0 : specs.size();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(HashMap<Integer, String> selections);
    }

}
