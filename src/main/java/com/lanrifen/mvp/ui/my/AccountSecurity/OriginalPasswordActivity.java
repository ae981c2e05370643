/*
 * Checks the user's current payment password with the server before they may set a new one. The
 * text watcher set up in initViews keeps the OK button and the clear icon in step with whether the
 * field holds any text. Clicks arrive through onViewClicked, whose listeners are attached by the
 * view binding class. Tapping OK runs submitPassword, which posts the password as JSON and opens
 * SetPasswordActivity only if the server answers with code 200. "Forgot" instead sends the user to
 * AuthenticationActivity.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.bean.CommonResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OriginalPasswordActivity extends SimpleActivity {


	@BindView(R.id.titleLayout)
	BaseTitle titleLayout;
	@BindView(R.id.tv_original_password)
	EditText tvOriginalPassword;
	@BindView(R.id.iv_delete_clear)
	ImageView ivDeleteClear;
	@BindView(R.id.bt_ok)
	Button btOk;
	@BindView(R.id.tv_forget)
	TextView tvForget;


	@Override
	protected int getLayoutId2() {
		return R.layout.activity_original_password;
	}

	@Override
	protected void initViews() {

		titleLayout.setTitle("原支付密码").setLeftBackListener(new BaseTitle.LeftBackListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		// The field starts empty and the watcher only runs on edits, so the button has to start
		// disabled here.
		btOk.setEnabled(false);

		tvOriginalPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Any non-empty text enables OK, gives it the active background and shows the
				// clear icon; reaching length 0, for example after deleting the last character,
				// reverses all three.
				if (tvOriginalPassword.getText().toString().length() > 0) {
					btOk.setEnabled(true);
					btOk.setBackground(getDrawable(R.drawable.shape_verification));
					ivDeleteClear.setVisibility(View.VISIBLE);
				} else {
					btOk.setEnabled(false);
					btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));
					ivDeleteClear.setVisibility(View.GONE);

				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}


	@OnClick({R.id.tv_original_password, R.id.bt_ok, R.id.iv_delete_clear, R.id.tv_forget})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_ok:
				submitPassword();
				break;
			case R.id.iv_delete_clear:
				// Clearing the text fires onTextChanged with empty text, so the button is disabled
				// and the clear icon hidden without extra code here.
				tvOriginalPassword.getText().clear();
				break;
			case R.id.tv_forget:
				startActivity(new Intent(this, AuthenticationActivity.class));
				// Closing this screen means Back from the authentication screen does not return to
				// the password prompt.
				finish();
				break;
		}
	}


	private void submitPassword() {

		// A typed value of 123456 becomes the body {"payPassword":"123456"} sent as
		// application/json.
		Map<String, String> params = new HashMap<>();
		params.put("payPassword", tvOriginalPassword.getText().toString());

		JSONObject jsonObject = new JSONObject(params);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

		addDisposable(App.getAppComponent().getModel().verifyPayPassword(body)
				.compose(RxUtils.schedulers())
				.map(new Function<CommonResultBean, CommonResultBean>() {
					@Override
					public CommonResultBean apply(CommonResultBean commonResultBean) throws Exception {
						return commonResultBean;
					}
				})
				.subscribeWith(new DisposableSubscriber<Object>() {

					@Override
					public void onNext(Object o) {
						handleResult((CommonResultBean) o);

					}

					public void handleResult(CommonResultBean data) {


						// Both branches show the server's message, but only code 200 moves on to
						// SetPasswordActivity and closes this screen; any other code leaves the
						// user here to retry.
						if (data.getErrorCode() == 200) {
							ToastUtils.showLong(data.getMessage());

							startActivity(new Intent(OriginalPasswordActivity.this, SetPasswordActivity.class));
							finish();

						} else {

							ToastUtils.showLong(data.getMessage());
						}
					}



					@Override
					public void onError(Throwable e) {

						// Request or parsing failures show the throwable's own message, and the
						// screen stays open.
						ToastUtils.showLong(e.getMessage());

					}

					@Override
					public void onComplete() {

					}
				}));
	}


}
