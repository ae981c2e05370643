/*
 * Lets the user write feedback, attach up to three pictures and submit them. Setup subscribes to
 * ImageUploadedEvent on the bus and then asks the server for an OSS token; the token's arrival
 * builds the uploader. A finished pick comes back through onActivityResult, which uploads only the
 * newly added pictures. Each upload event appends its text as an address to imageUrls and
 * refreshes the grid, and removing a picture drops its address. Submitting posts the content, the
 * contact field, the comma-joined addresses and a network flag as JSON, so only pictures whose
 * event has arrived are sent.
 */
package com.lanrifen.mvp.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.app.AppConfig;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.ImageUploadedEvent;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.OssTokenBean;
import com.lanrifen.mvp.ui.adapter.GridImageAdapter;
import com.lanrifen.mvp.ui.widget.FullyGridLayoutManager;
import com.lanrifen.service.OssImageUploader;
import com.lanrifen.util.NetworkUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.Placeholder;
import com.lanrifen.widget.ResponseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeelBackActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.tv_fell_back)
    EditText tvFellBack;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.count_content)
    TextView countContent;
    @BindView(R.id.tv_phone_count)
    TextView tvPhoneCount;
    /**
     * The pictures shown in the grid and preselected in the picker; onActivityResult replaces this
     * list with the picker's result instead of editing it in place.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Scratch list rebuilt on each pick, holding only the pictures that still need uploading.
     */
    private List<LocalMedia> pendingMedia = new ArrayList<>();
    GridImageAdapter imageAdapter;
    /**
     * Uploaded addresses in the order their events arrived; index i is taken to belong to the i-th
     * picture in the grid, and both onPictureCountChanged and onActivityResult rely on that.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String savePath = "";
    /**
     * Null until loadOssToken's response arrives; onActivityResult checks for this before
     * uploading.
     */
    private OssImageUploader uploader;
    private Placeholder ossConfig;
    /**
     * Latest token response; the credential provider reads its fields each time the OSS client
     * asks for credentials.
     */
    OssTokenBean ossToken;
    /**
     * Overwritten by the credential provider each time it builds credentials.
     */
    OSSFederationToken ossClient;
    /**
     * Passed to the adapter once in initViews; the picker is capped separately by its own
     * maxSelectNum of 3.
     */
    int maxSelectCount = 3;
    int selectedCount;
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_feel_back;
    }

    /**
     * Events are delivered on RxUtils' schedulers. The grid is pointed at the current
     * selectedMedia because onActivityResult replaced the list the adapter held, so newly picked
     * pictures appear once the first upload reports back.
     */
    public void subscribeEvents() {
        addDisposable(RxBus.getDefault().toObservable(ImageUploadedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ImageUploadedEvent event = (ImageUploadedEvent) data;
                        imageAdapter.setMediaList(selectedMedia);
                        imageAdapter.notifyDataSetChanged();
                        // Addresses are matched to pictures only by the order in which events
                        // arrive.
                        String url = event.getText();
                        imageUrls.add(url);
                    }

                    // An error ends this subscription, after which later upload events are not
                    // received.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
    @Override
    protected void initViews() {
        titleLayout.setTitle("").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // Subscribing before the token request means the subscription already exists by the time
        // an uploader can be built.
        subscribeEvents();
        loadOssToken();
        // Four pictures per row, laid out vertically and not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // adapterListener is a field initializer, so it is already set when passed here even
        // though it is declared below.
        imageAdapter = new GridImageAdapter(FeelBackActivity.this, adapterListener);
        imageAdapter.setMediaList(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectCount);
        recyclerView.setAdapter(imageAdapter);
        // A tap previews the whole current selectedMedia list, starting at the tapped position.
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(selectedMedia, position);
            }
        });
        // The limit argument also picks the behaviour: 300 marks the feedback field, which
        // controls the submit button.
        addTextWatcher(tvFellBack, countContent, 300);
        addTextWatcher(tvPhone, tvPhoneCount, 50);
    }
    private GridImageAdapter.OnAddPicClickListener adapterListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectedCount = selectedMedia.size();
            // Passing the current list preselects it in the picker, which is why the result
            // contains the kept pictures as well as the new ones.
            selectImages(selectedMedia);
        }

        @Override
        public void onPictureCountChanged(int position) {
            // A picture still uploading, or whose upload failed, has no address yet.
            if (position < imageUrls.size()) {
                imageUrls.remove(position);
            }
            Log.e("dddddddddddd",""+imageUrls.size());
            maxSelectCount++;

        }
    };
    /**
     * Updates the counter under an edit field on every change. Only i == 300 also toggles submit:
     * non-empty text enables it with the active background, and empty text disables it with the
     * gray one. For example, typing "ab" shows "2/300" and enables submit, and deleting both shows
     * "0/300" and disables it.
     */
    private void addTextWatcher(EditText editText, final TextView textView, int i) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s; both hold the same text during this callback.
                String content = editText.getText().toString();
                if (i==300) {
                    textView.setText(content.length() + "/300");
                    if (content.length() > 0) {
                        btOk.setBackgroundResource(R.drawable.shape_verification);
                        btOk.setEnabled(true);
                    } else {
                        btOk.setBackgroundResource(R.drawable.btn_cor2_gray_color);
                        btOk.setEnabled(false);
                    }
                } else {
                    // Any limit other than 300 shows the length over 50, whatever i was passed.
                    textView.setText(content.length()+"/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 预览图片
     */
    private void previewImage(List<LocalMedia> selectList, int position) {
        LocalMedia media = selectList.get(position);
        String pictureType = media.getPictureType();
        // Only media whose type maps to 1 opens the external preview; other types do nothing.
        switch (PictureMimeType.pictureToVideo(pictureType)) {
            case 1:
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_Sina_style)
                        .openExternalPreview(position,selectList);
                break;
        }
    }
    /**
     * Bound to both text fields and the button, but only the button acts; clicks on the fields
     * fall through.
     */
    @OnClick({R.id.tv_fell_back, R.id.tv_phone, R.id.bt_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_ok) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        HashMap<String,String> map = new HashMap<>();
        map.put("contract",tvPhone.getText().toString());
        // The contact field is added even when empty. Empty content shows a prompt and returns
        // before any request is made.
        if (tvFellBack.getText().toString().equals("")){
            ToastUtils.showLong("请填写意见内容!");
            return;
        }
        map.put("content",tvFellBack.getText().toString());

        // Two addresses become "u1,u2"; with no addresses, TextUtils.join yields an empty string.
        map.put("image",TextUtils.join(",", imageUrls));
        // A network type of 1 is sent as wifi, and every other type sends an empty value.
        if (NetworkUtils.getNetworkType(FeelBackActivity.this)==1){
            map.put("networkType","wifi");
        }else {
            map.put("networkType","");
        }
        // The map becomes the JSON body, so every value is sent as a string.
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        addDisposable(App.getAppComponent().getModel().sendFeedback(body)
                .compose(RxUtils.schedulers())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return (CommonResultBean) o;
                    }
                })
                .subscribeWith(new ResponseObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        CommonResultBean commonResultBean = (CommonResultBean) data;
                        // Only errorCode 200 counts as success and closes the screen; any other
                        // code shows the server's message and keeps the form open for another try.
                        if (commonResultBean.getErrorCode()==200){
                            ToastUtils.showLong("");
                            finish();
                        }else {
                            ToastUtils.showLong(commonResultBean.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * 选择图片
     */
    private void selectImages(List<LocalMedia> selectList) {
        // Request code 188 is the one onActivityResult accepts. The picker caps the selection at
        // three, preselects the given list and writes compressed copies under getSavePath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(3)
                .minSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .synOrAsy(true)
                .enableCrop(false)
                .compress(true)
                .compressSavePath(getSavePath())
                .minimumCompressSize(1)
                .cropCompressQuality(100)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .isZoomAnim(true)
                .isGif(false)
                .selectionMedia(selectList)
                .forResult(188);
    }
    /**
     * 自定义压缩存储地址
     */
    private String getSavePath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        // mkdirs creates the folder when it is missing; the same path is returned whether the
        // folder was created now, already existed or could not be made.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 that carries data is handled; a cancelled pick
        // leaves every list unchanged.
        if (resultCode == RESULT_OK && requestCode == 188 && data!=null) {
            Log.e("ggggggggggg",""+imageUrls.size());
            // uploader exists only after loadOssToken succeeds; a pick made before that asks the
            // user to retry and requests the token again.
            if (uploader == null) {
                ToastUtils.showLong("上传服务未就绪，请稍后重试");
                loadOssToken();
                return;
            }
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // The picker answers with the pictures kept from before and then the new ones; only
            // the new ones are uploaded.
            pendingMedia.clear();
            for (int i=0;i< selectedMedia.size();i++){
                pendingMedia .add(selectedMedia.get(i));
            }
            // Drops one leading picture per recorded address: with 3 pictures returned and 2
            // addresses known, only the third is uploaded.
            for (int i = 0; i< imageUrls.size();i++){
                pendingMedia.remove(0);
            }
            uploader.uploadImageWithFallback("fellback", pendingMedia);
        }
    }
    /**
     * Builds the OSS client from ossToken, so ossToken must be set before this is called. The
     * provider rebuilds credentials from ossToken's fields each time the SDK asks, so replacing
     * ossToken changes the credentials later requests use.
     */
    public OssImageUploader createOssService(String endpoint, String bucketName, Placeholder ossConfig) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken()  throws ClientException{
                String accessKey = ossToken.getData().getAccessKeyId();
                String secretKey = ossToken.getData().getAccessKeySecret();
                String secrityToken = ossToken.getData().getSecurityToken();
                String expires = ossToken.getData().getExpiration();
                ossClient =  new OSSFederationToken(accessKey, secretKey, secrityToken, expires);
                return ossClient;
            }
        };
        // Calling the provider once up front fills ossClient immediately; a ClientException is
        // only printed, and setup continues.
        try {
            credentialProvider.getFederationToken();
        } catch (ClientException e) {
            e.printStackTrace();
        }
        String bk = AppConfig.OSS_BUCKET_NAME;
        ClientConfiguration config = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most five parallel requests and two retries
        // for each failed request.
        config.setConnectionTimeout(15 * 1000);
        config.setSocketTimeout(15 * 1000);
        config.setMaxConcurrentRequest(5);
        config.setMaxErrorRetry(2);
        config.setIpWithHeader(Uri.parse(endpoint).getAuthority()); // the SDK sends no Host header of its own to an IP endpoint
        // The application context keeps the client from holding a reference to this activity.
        OSSClient os = new OSSClient(getApplicationContext(), endpoint, credentialProvider, config);
        OSSLog.enableLog();
        return new OssImageUploader(os, bk);
    }

    /**
     * Requests a fresh token; it is called at setup and again whenever a pick arrives before the
     * uploader exists.
     */
    private void loadOssToken() {
        addDisposable(App.getAppComponent().getModel().getOssToken()
                .compose(RxUtils.schedulers())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return (OssTokenBean) o;
                    }
                })
                .subscribeWith(new DisposableSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {

                        OssTokenBean ossToken1 = (OssTokenBean) data;
                        // Stored before createOssService because the provider reads it during
                        // creation.
                        ossToken = ossToken1;
                        uploader = createOssService(AppConfig.OSS_ENDPOINT, AppConfig.OSS_BUCKET_NAME, ossConfig);
                        uploader.setUploadPath("http://oss-demo.aliyuncs.com:23450");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request leaves uploader as it was; while it is still null, the
                        // next pick shows the retry prompt and asks again.
                        t.getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
