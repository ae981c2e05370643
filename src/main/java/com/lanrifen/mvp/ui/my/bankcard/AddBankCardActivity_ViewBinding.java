/*
 * Binds eleven views of AddBankCardActivity by id into its fields and gives ten of them a click
 * listener that forwards to the activity's onViewClicked; only titleLayout is bound without one.
 * The constructor does all lookups and listener setup in one pass. unbind undoes it exactly once,
 * clearing the activity's fields and then removing each listener through the views kept in view
 * through view10. The order of those fields follows the binding order below.
 */
package com.lanrifen.mvp.ui.my.bankcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class AddBankCardActivity_ViewBinding implements Unbinder{
    /**
     * Bound activity. It is null after unbind, which lets a second unbind be detected.
     */
    private AddBankCardActivity target;
    /**
     * view through view10 hold, in turn, tv_status, cardOwner, IDCard, bankCard, reservedMobile,
     * bt_ok and the four clear icons, as listener hosts for unbind.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'",
                BaseTitle.class);
        // tv_status gets a listener even though onViewClicked has no case for its id, so its taps
        // reach the activity and are ignored there.
        View tv_status = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(tv_status, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = tv_status;
        tv_status.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View cardOwner = Utils.findRequiredView(source, R.id.cardOwner, "field 'cardOwner' and method 'onViewClicked'");
        target.cardOwner = Utils.castView(cardOwner, R.id.cardOwner, "field 'cardOwner'", EditText.class);
        view2 = cardOwner;
        // A click listener on an EditText fires on taps inside the field and is separate from the
        // text watchers the activity adds.
        cardOwner.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View IDCard = Utils.findRequiredView(source, R.id.IDCard, "field 'IDCard' and method 'onViewClicked'");
        target.IDCard = Utils.castView(IDCard, R.id.IDCard, "field 'IDCard'", EditText.class);
        view3 = IDCard;
        IDCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View bankCard = Utils.findRequiredView(source, R.id.bankCard, "field 'bankCard' and method 'onViewClicked'");
        target.bankCard = Utils.castView(bankCard, R.id.bankCard, "field 'bankCard'", EditText.class);
        view4 = bankCard;
        bankCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View reservedMobile = Utils.findRequiredView(source, R.id.reservedMobile, "field 'reservedMobile' and method 'onViewClicked'");
        target.reservedMobile = Utils.castView(reservedMobile, R.id.reservedMobile, "field 'reservedMobile'", EditText.class);
        view5 = reservedMobile;
        reservedMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View bt_ok = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
        target.btOk = Utils.castView(bt_ok, R.id.bt_ok, "field 'btOk'", TextView.class);
        view6 = bt_ok;
        // The OK button's listener is set whatever its state. While the activity keeps the button
        // disabled, Android delivers no clicks, so the request only goes out once all four fields
        // are non-empty.
        bt_ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View iv_clear = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(iv_clear, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7 = iv_clear;
        // The clear icons route here too; the activity maps each icon id to the field it empties.
        iv_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View iv_clear2 = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onViewClicked'");
        target.ivClear2 = Utils.castView(iv_clear2, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
        view8 = iv_clear2;
        iv_clear2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View iv_clear3 = Utils.findRequiredView(source, R.id.iv_clear3, "field 'ivClear3' and method 'onViewClicked'");
        target.ivClear3 = Utils.castView(iv_clear3, R.id.iv_clear3, "field 'ivClear3'", ImageView.class);
        view9 = iv_clear3;
        iv_clear3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View iv_clear4 = Utils.findRequiredView(source, R.id.iv_clear4, "field 'ivClear4' and method 'onViewClicked'");
        target.ivClear4 = Utils.castView(iv_clear4, R.id.iv_clear4, "field 'ivClear4'", ImageView.class);
        view10 = iv_clear4;
        iv_clear4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardActivity target = this.target;
        // Throwing when target is already null keeps a repeated unbind from calling
        // setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvStatus = null;
        target.cardOwner = null;
        target.IDCard = null;
        target.bankCard = null;
        target.reservedMobile = null;
        target.btOk = null;
        target.ivClear = null;
        target.ivClear2 = null;
        target.ivClear3 = null;
        target.ivClear4 = null;

        // Each listener captures the activity, so removing it stops the view from holding the
        // activity after unbinding.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
    }
}
