/*
 * Confirms a finished payment and offers two exits. Opening the order list or going home both
 * finish this screen. It lays out from getLayoutId2 and sets up its title bar in initViews. The
 * two text views are bound by PaySuccessActivity_ViewBinding, which routes their clicks to
 * onViewClicked.
 */
package com.lanrifen.mvp.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.HomeTabEvent;
import com.lanrifen.mvp.ui.MainActivity;

/**
 * Shown once an order is paid: leads on to the order list or back to the home tab.
 */
public class PaySuccessActivity extends SimpleActivity {

    @BindView(R.id.titleBar)
    BaseTitle titleBar;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("支付成功");
        titleBar.setTitleBarColor(getResources().getColor(R.color.white));
        // The title bar's back action closes the screen rather than going back through the payment
        // steps.
        titleBar.setLeftBackListener(this::finish);
    }

    @OnClick({R.id.tv_look_order, R.id.tv_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_order:
                OrderListActivity.start(activity, 0);
                // Finishing after starting the next screen keeps this page from being reached
                // again with Back.
                finish();
                break;
            case R.id.tv_back_home:
                startActivity(new Intent(activity, MainActivity.class));
                // MainActivity is started first, then a HomeTabEvent is posted on RxBus for
                // whatever subscriber handles it.
                RxBus.getDefault().post(new HomeTabEvent());
                finish();
                break;
        }
    }
}
