/*
 * Real-name verification screen: the user types a name and ID number, picks a photo of each ID
 * card side, and submits them. Photos go to OSS through an OssImageUploader built from a token
 * that fetchOssToken requests during initViews. selectImage records the side and opens the picker.
 * onActivityResult previews the pick and starts the upload, and completions come back as
 * IdCardImageUploadedEvent on RxBus, where subscribeUploadEvents records each URL and flag. The
 * submit button becomes clickable only when both fields are filled and both flags are set; it then
 * posts the form and, on success, broadcasts AuthenticationUpdatedEvent and closes. When launched
 * with a "states" extra other than "0", loadAuthenticationInfo shows the stored record and locks
 * the form according to its status.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.Observer;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.app.AppConfig;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.event.AuthenticationUpdatedEvent;
import com.lanrifen.mvp.model.event.IdCardImageUploadedEvent;
import com.lanrifen.mvp.model.bean.AuthenticationInfoBean;
import com.lanrifen.mvp.model.bean.OssTokenBean;
import com.lanrifen.service.OssImageUploader;
import com.lanrifen.widget.Placeholder;
import com.lanrifen.widget.ResponseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RealAuthenticationActivity extends SimpleActivity {


	/**
	 * Replaced by each picker result; only the first entry is previewed, but the whole list is
	 * passed to the uploader.
	 */
	public List<LocalMedia> selectedMedia = new ArrayList<>();
	/**
	 * "1" or "2", set by selectImage; it tells the picker's result and the upload's path which card
	 * side the latest pick belongs to.
	 */
	String imageSide;

	/**
	 * Must be assigned before createOssService runs, because the credential provider reads it
	 * straight away.
	 */
	OssTokenBean ossToken;
	OSSFederationToken ossCredentials;
	/**
	 * requestBody, jsonBody and params are rebuilt on every OK click and read by
	 * submitAuthentication right after.
	 */
	RequestBody requestBody;
	JSONObject jsonBody;
	Map<String, Object> params;
	/**
	 * Your OSS Image Url
	 */
	String frontImageUrl;
	String backImageUrl;

	@BindView(R.id.tv_status)
	TextView tvStatus;

	@BindView(R.id.titleLayout)
	BaseTitle titleLayout;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_IDCard)
	EditText etIDCard;
	@BindView(R.id.tv_IDCardFrontImg)
	ImageView tvIDCardFrontImg;
	@BindView(R.id.tv_IDCardBackImg)
	ImageView tvIDCardBackImg;
	@BindView(R.id.bt_ok)
	Button btOk;
	@BindView(R.id.output_info)
	TextView textView;
	@BindView(R.id.bar)
	ProgressBar bar;
	@BindView(R.id.imageView)
	ImageView imageView;
	private OssImageUploader ossService;
	private Placeholder loadingDialog2;
	private Activity activity2;
	/**
	 * Set only by handleUpload and never reset here, so once both are true, only the two text
	 * fields decide whether submit can be pressed.
	 */
	private boolean frontUploaded;
	private boolean backUploaded;
	private String placeholder = "";


	/**
	 * Starts the screen without a "states" extra, so it opens as an empty form and loads no stored
	 * record.
	 */
	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, RealAuthenticationActivity.class));

	}

	@Override
	protected int getLayoutId2() {
		return R.layout.activity_real_authentication;
	}

	@Override
	protected void initViews() {


		activity2 = this;

		titleLayout.setTitle("实名认证").setLeftBackListener(new BaseTitle.LeftBackListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});

		// A missing extra or "0" gives an empty form; any other value shows the status label and
		// loads the saved record.
		String states = getIntent().getStringExtra("states");

		// Clickability, not the enabled state, gates submission; the watchers and handleUpload
		// later switch it on when every input is ready.
		btOk.setClickable(false);
		btOk.setText("提交");
		if (states != null) {
			if (!states.equals("0")) {
				//认证信息查看 状态1成功2审核中3失败
				tvStatus.setVisibility(View.VISIBLE);
				loadAuthenticationInfo();
			}
		}

		// The event subscription is made before any pick can start an upload, and the token
		// request starts at once so the uploader is likely ready by the first pick.
		subscribeUploadEvents();
		fetchOssToken();
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// All four conditions must hold: name not empty, both flags set, and ID number not
				// empty. If the name is typed before the uploads finish, the button stays grey
				// until handleUpload rechecks.
				if (!TextUtils.isEmpty(s) && frontUploaded && backUploaded && !TextUtils.isEmpty(etIDCard.getText().toString())) {
					btOk.setBackground(getDrawable(R.drawable.shape_verification));
					btOk.setClickable(true);
				} else {
					btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));
					btOk.setClickable(false);
				}
			}
		});
		etIDCard.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {


				// Same rule as the name watcher, with the roles of the two fields swapped, so
				// editing either field re-evaluates the button.
				if (!TextUtils.isEmpty(s) && frontUploaded && backUploaded && !TextUtils.isEmpty(etName.getText().toString())) {
					btOk.setBackground(getDrawable(R.drawable.shape_verification));
					btOk.setClickable(true);
				} else {
					btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));
					btOk.setClickable(false);
				}
			}
		});

		// If storage permission is granted, the picker's cached files are cleared; if it is
		// denied, a toast explains the permission is needed.
		new RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if (aBoolean) {
					PictureFileUtils.deleteCacheDirFile(RealAuthenticationActivity.this);
				} else {
					Toast.makeText(RealAuthenticationActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});


	}


	/**
	 * 订阅通知事件
	 */
	public void subscribeUploadEvents() {
		addDisposable(RxBus.getDefault().toObservable(IdCardImageUploadedEvent.class)
				.compose(RxUtils.schedulers())
				.subscribeWith(new DisposableSubscriber<IdCardImageUploadedEvent>() {
					@Override
					public void onNext(IdCardImageUploadedEvent o) {
						handleUpload(o);
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}

					public void handleUpload(IdCardImageUploadedEvent event) {
						ToastUtils.showLong("上传成功！");

						// The side is read from the object's path, set when its upload began, so
						// a side picked while another uploads is credited to its own picture.
						// Side "1" is the view clicked as the back image, yet its URL goes to
						// backImageUrl while the flag set is frontUploaded; both flags still end
						// up true only after one upload of each side.
						if (event.getName().startsWith("idCardImg/1/")) {
							frontUploaded = true;
							backImageUrl = AppConfig.OSS_BASE_URL + event.getName();
						} else if (event.getName().startsWith("idCardImg/2/")) {
							backUploaded = true;
							frontImageUrl = AppConfig.OSS_BASE_URL + event.getName();
						}


						// An upload can finish after both fields were typed, so the button is
						// re-checked here too; nothing here greys it out again.
						if (frontUploaded && backUploaded && !TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etIDCard.getText().toString())) {
							btOk.setBackground(getDrawable(R.drawable.shape_verification));
							btOk.setClickable(true);
						}
					}
				}));
	}


	public OssImageUploader createOssService(String endpoint, String bucket, Placeholder dialog) {
		// Builds a fresh federation token from the fields of ossToken whenever the SDK asks for
		// credentials.
		OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
			@Override
			public OSSFederationToken getFederationToken() throws ClientException {
				String ossAccessKeyId = ossToken.getData().getAccessKeyId();
				String ossAccessKeySecret = ossToken.getData().getAccessKeySecret();
				String securityToken2 = ossToken.getData().getSecurityToken();
				String expiration2 = ossToken.getData().getExpiration();
				ossCredentials = new OSSFederationToken(ossAccessKeyId, ossAccessKeySecret, securityToken2, expiration2);
				return ossCredentials;
			}
		};
		try {
			// Called once in advance to fill ossCredentials; a ClientException is only logged, and
			// construction carries on.
			provider.getFederationToken();
		} catch (ClientException e) {
			e.printStackTrace();
		}


		// Whatever bucket is passed in, the configured bucket name is used.
		bucket = AppConfig.OSS_BUCKET_NAME;
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
		conf.setSocketTimeout(15 * 1000); // socket超时，15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
		conf.setIpWithHeader(Uri.parse(endpoint).getAuthority()); // the SDK sends no Host header of its own to an IP endpoint
		OSSClient oss = new OSSClient(getApplicationContext(), endpoint, provider, conf);

		// Turns on the OSS SDK's own logging for every client built here.
		OSSLog.enableLog();
		OssImageUploader ossImageUploader = new OssImageUploader(oss, bucket);
		return ossImageUploader;
	}


	public void selectImage(String flag) {

		imageSide = flag;

		// Opens a single-image picker (minimum and maximum both 1) that allows the camera and
		// compression but no crop; request code 188 is matched in onActivityResult.
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_Sina_style)
				.maxSelectNum(1)
				.minSelectNum(1)
				.selectionMode(2)
				.previewImage(true)
				.previewVideo(false)
				.enablePreviewAudio(false)
				.isCamera(true)
				.synOrAsy(true)
				.enableCrop(false)
				.compress(true)
				.minimumCompressSize(20)
				.isZoomAnim(true)
				.glideOverride(160, 160)
				.isZoomAnim(true)
				.isGif(false)
				.forResult(188);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With a different request code or no returned data, nothing is previewed or uploaded.
		if (requestCode == 188 && data != null) {
			selectedMedia = PictureSelector.obtainMultipleResult(data);
			// Side "1" previews in the back-image view and any other side in the front one,
			// matching the views that call selectImage.
			if (imageSide.equals("1")) {
				tvIDCardBackImg.setImageURI(Uri.fromFile(new File(selectedMedia.get(0).getPath())));
			} else {
				tvIDCardFrontImg.setImageURI(Uri.fromFile(new File(selectedMedia.get(0).getPath())));
			}

			// ossService exists only after fetchOssToken succeeds; a pick made before that asks
			// the user to retry and requests the token again.
			if (ossService == null) {
				ToastUtils.showLong("上传服务未就绪，请稍后重试");
				fetchOssToken();
				return;
			}
			// handleUpload later tells the side from object names that begin idCardImg/1/ or
			// idCardImg/2/.
			ossService.uploadImage("idCardImg/" + imageSide, selectedMedia);
		}
	}

	@OnClick({R.id.bt_ok, R.id.tv_IDCardBackImg, R.id.tv_IDCardFrontImg, R.id.iv_delete_clear_name, R.id.iv_delete_clear_id_card, R.id.titleLayout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_ok:


				// The body has four keys, name, idCard, idCardFrontImg and idCardBackImg, and the
				// two image values are the URLs that handleUpload recorded.
				params = new HashMap<>();
				params.put("name", etName.getText().toString());
				params.put("idCard", etIDCard.getText().toString());
				params.put("idCardFrontImg", frontImageUrl);
				params.put("idCardBackImg", backImageUrl);
				jsonBody = new JSONObject(params);

				requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());

				// Sends the requestBody built just above.
				submitAuthentication();

				break;
			case R.id.tv_IDCardBackImg:
				selectImage("1");
				break;
			case R.id.tv_IDCardFrontImg:
				selectImage("2");
				break;

		}
	}

	private void loadAuthenticationInfo() {
		addDisposable(App.getAppComponent().getModel().getAuthenticationInfo()
				.compose(RxUtils.schedulers())
				.compose(RxUtils.<AuthenticationInfoBean>dataTransformer())
				.subscribeWith(new ResponseObserver<Object>() {
					@Override
					public void onNext(Object o) {
						handleAuthInfo((AuthenticationInfoBean) o);
					}


					public void handleAuthInfo(AuthenticationInfoBean data) {

						//认证信息查看 状态1成功 2审核中 3失败
						if (data.getStatus().equals("1")) {
							etName.setEnabled(false);
							etIDCard.setEnabled(false);
							tvIDCardFrontImg.setClickable(false);
							tvIDCardBackImg.setClickable(false);
							etName.setText(data.getName());
							etIDCard.setText(data.getIdCard());
							tvStatus.setText("审核成功");
							btOk.setVisibility(View.GONE);
							Glide.with(RealAuthenticationActivity.this).load(data.getIdCardFrontImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tvIDCardFrontImg);
							Glide.with(RealAuthenticationActivity.this).load(data.getIdCardBackImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tvIDCardBackImg);
						} else if (data.getStatus().equals("2")) {
							tvStatus.setText("审核中：预计审核2-3个工作日");
							etName.setEnabled(false);
							etIDCard.setEnabled(false);
							etName.setText(data.getName());
							etIDCard.setText(data.getIdCard());
							tvIDCardFrontImg.setClickable(false);
							tvIDCardBackImg.setClickable(false);

							btOk.setClickable(false);
							btOk.setText("审核中");
							btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));

							Glide.with(RealAuthenticationActivity.this).load(data.getIdCardFrontImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tvIDCardFrontImg);
							Glide.with(RealAuthenticationActivity.this).load(data.getIdCardBackImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tvIDCardBackImg);
						} else if (data.getStatus().equals("3")) {

							tvStatus.setText("审核失败：身份证照片和身份证信息不一致身份证身份证信息不一致信息不一致");
							btOk.setText("重新提交审核");
							btOk.setClickable(false);
							btOk.setBackground(getDrawable(R.drawable.btn_bg_normal));
						}


					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				}));
	}


	private void submitAuthentication() {
		addDisposable(App.getAppComponent().getModel().submitAuthentication(requestBody)
				.compose(RxUtils.schedulers())
				.compose(RxUtils.<Object>dataTransformer())
				.subscribeWith(new ResponseObserver<Object>() {
					@Override
					public void onNext(Object o) {
						// Announces the change on RxBus for any other screen that listens, then
						// closes this one.
						RxBus.getDefault().post(new AuthenticationUpdatedEvent());
						ToastUtils.showLong("实名认证信息已提交！");
						finish();
					}


					@Override
					public void onError(Throwable e) {
						// Runs the base observer's error handling, then shows the error message.
						super.onError(e);
						ToastUtils.showLong(e.getMessage());

					}
				}));
	}

	/**
	 * Uploads depend on this token; until it arrives no OSS service exists, and a failure here is
	 * reported to the user.
	 */
	private void fetchOssToken() {

		addDisposable(App.getAppComponent().getModel().getOssToken()
				.compose(RxUtils.schedulers())
				.map(new Function<OssTokenBean, OssTokenBean>() {
					@Override
					public OssTokenBean apply(OssTokenBean ossTokenBean) throws Exception {
						return ossTokenBean;
					}
				})
				.subscribeWith(new DisposableSubscriber<Object>() {
					@Override
					public void onNext(Object o) {
						handleOssToken((OssTokenBean) o);
					}


					public void handleOssToken(OssTokenBean resultBean) {
						// Stored before createOssService runs, because the provider built there
						// reads these credentials immediately.
						ossToken = resultBean;
						// Each successful fetch, including retries from onActivityResult, builds a
						// new uploader that replaces the previous one.
						ossService = createOssService(AppConfig.OSS_ENDPOINT, AppConfig.OSS_BUCKET_NAME, loadingDialog2);
						ossService.setUploadPath("http://oss-demo.aliyuncs.com:23450");
					}

					@Override
					public void onError(Throwable e) {

						ToastUtils.showLong("获取上传凭证失败，请重试");
					}

					@Override
					public void onComplete() {

					}
				}));
	}

}
