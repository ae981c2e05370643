/*
 * Binds the views of MineMainFragment's layout to the fragment's fields, sends clicks on sixteen
 * of them to target.onViewClicked, and undoes both in unbind. The constructor looks up each id
 * under source and casts it to the type of the matching fragment field. For each clickable view it
 * also keeps the same View in a private field here, so unbind can detach the listener after the
 * fragment's own reference is gone. The fragment's fields hold views only between construction and
 * unbind. unbind works once per instance: a second call finds target already null and throws.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrifen.R;

public class MineMainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and unbind uses
     * null here as its "already cleared" marker.
     */
    private MineMainFragment target;

    /**
     * This and each View field below hold the same object as the matching fragment field. Only the
     * sixteen clickable views are kept here, one field each, so unbind can remove their listeners.
     */
    private View viewSmartRefreshLayout;

    private View viewHeaderImage;

    private View viewNickName;

    private View viewLevelName;

    private View viewOpenVip;

    private View viewAllOrder;

    private View viewWaitingPay;

    private View viewWaitingSend;

    private View viewWaitingRevice;

    private View viewAfterSalesService;

    private View viewCoupon;

    private View viewHelpService;

    private View viewOrderAll;

    private View viewSetting;

    private View viewMessage;

    private View viewBanner;

    /**
     * Must run on the main thread, with source being a view that contains every id below. An id
     * missing under source makes the lookup throw with the quoted field description. A view of
     * another class makes castView throw. So the layout ids and the fragment's field types have to
     * stay in step.
     */
    @UiThread
    public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. Each one is found, cast into the fragment field, stored
        // in a private field and given a listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout' and method 'onViewClicked'");
        target.smartRefreshLayout = Utils.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        viewSmartRefreshLayout = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
        // double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view sends its click to this same method, so onViewClicked must
                // tell them apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // Same four steps as above. The text in quotes only feeds the exception message when the
        // lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.iv_headerImage, "field 'ivHeaderImage' and method 'onViewClicked'");
        target.ivHeaderImage = Utils.castView(view, R.id.iv_headerImage, "field 'ivHeaderImage'", ImageView.class);
        viewHeaderImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'onViewClicked'");
        target.tvNickName = Utils.castView(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_levelName, "field 'tvLevelName' and method 'onViewClicked'");
        target.tvLevelName = Utils.castView(view, R.id.tv_levelName, "field 'tvLevelName'", TextView.class);
        viewLevelName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
        target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
        viewOpenVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RelativeLayout cast here fails at bind time if the layout declares rl_all_order as a
        // different view class.
        view = Utils.findRequiredView(source, R.id.rl_all_order, "field 'rlAllOrder' and method 'onViewClicked'");
        target.rlAllOrder = Utils.castView(view, R.id.rl_all_order, "field 'rlAllOrder'", RelativeLayout.class);
        viewAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType, like ivPay, get no listener and no private
        // field. unbind only clears the fragment's reference to them.
        target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_watitingPay, "field 'llWatitingPay' and method 'onViewClicked'");
        target.llWatitingPay = Utils.castView(view, R.id.ll_watitingPay, "field 'llWatitingPay'", LinearLayout.class);
        viewWaitingPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Note the fragment field for the previous view is spelled llWatitingPay. The binding
        // works because it names the field exactly as the fragment declares it.
        view = Utils.findRequiredView(source, R.id.ll_waitingSend, "field 'llWaitingSend' and method 'onViewClicked'");
        target.llWaitingSend = Utils.castView(view, R.id.ll_waitingSend, "field 'llWaitingSend'", LinearLayout.class);
        viewWaitingSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_waitingRevice, "field 'llWaitingRevice' and method 'onViewClicked'");
        target.llWaitingRevice = Utils.castView(view, R.id.ll_waitingRevice, "field 'llWaitingRevice'", LinearLayout.class);
        viewWaitingRevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_afterSalesService, "field 'llAfterSalesService' and method 'onViewClicked'");
        target.llAfterSalesService = Utils.castView(view, R.id.ll_afterSalesService, "field 'llAfterSalesService'", LinearLayout.class);
        viewAfterSalesService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help_service, "field 'rlHelpService' and method 'onViewClicked'");
        target.rlHelpService = Utils.castView(view, R.id.rl_help_service, "field 'rlHelpService'", RelativeLayout.class);
        viewHelpService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_order_all and rl_all_order are separate views that both forward to onViewClicked, so
        // each id needs its own case there.
        view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll' and method 'onViewClicked'");
        target.tvOrderAll = Utils.castView(view, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
        viewOrderAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views are only looked up and cast; no click handling is attached here.
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.rl_top_root = Utils.findRequiredViewAsType(source, R.id.rl_top_root, "field 'rl_top_root'", RelativeLayout.class);
        target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
        target.tv_center_hints = Utils.findRequiredViewAsType(source, R.id.tv_center_hints, "field 'tv_center_hints'", TextView.class);
        // The settings and message views sit in the same click path as the order rows. A tap on
        // either reaches onViewClicked with its own id.
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onViewClicked'");
        target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onViewClicked'");
        target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views. They are found and cast in one call and no listener is set on them.
        target.iv_message_icon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'iv_message_icon'", ImageView.class);
        target.tvDiscountCount = Utils.findRequiredViewAsType(source, R.id.tv_discount_count, "field 'tvDiscountCount'", TextView.class);
        target.cartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'cartCount'", TextView.class);
        target.cartCount2 = Utils.findRequiredViewAsType(source, R.id.cart_count2, "field 'cartCount2'", TextView.class);
        target.cartCount3 = Utils.findRequiredViewAsType(source, R.id.cart_count3, "field 'cartCount3'", TextView.class);
        target.cartCount4 = Utils.findRequiredViewAsType(source, R.id.cart_count4, "field 'cartCount4'", TextView.class);
        target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // Last clickable view. Its stored reference is the last one released in unbind.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        viewBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fragment fields can still be
        // nulled below.
        MineMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so any later unbind call fails at the check above even
        // if something below throws.
        this.target = null;

        // After this block, any use of these fields from the fragment sees null. The views stay
        // reachable only through the private fields until they are cleared below.
        target.smartRefreshLayout = null;
        target.ivHeaderImage = null;
        target.tvNickName = null;
        target.tvLevelName = null;
        target.ivOpenVip = null;
        target.rlAllOrder = null;
        target.ivPay = null;
        target.llWatitingPay = null;
        target.llWaitingSend = null;
        target.llWaitingRevice = null;
        target.llAfterSalesService = null;
        target.rlCoupon = null;
        target.rlHelpService = null;
        target.tvOrderAll = null;
        target.ll_top = null;
        target.rl_top_root = null;
        target.iv_red = null;
        target.tv_center_hints = null;
        target.tv_setting = null;
        target.tv_message = null;
        target.iv_message_icon = null;
        target.tvDiscountCount = null;
        target.cartCount = null;
        target.cartCount2 = null;
        target.cartCount3 = null;
        target.cartCount4 = null;
        target.llHelp = null;
        target.rl_top = null;
        target.ivBanner = null;

        // Each anonymous listener captures target. Removing it cuts the link from the view back to
        // the fragment, and then the stored reference is dropped as well.
        viewSmartRefreshLayout.setOnClickListener(null);
        viewSmartRefreshLayout = null;
        viewHeaderImage.setOnClickListener(null);
        viewHeaderImage = null;
        viewNickName.setOnClickListener(null);
        viewNickName = null;
        viewLevelName.setOnClickListener(null);
        viewLevelName = null;
        viewOpenVip.setOnClickListener(null);
        viewOpenVip = null;
        viewAllOrder.setOnClickListener(null);
        viewAllOrder = null;
        viewWaitingPay.setOnClickListener(null);
        viewWaitingPay = null;
        viewWaitingSend.setOnClickListener(null);
        viewWaitingSend = null;
        viewWaitingRevice.setOnClickListener(null);
        viewWaitingRevice = null;
        viewAfterSalesService.setOnClickListener(null);
        viewAfterSalesService = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewHelpService.setOnClickListener(null);
        viewHelpService = null;
        viewOrderAll.setOnClickListener(null);
        viewOrderAll = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewBanner.setOnClickListener(null);
        viewBanner = null;
    }
}
