/*
 * Shows discount coupons in a full-width sheet pinned to the bottom of the screen and lets the
 * user request one. The constructor sizes and places the window; onCreate inflates the layout,
 * binds the RecyclerView and attaches CouponAdapter over the coupons list. Tapping a receivable
 * row records its position and posts a CouponReceiveEvent on RxBus. When the caller later reports
 * zero time left through onCountdownTick, that recorded coupon is marked unreceivable, and the
 * adapter redraws it greyed with the iv_already badge shown.
 */
package com.lanrifen.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.event.CouponReceiveEvent;
import com.lanrifen.mvp.model.bean.DiscountCouponListBean;

import java.util.List;

/**
 *  说明： 底部弹出的弹出框
 */

public class BottomStyleDialog extends Dialog {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Index of the last tapped receivable coupon. It stays 0 until a tap, so an expiry reported
     * before any tap affects the first coupon.
     */
    private int selectedPosition;

    private Activity activity;
    List<DiscountCouponListBean.ListBean> coupons;
    CouponAdapter couponAdapter;

    public BottomStyleDialog(Context context,List<DiscountCouponListBean.ListBean> coupons) {
        super(context, R.style.ConfirmOrderDialog);

        // The context must be an Activity or this cast throws ClassCastException. The activity
        // later supplies the layout manager and the resources for the grey colour.
        activity = (Activity) context;
        this.coupons = coupons;
        Window window = getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the sheet reach both screen
        // edges instead of keeping the theme's insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 设置重力
        window.setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_coupon_dialog);
        // Binding must follow setContentView, since the RecyclerView is looked up in the content
        // just set.
        ButterKnife.bind(this, this);
        setupRecyclerView(coupons);
    }

  /**
   * Only a non-positive remaining time acts; positive ticks are ignored. Example: after row 2 was
   * tapped, a tick of 0 marks row 2 unreceivable and refreshes every row.
   */
  public void onCountdownTick(long millisUntilFinished) {
        if (millisUntilFinished<= 0){
            coupons.get(selectedPosition).setCanReceiveCoupon(false);
            couponAdapter.notifyDataSetChanged();
        }
  }


    private void setupRecyclerView(List<DiscountCouponListBean.ListBean> coupons) {
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        couponAdapter = new CouponAdapter(R.layout.discount_coupon_layout,coupons);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item点击事件

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows already unreceivable only show a toast and post no event.
                if (coupons.get(position).isCanReceiveCoupon()){
                    selectedPosition = position;
                    RxBus.getDefault().post(new CouponReceiveEvent(coupons.get(position).getCouponTemplateId()));
                }else {
                    ToastUtils.showLong("优惠券已领取!");
                }
            }
        });
        recycleview.setAdapter(couponAdapter);
    }


    /**
     * Uses the raw BaseQuickAdapter type, so convert receives Object and casts each item to the
     * coupon bean.
     */
    class CouponAdapter extends BaseQuickAdapter{


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertCoupon(helper, (DiscountCouponListBean.ListBean) item);
        }

        public CouponAdapter(int layoutResId, @Nullable List<DiscountCouponListBean.ListBean> data) {
            super(layoutResId, data);
        }

        /**
         * The first call for a view saves its current ColorStateList as a tag keyed by the view
         * id, and later calls restore from that tag. A recycled row that was greyed therefore gets
         * its layout colours back.
         */
        private void setRowTextColor(BaseViewHolder helper, int viewId, boolean grey) {
            TextView textView = helper.getView(viewId);
            if (textView.getTag(viewId) == null) {
                textView.setTag(viewId, textView.getTextColors());
            }
            if (grey) {
                textView.setTextColor(activity.getResources().getColor(R.color.getcode_text_grey));
            } else {
                textView.setTextColor((ColorStateList) textView.getTag(viewId));
            }
        }

        protected void convertCoupon(BaseViewHolder helper, DiscountCouponListBean.ListBean item){
            // Rows are recycled, so the layout's original text colours are kept on each view and
            // restored for receivable coupons.
            boolean grey = !item.isCanReceiveCoupon();
            setRowTextColor(helper, R.id.tv_couponName, grey);
            setRowTextColor(helper, R.id.tv_description, grey);
            setRowTextColor(helper, R.id.tv_couponAmount, grey);
            setRowTextColor(helper, R.id.yuan_sign, grey);
            setRowTextColor(helper, R.id.tv_useDesc, grey);
            if (grey){
                helper.getView(R.id.iv_already).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_already).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_couponName,item.getCouponName());
            helper.setText(R.id.tv_description,item.getDescription());
            helper.setText(R.id.tv_useDate,item.getUseDate());
            // The amount arrives as a string; Long.parseLong throws NumberFormatException on a
            // non-numeric value before NumberUtils.centsToYuan sees it.
            helper.setText(R.id.tv_couponAmount, NumberUtils.centsToYuan(Long.parseLong((item.getCouponAmount()))));
            helper.setText(R.id.tv_useDesc,item.getUseDesc());
        }
    }

}
