/*
 * Shows a product's service items, each as a name row and a description row, in a full-width
 * bottom sheet. The constructor fixes the window width and gravity. onCreate inflates the layout,
 * binds the RecyclerView and fills it through ServiceAdapter. The list is only displayed: no row
 * click handling is set and nothing is written back.
 */
package com.lanrifen.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductDetailBean;

import java.util.List;

public class BottomStyleServiceDialog extends Dialog {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Activity activity;
    List<ProductDetailBean.SpuInfoBean.ServiceItemsBean> services;

    public BottomStyleServiceDialog(Context context, List<ProductDetailBean.SpuInfoBean.ServiceItemsBean> services) {
        super(context, R.style.ConfirmOrderDialog);

        // The context must be an Activity or the cast throws; it is used for the layout manager.
        activity = (Activity) context;
        this.services = services;
        Window window = getWindow();
        // With zero decor padding and MATCH_PARENT width, the sheet spans the full screen width at
        // the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 设置重力
        window.setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_explain_dialog);
        // Must follow setContentView so that the recycleview id can be found in the inflated
        // layout.
        ButterKnife.bind(this, this);
        setupRecyclerView(services);
    }


    private void setupRecyclerView(List<ProductDetailBean.SpuInfoBean.ServiceItemsBean> services) {
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        ServiceAdapter serviceAdapter = new ServiceAdapter(R.layout.service_explain_layout, services);
        recycleview.setAdapter(serviceAdapter);
    }


    /**
     * Raw adapter type: convert gets Object and casts it to the service bean before filling the
     * two text views.
     */
    class ServiceAdapter extends BaseQuickAdapter {


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertService(helper, (ProductDetailBean.SpuInfoBean.ServiceItemsBean) item);
        }

        public ServiceAdapter(int layoutResId, @Nullable List<ProductDetailBean.SpuInfoBean.ServiceItemsBean> data) {
            super(layoutResId, data);
        }

        protected void convertService(BaseViewHolder helper, ProductDetailBean.SpuInfoBean.ServiceItemsBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_desc, item.getDesc());

        }
    }
}
