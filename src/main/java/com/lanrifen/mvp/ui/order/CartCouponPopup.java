/*
 * Shows a full-width popup with the cart's discount breakdown. bindCartSummary fills a list of
 * title and extra rows plus two amount rows, and the popup is placed either above an anchor or
 * below it. The constructor inflates the layout and measures it once, and showAboveView uses that
 * measured size. Every dismissal notifies a set listener's onDismiss. The close button acts only
 * when a listener is set; it dismisses and then calls onClose.
 */
package com.lanrifen.mvp.ui.order;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.CartBean;
import com.lanrifen.util.NumberUtils;

public class CartCouponPopup extends PopupWindow {
    private RelativeLayout rlCoupon;
    private RelativeLayout rlTotalCoupon;
    private RelativeLayout rlOrderTotalPrice;
    private TextView tvTotalOrderPrice;
    private TextView tvTotalCoupon;
    private LinearLayout llCouponList;
    /**
     * Kept for string lookups and for the inflater used by each coupon row.
     */
    private Activity activity;
    /**
     * Measured once in initView with unspecified specs, so these hold the content's natural size,
     * not the MATCH_PARENT width set on the window.
     */
    private int popupWidth;
    private int popupHeight;
    private CouponActionListener listener;

    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the popup over the anchor and puts its bottom edge on the anchor's top. For an
     * anchor at x=100 with width 200 and a popupWidth of 300, x = 100 + 100 - 150 = 50; y is the
     * anchor's top minus popupHeight.
     */
    public void showAboveView(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + anchor.getWidth() / 2 - popupWidth / 2;
        int y = location[1] - popupHeight;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android N and above, the height is first reset to the space from the anchor's visible
        // bottom to the screen bottom. For an anchor ending at 400 on a 1920-pixel screen that
        // gives 1520. Older versions keep the WRAP_CONTENT height set in initView.
        final int currentSdk = Build.VERSION.SDK_INT;
        if (currentSdk >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            final int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public CartCouponPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }


    private void initView(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cart_coupons, null);
        rlCoupon = view.findViewById(R.id.rl_coupon);
        rlTotalCoupon = view.findViewById(R.id.rl_total_coupon);
        rlOrderTotalPrice = view.findViewById(R.id.rl_order_total_price);

        tvTotalOrderPrice = view.findViewById(R.id.tv_total_order_price);
        tvTotalCoupon = view.findViewById(R.id.tv_total_coupon);

        llCouponList = view.findViewById(R.id.ll_info);

        view.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless a listener is set; dismiss() already fires onDismiss, so
                // the listener sees onDismiss before onClose.
                if (listener != null) {
                    CartCouponPopup.this.dismiss();
                    listener.onClose();
                }
            }
        });

        setContentView(view);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set together with focusable and outside-touchable so that
        // outside touches and the back key can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(true);

        // measure(0, 0) passes UNSPECIFIED specs, so the view reports the size it wants;
        // showAboveView reads the result.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    @Override
    public void dismiss() {
        // The listener is notified before super.dismiss() actually closes the window.
        if (listener != null) {
            listener.onDismiss();
        }
        super.dismiss();
    }

    private View createCouponItemView(CartBean.CartSumDTOItem item) {
        // Inflated against the list's parent only for layout params; attachToRoot is false, so
        // bindCartSummary adds the row itself.
        View view = activity.getLayoutInflater().inflate(R.layout.item_cart_coupon, (ViewGroup) llCouponList.getParent(), false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvTitle.setText(item.title);
        tvDesc.setText(item.extra);
        return view;
    }

    public void bindCartSummary(CartBean.CartSumDtoBean value) {
        // A null summary leaves the current contents unchanged. The list is cleared first, so
        // repeated binds replace rows instead of appending them; value.items must be non-null.
        if (value == null) return;
        llCouponList.removeAllViews();
        for (CartBean.CartSumDTOItem item : value.items) {
            llCouponList.addView(createCouponItemView(item));
        }

        // Each amount row is shown only for a positive value, and zero or negative hides it. The
        // value goes through NumberUtils.formatCents into a currency string resource.
        if (value.discountTotalAmount > 0) {
            rlTotalCoupon.setVisibility(View.VISIBLE);
            tvTotalCoupon.setText(activity.getString(R.string.fu_rmb_s, NumberUtils.formatCents(value.discountTotalAmount)));
        } else {
            rlTotalCoupon.setVisibility(View.GONE);
        }

        if (value.payment > 0) {
            rlOrderTotalPrice.setVisibility(View.VISIBLE);
            tvTotalOrderPrice.setText(activity.getString(R.string.rmb_s, NumberUtils.formatCents(value.payment)));
        } else {
            rlOrderTotalPrice.setVisibility(View.GONE);
        }

    }


    public interface CouponActionListener {
        public void onDismiss();

        public void onClose();
    }
}
