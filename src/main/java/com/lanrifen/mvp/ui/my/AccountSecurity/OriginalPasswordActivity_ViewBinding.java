/*
 * Connects OriginalPasswordActivity to its layout in the ButterKnife manner. The constructor finds
 * each required view in source, casts it, stores it in the activity's field and, for the four
 * clickable views, attaches a debounced listener that forwards the clicked view to onViewClicked.
 * Each clickable view is also kept in a field of this class so that unbind can detach its
 * listener. unbind may run only once after construction: it nulls the activity's view fields and
 * removes every listener it attached.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.view.View;
import android.widget.Button;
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

public class OriginalPasswordActivity_ViewBinding implements Unbinder {
	private OriginalPasswordActivity target;

	/**
	 * Kept only so unbind can reach the same views and remove their click listeners.
	 */
	private View view2131362879;
	private View view2131362123;
	private View view2131361871;
	private View view2131362805;

	@UiThread
	public OriginalPasswordActivity_ViewBinding(final OriginalPasswordActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup fails if the id is missing from source or the view has another type;
		// the quoted text names the field in that error.
		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", BaseTitle.class);
		view = Utils.findRequiredView(source, R.id.tv_original_password, "field 'tvOriginalPassword' and method 'onViewClicked'");
		target.tvOriginalPassword = Utils.castView(view, R.id.tv_original_password, "field 'tvOriginalPassword'", EditText.class);
		view2131362879 = view;
		// The debouncing listener drops rapid repeat taps, so one tap leads to a single
		// onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_delete_clear, "field 'ivDeleteClear' and method 'onViewClicked'");
		target.ivDeleteClear = Utils.castView(view, R.id.iv_delete_clear, "field 'ivDeleteClear'", ImageView.class);
		view2131362123 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
		target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
		view2131361871 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
		target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
		view2131362805 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OriginalPasswordActivity target = this.target;
		// A cleared target marks the binding as already unbound, so a second unbind call throws
		// instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the activity from holding on to the views once the binding is
		// released.
		target.titleLayout = null;
		target.tvOriginalPassword = null;
		target.ivDeleteClear = null;
		target.btOk = null;
		target.tvForget = null;

		// Each anonymous listener captures target, so removing it also removes the view's
		// reference back to the activity.
		view2131362879.setOnClickListener(null);
		view2131362879 = null;
		view2131362123.setOnClickListener(null);
		view2131362123 = null;
		view2131361871.setOnClickListener(null);
		view2131361871 = null;
		view2131362805.setOnClickListener(null);
		view2131362805 = null;
	}
}
