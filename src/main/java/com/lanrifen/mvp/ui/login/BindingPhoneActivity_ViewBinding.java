/*
 * Connects BindingPhoneActivity's six annotated view fields to views found under the given root
 * view, and sends clicks on every one of them to the activity's single onViewClicked handler. The
 * constructor finds each view by id, casts it, stores it on the activity, keeps its own reference
 * and attaches a click listener. Later, unbind clears the activity's fields and detaches every
 * listener. Construction must happen on the UI thread once the layout exists, and unbind may run
 * only once.
 */
package com.lanrifen.mvp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private BindingPhoneActivity target;
    /**
     * Each view field below holds a view that got a click listener, so unbind can still reach it
     * after the activity's own fields have been nulled.
     */
    private View viewInputPassword;
    private View viewInputPhone;
    private View viewTitleLayout;
    private View viewSendVerifyCode;
    private View viewLoginButton;
    private View viewInputNicknameLl;

    /**
     * A missing id makes findRequiredView throw IllegalStateException, and the message includes
     * the description string. A view of the wrong class fails the same way in castView. A layout
     * change can therefore break binding before any click is possible.
     */
    @UiThread
    public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onViewClicked'");
        target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
        viewTitleLayout = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks. doClick passes the clicked
        // view on so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the constructor parameter, not the field. Nulling the field in unbind
                // does not stop this call; only removing the listener does.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_phone, "field 'inputPhone' and method 'onViewClicked'");
        target.inputPhone = Utils.castView(view, R.id.input_phone, "field 'inputPhone'", EditText.class);
        viewInputPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onViewClicked'");
        target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", EditText.class);
        viewInputPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_verify_code, "field 'sendVerifyCode' and method 'onViewClicked'");
        target.sendVerifyCode = Utils.castView(view, R.id.send_verify_code, "field 'sendVerifyCode'", TextView.class);
        viewSendVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_nickname_ll, "field 'inputNicknameLl' and method 'onViewClicked'");
        target.inputNicknameLl = Utils.castView(view, R.id.input_nickname_ll, "field 'inputNicknameLl'", LinearLayout.class);
        viewInputNicknameLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Six views are bound and each gets a listener. They all call the same handler, so the
        // activity decides what each click does.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
        viewLoginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The first call sets target to null before it clears anything else. A second call therefore
     * throws instead of touching views that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        BindingPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled first; the listeners are detached below through
        // this binding's own references.
        target.titleLayout = null;
        target.inputPhone = null;
        target.inputPassword = null;
        target.sendVerifyCode = null;
        target.inputNicknameLl = null;
        target.loginButton = null;

        // The stored view references are needed here because the activity's fields were already
        // nulled above.
        viewTitleLayout.setOnClickListener(null);
        viewTitleLayout = null;
        viewInputPhone.setOnClickListener(null);
        viewInputPhone = null;
        viewInputPassword.setOnClickListener(null);
        viewInputPassword = null;
        viewSendVerifyCode.setOnClickListener(null);
        viewSendVerifyCode = null;
        viewInputNicknameLl.setOnClickListener(null);
        viewInputNicknameLl = null;
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
    }
}
