/*
 * Lets the user pick a SKU and a quantity from a bottom sheet. onCreate collects every attribute
 * key with its distinct values from the SKUs and inflates one row of tappable values per key. Each
 * tap edits selectedValues and calls updateSelection, which recomputes selectedSku, the enabled
 * and selected state of every value, and the shown price, stock, image and quantity. Confirm
 * passes the SKU and quantity to the callback only when a SKU is chosen and in stock.
 * updateCountdown may be called before or after onCreate; the text is cached and shown either way.
 */
package com.lanrifen.mvp.ui.product;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrifen.R;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.ToastUtils;
import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog for choosing a SKU and a quantity. Each attribute key gets a row of values; once
 * every key has a value the matching SKU is selected, and confirm hands it to the callback.
 */
public class ProductSkuDialog extends Dialog {

    /**
     * Called only from onConfirmClicked, with a non-null SKU whose stock is above 0; the dialog is
     * then dismissed.
     */
    public interface Callback {
        void onConfirm(Sku sku, int quantity);
    }

    private final Context context;
    private final ProductSkuData data;
    /**
     * Same codes as ProductDetailFragment: "1" not started, "2" running, "3" ended, "4" sold out,
     * "" without an activity.
     */
    private final String activityStatus;
    /**
     * May stay null; confirm then only dismisses the dialog.
     */
    private Callback callback;

    /**
     * Attribute keys in the order they first appear in the SKUs, each with its distinct values.
     */
    private final Map<String, List<String>> attributes = new LinkedHashMap<>();
    /**
     * Chosen value for each key; a missing key means nothing is chosen for it. Keys keep their
     * order of first choice, so picking the colour "red" and then the size "L" shows "已选：red L"
     * even if size is listed first.
     */
    private final Map<String, String> selectedValues = new LinkedHashMap<>();
    /**
     * Value views for each key, in the same order as their values in attributes; updateSelection
     * reads each value back from the view's text.
     */
    private final Map<String, List<TextView>> valueViews = new LinkedHashMap<>();
    /**
     * Non-null only once every key has a value and a SKU has that exact combination, or when a
     * single SKU has no attributes at all.
     */
    private Sku selectedSku;
    /**
     * Kept between 1 and maxQuantity by the +/- buttons and by the clamp at the end of
     * updateSelection.
     */
    private int quantity = 1;
    /**
     * Cached so that onCreate can show a countdown set before the views existed.
     */
    private String countdownText;

    private ImageView ivSkuImage;
    private TextView tvSkuPrice;
    private TextView tvSkuStock;
    private TextView tvSkuSelected;
    private View llCountdown;
    private TextView tvCountdownLabel;
    private TextView tvCountdown;
    private TextView tvQuantity;
    private TextView tvConfirm;

    public ProductSkuDialog(Context context, ProductSkuData data, String activityStatus) {
        super(context, R.style.ConfirmOrderDialog);
        this.context = context;
        this.data = data;
        this.activityStatus = activityStatus;
        // Full width and pinned to the bottom, as the other bottom dialogs.
        Window window = getWindow();
        // The decor view's default padding is removed so that MATCH_PARENT really reaches both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_sku);
        ivSkuImage = findViewById(R.id.iv_sku_image);
        tvSkuPrice = findViewById(R.id.tv_sku_price);
        tvSkuStock = findViewById(R.id.tv_sku_stock);
        tvSkuSelected = findViewById(R.id.tv_sku_selected);
        llCountdown = findViewById(R.id.ll_countdown);
        tvCountdownLabel = findViewById(R.id.tv_countdown_label);
        tvCountdown = findViewById(R.id.tv_countdown);
        tvQuantity = findViewById(R.id.tv_quantity);
        tvConfirm = findViewById(R.id.tv_confirm);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1.
                if (quantity > 1) {
                    quantity--;
                    tvQuantity.setText(String.valueOf(quantity));
                }
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit follows the current SKU; with no SKU chosen it is the total stock of
                // the goods.
                if (quantity < maxQuantity()) {
                    quantity++;
                    tvQuantity.setText(String.valueOf(quantity));
                } else {
                    ToastUtils.show2("超出可购买数量");
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });

        // The countdown row only shows while an activity is pending or running.
        if ("1".equals(activityStatus) || "2".equals(activityStatus)) {
            llCountdown.setVisibility(View.VISIBLE);
            tvCountdownLabel.setText("1".equals(activityStatus) ? "距开始仅剩" : "距结束仅剩");
            if (countdownText != null) {
                tvCountdown.setText(countdownText);
            }
        } else {
            llCountdown.setVisibility(View.GONE);
        }
        // Buying is closed before the activity starts and once it is sold out.
        if ("1".equals(activityStatus)) {
            // Only statuses "1" and "4" disable confirm; every other status leaves it usable.
            tvConfirm.setEnabled(false);
            tvConfirm.setText("即将开始");
        } else if ("4".equals(activityStatus)) {
            tvConfirm.setEnabled(false);
            tvConfirm.setText("已抢光");
        }

        tvQuantity.setText(String.valueOf(quantity));
        // Must run before updateSelection, because it fills attributes and valueViews, which
        // updateSelection reads.
        buildAttributeRows((LinearLayout) findViewById(R.id.ll_sku_attrs));
        // A goods item with a single SKU and no attributes needs no choice.
        if (attributes.isEmpty() && data.getSkus() != null && data.getSkus().size() == 1) {
            // updateSelection only recomputes selectedSku when attributes exist, so this preset
            // survives the call below.
            selectedSku = data.getSkus().get(0);
        }
        updateSelection();
    }

    /**
     * Shows the activity countdown; days is "" when under one day. Can be called before the
     * dialog is created, the text is then shown by onCreate.
     */
    public void updateCountdown(String days, String hours, String mins, String seconds) {
        // For example, days "2", hours "03", minutes "05" and seconds "09" give "2天03:05:09";
        // empty days give "03:05:09".
        countdownText = (TextUtils.isEmpty(days) ? "" : days + "天") + hours + ":" + mins + ":" + seconds;
        // The view is null before onCreate; the cached text is applied there.
        if (tvCountdown != null) {
            tvCountdown.setText(countdownText);
        }
    }

    private void buildAttributeRows(LinearLayout container) {
        // Keys and values are kept in the order they are first met, without duplicates. For
        // example, SKUs (red, L), (red, M) and (blue, L) give colour [red, blue] and size [L, M].
        for (Sku sku : data.getSkus()) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                List<String> values = attributes.get(attribute.getKey());
                if (values == null) {
                    values = new ArrayList<>();
                    attributes.put(attribute.getKey(), values);
                }
                if (!values.contains(attribute.getValue())) {
                    values.add(attribute.getValue());
                }
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final Map.Entry<String, List<String>> entry : attributes.entrySet()) {
            // Passing false for attachToRoot gives the row the container's layout params; the row
            // is added by hand below.
            View row = inflater.inflate(R.layout.item_sku_attribute, container, false);
            ((TextView) row.findViewById(R.id.tv_attr_name)).setText(entry.getKey());
            FlowLayout flowLayout = row.findViewById(R.id.fl_attr_values);
            List<TextView> views = new ArrayList<>();
            for (final String value : entry.getValue()) {
                TextView valueView = (TextView) inflater.inflate(R.layout.item_sku_value, flowLayout, false);
                valueView.setText(value);
                valueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap on the chosen value clears the choice.
                        if (value.equals(selectedValues.get(entry.getKey()))) {
                            selectedValues.remove(entry.getKey());
                        } else {
                            selectedValues.put(entry.getKey(), value);
                        }
                        updateSelection();
                    }
                });
                flowLayout.addView(valueView);
                views.add(valueView);
            }
            // Registered per key so that updateSelection can restyle every value after each tap.
            valueViews.put(entry.getKey(), views);
            container.addView(row);
        }
    }

    /**
     * Marks the chosen values, greys out values that no SKU in stock offers together with the other
     * choices, and refreshes the price, stock and image for the matching SKU.
     */
    private void updateSelection() {
        for (Map.Entry<String, List<TextView>> entry : valueViews.entrySet()) {
            for (TextView view : entry.getValue()) {
                String value = view.getText().toString();
                view.setSelected(value.equals(selectedValues.get(entry.getKey())));
                // A value stays enabled only when some SKU in stock has it together with the
                // choices already made for the other keys.
                view.setEnabled(hasStock(entry.getKey(), value));
            }
        }
        if (!attributes.isEmpty()) {
            // findSku can still return null when no SKU has the chosen combination, which leaves
            // the prompt for a choice showing.
            selectedSku = selectedValues.size() == attributes.size() ? findSku() : null;
        }

        String image = data.getMainImage();
        // Without a SKU, the goods-level price is shown: the sales price during an activity,
        // otherwise the retail price, both in cents.
        long price = data.getActivitySign() > 0 ? data.getSalesPrice() : data.getRetailPrice();
        int stock = data.getTotalStock();
        if (selectedSku != null) {
            if (!TextUtils.isEmpty(selectedSku.getMainImage())) {
                image = selectedSku.getMainImage();
            }
            price = selectedSku.getSellingPrice();
            stock = selectedSku.getStockQuantity();
        }
        Glide.with(context).load(image).placeholder(R.drawable.brand_img_goods).into(ivSkuImage);
        tvSkuPrice.setText(context.getString(R.string.rmb_s, NumberUtils.formatCents(price)));
        tvSkuStock.setText("库存" + stock + data.getStockUnit());

        if (selectedSku != null) {
            // The values are joined in the order the keys were first chosen.
            tvSkuSelected.setText("已选：" + TextUtils.join(" ", selectedValues.values()));
        } else {
            tvSkuSelected.setText("请选择 " + TextUtils.join(" ", missingKeys()));
        }
        // A new SKU can have less stock than the current quantity. For example, quantity 5 and
        // stock 3 clamp to 3, while stock 0 clamps to max(1, 0) = 1.
        if (quantity > maxQuantity()) {
            quantity = Math.max(1, maxQuantity());
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    /**
     * Returns the first SKU that has every chosen key/value pair, or null when none does.
     */
    private Sku findSku() {
        for (Sku sku : data.getSkus()) {
            if (matches(sku, selectedValues)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Tests the value as if it were chosen: a copy of the selection with this key set to the value
     * must match a SKU with stock above 0. The copy leaves selectedValues untouched.
     */
    private boolean hasStock(String key, String value) {
        Map<String, String> wanted = new LinkedHashMap<>(selectedValues);
        wanted.put(key, value);
        for (Sku sku : data.getSkus()) {
            if (sku.getStockQuantity() > 0 && matches(sku, wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each wanted pair must appear among the SKU's attributes, so an empty map matches every SKU.
     */
    private boolean matches(Sku sku, Map<String, String> wanted) {
        for (Map.Entry<String, String> entry : wanted.entrySet()) {
            boolean found = false;
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (entry.getKey().equals(attribute.getKey()) && entry.getValue().equals(attribute.getValue())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys without a choice, in attribute order, for the "请选择" prompts.
     */
    private List<String> missingKeys() {
        List<String> keys = new ArrayList<>();
        for (String key : attributes.keySet()) {
            if (!selectedValues.containsKey(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * The stock of the chosen SKU, lowered to its activity limit when it has one.
     */
    private int maxQuantity() {
        if (selectedSku == null) {
            return data.getTotalStock();
        }
        int max = selectedSku.getStockQuantity();
        // A limit applies only when it is positive and below the stock. For example, stock 10 with
        // limit 2 gives 2, and limit 0 gives 10.
        if (selectedSku.getActivityLimitQuantity() > 0 && selectedSku.getActivityLimitQuantity() < max) {
            max = selectedSku.getActivityLimitQuantity();
        }
        return max;
    }

    private void onConfirmClicked() {
        if (selectedSku == null) {
            ToastUtils.show2("请选择 " + TextUtils.join(" ", missingKeys()));
            return;
        }
        // Guards a SKU that is chosen but has run out, since the +/- buttons alone do not stop
        // that.
        if (selectedSku.getStockQuantity() <= 0) {
            ToastUtils.show2("库存不足");
            return;
        }
        if (callback != null) {
            callback.onConfirm(selectedSku, quantity);
        }
        dismiss();
    }
}
