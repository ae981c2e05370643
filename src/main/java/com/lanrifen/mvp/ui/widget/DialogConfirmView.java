/*
 * Lets the user pick one value per product specification, then a quantity, and writes the choice
 * onto the matching SKU. onCreate binds the views, reads the starting count and builds the spec
 * list through GoodsPropertyAdapter, which reports each change to onSelectionChanged. Once every
 * spec has a value, that callback finds the SKU whose spec values are all selected and shows its
 * image and stock. The add and confirm handlers depend on the stock and selectedSku fields it
 * sets.
 */
package com.lanrifen.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrifen.R;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.ui.product.adapter.GoodsPropertyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogConfirmView extends Dialog implements GoodsPropertyAdapter.OnSelectionChangedListener {
    @BindView(R.id.goods_icon_container)
    ImageView mGoodsIconContainer;
    @BindView(R.id.order_dialog_exit)
    ImageView mOrderDialogExit;
    @BindView(R.id.order_iv_icon)
    ImageView mOrderIvIcon;
    @BindView(R.id.order_goods_price)
    TextView mOrderGoodsPrice;
    @BindView(R.id.order_goods_count)
    EditText mOrderGoodsCount;
    @BindView(R.id.order_goods_add)
    Button mOrderGoodsAdd;
    @BindView(R.id.order_goods_minus)
    Button mOrderGoodsMinus;
    @BindView(R.id.order_goods_confirm)
    Button mOrderGoodsConfirm;
    @BindView(R.id.limit)
    TextView mLimit;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    private String countText;
    private int count;
    private Activity activity;
    private ProductDetailBean product;
    @BindView(R.id.tv_slector)
    TextView tvSlector;
    @BindView(R.id.count_inventory)
    TextView countInventory;

    private List<String> selectedSpecValues = new ArrayList<>();
    StringBuilder propertyText = new StringBuilder();

    private List<ProductDetailBean.SpuInfoBean.SpecsBean> specs;
    private List<ProductDetailBean.SpuInfoBean.SkusMapBean> skus;
    /**
     * stock is 0 before the first selection change or when no SKU matches, -1 while some spec is
     * unselected, and otherwise the matched SKU's getSkuQuantity. The add button compares against
     * it.
     */
    long stock;

    /**
     * The dialog shows the product's specifications over the activity that opens it.
     */
    protected DialogConfirmView(Activity activity, ProductDetailBean product) {
        super(activity);
        this.activity = activity;
        this.product = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_order_confirm);
        ButterKnife.bind(this, this);

        readCount();
        bindProduct();
    }

    private void bindProduct() {
        // Confirm stays non-clickable until onSelectionChanged sees every spec chosen.
        mOrderGoodsConfirm.setClickable(false);

        String price = NumberUtils.centsToYuan(product.getSpuInfo().getRetailPrice());
        mOrderGoodsPrice.setText("¥" + price);
        Glide.with(activity).load(product.getSpuInfo().getMainUrl()).into(mOrderIvIcon);

        List<ProductDetailBean.SpuInfoBean.SkusMapBean> skusMap = product.getSpuInfo().getSkusMap();
        specs = product.getSpuInfo().getSpecs();
        skus = skusMap;
        GoodsPropertyAdapter adapter1 = new GoodsPropertyAdapter(product, skusMap, activity, R.layout.item_goods);
        rvShow.setLayoutManager(new LinearLayoutManager(activity));
        rvShow.setAdapter(adapter1);
        adapter1.setListener(this);
        tvSlector.setText("请选择规格");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Writes back the count read in onCreate each time the dialog starts. If the field was
        // empty at creation, count is still 0 and this shows 0.
        mOrderGoodsCount.setText(count + "");
    }

    /**
     * 读取输入框中的商品数量
     */
    private void readCount() {
        countText = mOrderGoodsCount.getText().toString().trim();
        if (!countText.equals("")) {
            count = Integer.parseInt(countText);
        }

    }

    /**
     * Null until a full selection matches a SKU by goods id; confirm shows a toast while it is
     * null.
     */
    private ProductDetailBean.SpuInfoBean.SkusMapBean selectedSku;
    /**
     * Shown for any unselected spec. Its presence in the summary text is what marks a selection as
     * incomplete.
     */
    private String placeholder = "未选择";


    @OnClick({R.id.order_dialog_exit, R.id.order_goods_add, R.id.order_goods_confirm,
            R.id.order_goods_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退出
            case R.id.order_dialog_exit:
                dismiss();
                break;
            //加
            case R.id.order_goods_add:
                //进行加的动作
                int currentText = Integer.parseInt(mOrderGoodsCount.getText().toString().trim());
                // Before any selection stock is 0, so a press shows the over-stock toast; after a
                // partial selection it is -1 and the choose-spec toast shows instead. Example:
                // with stock 3, "2" becomes 3, while "3" gives the toast and no change.
                if(stock == -1){
                    ToastUtils.showLong("请先选择规格！");
                    return;
                }
                if(currentText < stock){
                    if (!TextUtils.isEmpty(mOrderGoodsCount.getText().toString())) {
                        currentText++;
                    } else {
                        currentText = 1;
                    }
                    mOrderGoodsCount.setText(String.valueOf(currentText));
                }else{
                    ToastUtils.showLong("已超出库存数！");
                    return;
                }
                break;
            //减
            case R.id.order_goods_minus:
                //进行减的动作
                int text = Integer.parseInt(mOrderGoodsCount.getText().toString().trim());
                // The count never drops below 1; at "1", minus rewrites the same value.
                if (text > 1) {
                    text--;
                }
                mOrderGoodsCount.setText(String.valueOf(text));
                break;
            //确定
            case R.id.order_goods_confirm:
                if (selectedSku == null) {
                    ToastUtils.showLong("请先选择规格！");
                    return;
                }
                // The quantity string and flag "1" are set on the SKU object taken from the
                // product's getSkusMap list, not on a copy made here.
                selectedSku.setQuantity(mOrderGoodsCount.getText().toString());
                selectedSku.setFlag("1");
                dismiss();
                break;

        }
    }

    @Override
    public void onSelectionChanged(HashMap<Integer, String> selections) {
        // selections maps a spec index to its chosen value. Indices 0 to specs.size()-1 are read,
        // and a missing or empty value counts as unselected.
        selectedSpecValues.clear();
        propertyText.setLength(0);
        propertyText.append("商品属性");
        for (int i = 0; i < specs.size(); i++) {
            String category = specs.get(i).getName();
            String property = selections.get(i);
            if (TextUtils.isEmpty(property)) {
                property = placeholder;
            }else {
                selectedSpecValues.add(property);
            }
            propertyText.append(" ").append(category).append(" : ").append(property);
        }
        // Example: with specs 颜色 and 尺码 and only {0: 红}, the text reads "商品属性 颜色 : 红 尺码 : 未选择".
        // The count then resets to 1 and the main image returns.
        if (propertyText.toString().contains(placeholder)) {
            stock = -1;
            mOrderGoodsCount.setText("1");
            mOrderGoodsConfirm.setClickable(false);
            tvSlector.setText("商品属性");
            countInventory.setText("商品数量");
            Glide.with(activity).load(product.getSpuInfo().getMainUrl()).into(mOrderIvIcon);
        } else {
            long skuId = -1;
            long quantity =-1;
            for(ProductDetailBean.SpuInfoBean.SkusMapBean skuBean : skus){
                List<ProductDetailBean.SpuInfoBean.SkusMapBean.SpecListBean> specList = skuBean.getSpecList();

                boolean isMatcher = false;
                // A SKU matches only when each of its spec values is among the selected values;
                // isMatcher is set only at the last index. A SKU with an empty spec list never
                // matches, and when several match, the last one in skus wins.
                for(int i=0; i<specList.size(); i++){//遍历当前sku商品所有规格
                    ProductDetailBean.SpuInfoBean.SkusMapBean.SpecListBean specBean = specList.get(i);
                    if(!selectedSpecValues.contains(specBean.getSpecValName())){//没选中某一个属性，即没有匹配的商品
                        break;
                    }else if(i==specList.size()-1){//循环到最后一条规格，匹配了所有规格
                        isMatcher = true;
                    }

                    if(isMatcher){//表示当前遍历的sku商品，和已选的所有规格相匹配
                        skuId = skuBean.getGoodsId();
                        // The shown quantity is the SKU's activity stock, while the add limit
                        // below uses its sku quantity.
                        quantity = skuBean.getActivityStock();
                    }
                }
            }

            tvSlector.setText("已选" + propertyText.toString());
            countInventory.setText("商品数量:" + quantity);
            mOrderGoodsConfirm.setClickable(true);
            // The image and stock are taken from the SKU whose goods id matches; with no match
            // selectedSku is cleared and stock is zero.
            selectedSku = null;
            stock = 0;
            for(int i=0; i<skus.size(); i++){
                if(skus.get(i).getGoodsId() == skuId){
                    Glide.with(activity).load(skus.get(i).getPicUrl()).into(mOrderIvIcon);
                    selectedSku = skus.get(i);
                    stock = selectedSku.getSkuQuantity();
                }
            }
        }
    }
}
