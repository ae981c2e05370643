/*
 * Connects FillInvitationCodeActivity's eight annotated view fields to views found under the given
 * root view. Six of them also send clicks to the activity's onViewClicked. tvProblem and ivProblem
 * are only looked up and cast, and they get no listener. The constructor must run on the UI thread
 * once the layout exists. unbind clears all eight fields and detaches the six listeners, and it
 * may run only once.
 */
package com.lanrifen.mvp.ui.login;

import android.view.View;
import android.widget.CheckBox;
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

public class FillInvitationCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private FillInvitationCodeActivity target;
    /**
     * There is one field per view that received a click listener. tvProblem and ivProblem have
     * none, so they need no field here.
     */
    private View viewTitleLayout;
    private View viewEtInvitationCode;
    private View viewBtOk;
    private View viewRbAgree;
    private View viewTvServiceAgreement;
    private View viewTvPrivacyAgreement;

    /**
     * A missing id or a view of the wrong class throws IllegalStateException, and the message
     * includes the description string. Binding stops at the first such failure.
     */
    @UiThread
    public FillInvitationCodeActivity_ViewBinding(FillInvitationCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onViewClicked'");
        target.titleLayout = Utils.castView(view, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
        viewTitleLayout = view;
        // The debouncing listener suppresses rapid repeated clicks before it hands the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This call goes to the constructor's target parameter, so it keeps working until
                // unbind removes this listener.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode' and method 'onViewClicked'");
        target.etInvitationCode = Utils.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
        viewEtInvitationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
        target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
        viewBtOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_agree, "field 'rbAgree' and method 'onViewClicked'");
        target.rbAgree = Utils.castView(view, R.id.rb_agree, "field 'rbAgree'", CheckBox.class);
        viewRbAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'tvServiceAgreement' and method 'onViewClicked'");
        target.tvServiceAgreement = Utils.castView(view, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
        viewTvServiceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement' and method 'onViewClicked'");
        target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
        viewTvPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are bound without a click listener; the activity only restyles them from its
        // text watcher.
        target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
        target.ivProblem = Utils.findRequiredViewAsType(source, R.id.iv_problem, "field 'ivProblem'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FillInvitationCodeActivity target = this.target;
        // The first call nulls target before clearing anything else, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight activity fields are cleared, including the two views that have no listener.
        target.titleLayout = null;
        target.etInvitationCode = null;
        target.btOk = null;
        target.rbAgree = null;
        target.tvServiceAgreement = null;
        target.tvPrivacyAgreement = null;
        target.tvProblem = null;
        target.ivProblem = null;

        // Listeners are removed through the saved view references, because the activity's fields
        // were nulled above.
        viewTitleLayout.setOnClickListener(null);
        viewTitleLayout = null;
        viewEtInvitationCode.setOnClickListener(null);
        viewEtInvitationCode = null;
        viewBtOk.setOnClickListener(null);
        viewBtOk = null;
        viewRbAgree.setOnClickListener(null);
        viewRbAgree = null;
        viewTvServiceAgreement.setOnClickListener(null);
        viewTvServiceAgreement = null;
        viewTvPrivacyAgreement.setOnClickListener(null);
        viewTvPrivacyAgreement = null;
    }
}
