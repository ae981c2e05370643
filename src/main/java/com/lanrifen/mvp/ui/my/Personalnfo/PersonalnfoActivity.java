/*
 * Shows the signed-in user's profile screen and saves each edited field to the server one field at
 * a time. initViews fills the rows from the user stored in SharedPrefs, builds the gender,
 * profession and area pickers, subscribes to head-image events, and starts fetching an OSS token
 * and the profession list. Each picker or result handler builds a small JSON body and passes it,
 * with a key, to uploadUserInfo. On success, uploadUserInfo copies just that one field into the
 * stored user. The avatar path runs from the permission request through the image picker and
 * onActivityResult to ossUploader, while a separate RxBus subscription turns each HeadImageEvent
 * label into the URL that is saved.
 */
package com.lanrifen.mvp.ui.my.Personalnfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.app.AppConfig;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.HeadImageEvent;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.OssTokenBean;
import com.lanrifen.mvp.model.bean.ProfessionBean;
import com.lanrifen.service.OssImageUploader;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.CityPicker;
import com.lanrifen.widget.Placeholder;
import com.lanrifen.widget.ResponseObserver;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * <p>我的-个人资料</p>
 */

public class PersonalnfoActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.rl_nickename)
    RelativeLayout rlNickename;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.rl_occupation)
    RelativeLayout rlOccupation;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_no_set)
    TextView tvNoSet;

    /**
     * Replaced in onActivityResult by the picker's result list; handleHeadImage reads item 0 of it
     * to show the chosen file locally.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Null until the first OSS token request succeeds; onActivityResult checks for null before
     * uploading and asks for a new token instead.
     */
    private OssImageUploader ossUploader;
    /**
     * Set in handleToken before createUploader runs, because the credential provider built there
     * reads this field every time it is asked for a token.
     */
    OssTokenBean ossToken;
    /**
     * Created in initViews, so it must not be used before then; the birthday picker formats its
     * chosen date with it as year-month-day with zero-padded month and day.
     */
    SimpleDateFormat dateFormat;
    /**
     * Holds the token most recently built by the credential provider in createUploader.
     */
    OSSFederationToken federationToken;
    private Placeholder placeholder;
    private Activity activityRef;
    /**
     * Index 0 is 男 and index 1 is 女; the gender picker's selected index reads straight from this
     * list, while the server and stored user use 1 and 2.
     */
    private ArrayList<String> genderList = new ArrayList<>();
    private OptionsPickerView genderPicker;
    /**
     * Handed to professionPicker in initProfessionPicker while it may still be empty; entries are
     * appended later, in server order, when getProfessions returns.
     */
    private ArrayList<String> professionList = new ArrayList<>();
    private OptionsPickerView professionPicker;
    CityPicker cityPicker;
    private ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> districtOptions = new ArrayList<>();
    /**
     * These six fields hold the last selection from the city picker and are read again in
     * handleResult for the key "area", so they must be set before that upload succeeds.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String districtName;
    private String districtCode;
    /**
     * Built in handleHeadImage and read in handleResult for the key "headerImage" to store the new
     * head image in the saved user.
     */
    private String headImageUrl;

    /**
     * Compared against stored values in initViews, so that a null or blank value leaves a row as
     * the layout defines it.
     */
    private String empty = "";
    /**
     * The saved user, read again in handleResult before one field is changed and saved back, so
     * that what other screens saved since (the nickname) stays.
     */
    LoginResultBean loginResult = SharedPrefs.getUser();

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_personalnfo;
    }

    @Override
    protected void initViews() {
        // Keeps a reference to this screen.
        activityRef = this;
        titleLayout.setTitle("个人资料").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Runs first so that cityPicker exists before the area row can be tapped.
        initCityPicker();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Reads the nickname from a fresh SharedPrefs.getUser() rather than from loginResult; a
        // null or empty nickname leaves the row's text as laid out.
        if (SharedPrefs.getUser().getUser().getNickName() != null && !SharedPrefs.getUser().getUser().getNickName().equals(empty)){
            tvNickName.setText(SharedPrefs.getUser().getUser().getNickName());
        }

        // Loads the stored head image URL, cropped to a circle, and shows the placeholder drawable
        // until it arrives.
        Glide.with(this).load(loginResult.getUser().getHeadImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.user_center_icon_twolittlebigrab).into(ivIcon);

        // The area row is filled only when a province name is stored; it shows province, city and
        // district on three lines, the same layout onSelected writes, and clears tvNoSet.
        if (loginResult.getUser().getProvinceName() != null && !loginResult.getUser().getProvinceName().equals(empty)) {
            tvArea.setText(loginResult.getUser().getProvinceName() + "\n" + loginResult.getUser().getCityName() + "\n" + loginResult.getUser().getDistrictName());
            tvNoSet.setText("");
        }
        if (loginResult.getUser().getBirth() != null && !loginResult.getUser().getBirth().equals(empty)) {
            tvBirthday.setText(loginResult.getUser().getBirth());
        }
        if (loginResult.getUser().getProfession() != null && !loginResult.getUser().getProfession().equals(empty)){
            tvProfession.setText(loginResult.getUser().getProfession());
        }
        // Stored sex 1 shows 男 and 2 shows 女; any other value leaves the row unchanged.
        if (loginResult.getUser().getSex()==1){
            tvGender.setText("男");
        }else if (loginResult.getUser().getSex()==2){
            tvGender.setText("女");
        }

        observeHeadImage();

        initGenderPicker();

        initProfessionPicker();

        // Starts the token request; ossUploader exists only after it succeeds, so an avatar picked
        // before then is not uploaded.
        initOssUploader();

        // Fetches the profession names for the profession picker; each ListBean's
        // professionMessage is appended to professionList in the order the server returns it.
        addDisposable(App.getAppComponent().getModel().getProfessions()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver() {

                    @Override
                    public void onNext(Object o) {
                        ProfessionBean professionBean = (ProfessionBean) o;
                        fillProfessions(professionBean);
                    }

                    public void fillProfessions(ProfessionBean professionBean) {
                        List<ProfessionBean.ListBean> list = professionBean.getList();
                        for (int i = 0; i < list.size(); i++) {
                            professionList.add(list.get(i).getProfessionMessage());
                        }
                    }
                }));
    }

    public void observeHeadImage() {
        // Listens on RxBus for HeadImageEvent for as long as this disposable lives; errors and
        // completion are ignored.
        addDisposable(RxBus.getDefault().toObservable(HeadImageEvent.class).compose(RxUtils.schedulers()).subscribeWith(new DisposableSubscriber() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object event) {
                handleHeadImage((HeadImageEvent) event);
            }

            public void handleHeadImage(HeadImageEvent event) {
                // The event's label is used as the path after the OSS URL prefix, so a label
                // "a/b.jpg" gives OSS_URL_PREFIX + "a/b.jpg" as the URL sent and later saved.
                String headImgPath = event.getLabel();
                headImageUrl = AppConfig.OSS_URL_PREFIX + headImgPath;
                Map<String, Object> params = new HashMap<>();
                params.put("headerImage",headImageUrl);
                JSONObject jsonObject = new JSONObject(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                // The key "headerImage" makes handleResult store headImageUrl once the server
                // accepts it.
                uploadUserInfo("headerImage",requestBody);

                // Shows the first picked local file instead of downloading the new URL; if nothing
                // has been picked, the current image stays.
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    Glide.with(PersonalnfoActivity.this).load(Uri.fromFile(new File(selectedMedia.get(0).getPath()))).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.brand_img_icon).into(ivIcon);
                }
            }
        }));
    }

    /**
     * requestEachCombined emits one Permission result covering both camera and storage.
     */
    private void requestCameraPermission() {
        addDisposable(new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // One combined result: the picker opens only when every permission is granted.
                        Permission permission = (Permission) o;
                        handlePermission(permission);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        if (permission.granted) {
                            openImagePicker();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                        }
                    }
                }));
    }

    /**
     * A single click handler serves all six rows, and each case starts the editor for its own
     * field.
     */
    @OnClick({R.id.rl_icon, R.id.rl_nickename, R.id.rl_gender, R.id.rl_birthday, R.id.rl_area, R.id.rl_occupation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                requestCameraPermission();

                break;

            case R.id.rl_nickename:
                //修改昵称
                Intent intent = new Intent(PersonalnfoActivity.this, NickNameActivity.class);
                // Passes the nickname currently shown; request code 0 is matched by case 0 in
                // onActivityResult.
                intent.putExtra("nickName",tvNickName.getText().toString());
                startActivityForResult(intent, 0);
                break;

            case R.id.rl_gender:
                genderPicker.show();
                break;

            case R.id.rl_birthday:

                // A new time picker is built on each tap, so it does not keep the last chosen
                // date.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The formatted date goes to tvBirthday first; the request body and,
                        // later, handleResult both read the birthday back from that text view.
                        String time = dateFormat.format(date);
                        tvBirthday.setText(time);

                        Map<String, Object> params = new HashMap<>();
                        params.put("birth",tvBirthday.getText().toString());
                        JSONObject jsonObject = new JSONObject(params);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                        uploadUserInfo("birth",requestBody);

                    }
                }).build()
                        .show();
                break;

            case R.id.rl_area:
                // If tvArea still reads 未设置, no area has been written by initViews or onSelected,
                // so the picker opens at its default; otherwise showPicker is used.
                if ("未设置".equals(tvArea.getText().toString())) {
                    cityPicker.showDefaultPicker();
                } else {
                    cityPicker.showPicker();
                }
                break;

            case R.id.rl_occupation:
                professionPicker.show();

                break;

            default:
                break;
        }
    }

    /**
     * Called once from initViews; calling it again would append 男 and 女 to genderList a second
     * time.
     */
    private void initGenderPicker() {
        genderList.add("男");
        genderList.add("女");

        genderPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = genderList.get(options1);
                tvGender.setText(tx);
                
                Map<String, Object> params = new HashMap<>();
                // The sex value is taken from the text just set: 男 sends "1" and anything else
                // sends "2".
                if (tvGender.getText().toString().equals("男")){
                    params.put("sex","1");
                }else{
                    params.put("sex","2");
                }

                JSONObject jsonObject = new JSONObject(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                uploadUserInfo("sex",requestBody);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setTitleColor(Color.LTGRAY)
                .setTextColorCenter(Color.LTGRAY)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                    }
                })
                .build();

        // Given a single list, the picker shows one column.
        genderPicker.setPicker(genderList);
    }

    /**
     * Builds the profession picker over professionList, which fills asynchronously; picking sends
     * the chosen name under the key "profession".
     */
    private void initProfessionPicker() {
        professionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = professionList.get(options1);
                tvProfession.setText(tx);

                Map<String, Object> params = new HashMap<>();
                params.put("profession",tvProfession.getText().toString());

                JSONObject jsonObject = new JSONObject(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                uploadUserInfo("profession",requestBody);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setTitleColor(Color.LTGRAY)
                .setTextColorCenter(Color.LTGRAY)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                    }
                })
                .build();

        professionPicker.setPicker(professionList);
    }

    private void initCityPicker() {
        // Loads the province data before the picker is created and configured.
        CityListLoader.getInstance().loadProData(this);
        cityPicker = new CityPicker();
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.init(this);
        // On a selection, the six area fields are stored, the row is shown, and all of them are
        // sent in one request.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                provinceName = province.getName();
                provinceCode = province.getId();
                cityName = city.getName();
                cityCode = city.getId();
                districtName = district.getName();
                districtCode = district.getId();
                // Uses the same three-line layout as initViews, so both paths display the area
                // alike.
                tvArea.setText(provinceName  + "\n" + cityName + "\n" + districtName);
                tvNoSet.setText("");

                Map<String, Object> params = new HashMap<>();
                params.put("provinceName",provinceName);
                params.put("provinceCode",provinceCode);
                params.put("cityName",cityName);
                params.put("cityCode",cityCode);
                params.put("districtName",districtName);
                params.put("districtCode",districtCode);
                // The body also carries the current profession text, but the key "area" makes
                // handleResult store only the six area fields.
                params.put("profession",tvProfession.getText().toString());

                JSONObject jsonObject = new JSONObject(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                uploadUserInfo("area",requestBody);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sends the body unchanged through updateUserInfo; the key is not sent and is used only on
     * success to decide which stored field is updated.
     */
    private void uploadUserInfo(String key,RequestBody requestBody) {
        addDisposable(App.getAppComponent().getModel().updateUserInfo(requestBody)
                .compose(RxUtils.schedulers())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The map step only casts the response to CommonResultBean and returns it.
                        CommonResultBean base = (CommonResultBean) o;
                        return toResult(base);
                    }

                    public CommonResultBean toResult(CommonResultBean base) {
                        return base;
                    }
                })
                .subscribeWith(new ResponseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        CommonResultBean base = (CommonResultBean) o;
                        handleResult(base);
                    }

                    public void handleResult(CommonResultBean base) {
                        // Every result that reaches onNext shows the toast, even when the key
                        // matches no branch below.
                        ToastUtils.showLong("修改成功！");
                        // Keys come from the callers in this class: headerImage, birth, sex, area
                        // and profession; each branch sets only its own fields before saveUser.
                        loginResult = SharedPrefs.getUser();
                        if (key.equals("headerImage")){
                            loginResult.getUser().setHeadImg(headImageUrl);
                            SharedPrefs.saveUser(loginResult);
                        }else if (key.equals("birth")){
                            loginResult.getUser().setBirth(tvBirthday.getText().toString());
                            SharedPrefs.saveUser(loginResult);
                        }else if(key.equals("sex")){
                            // The stored sex is read from tvGender when the response arrives: 男
                            // becomes 1 and anything else 2, matching the value the picker sent.
                            if (tvGender.getText().toString().equals("男")){
                                loginResult.getUser().setSex(1);
                                SharedPrefs.saveUser(loginResult);
                            }else {
                                loginResult.getUser().setSex(2);
                                SharedPrefs.saveUser(loginResult);
                            }

                        }else if (key.equals("area")){
                            // Copies the last city-picker selection held in the six fields into
                            // the stored user.
                            loginResult.getUser().setProvinceName(provinceName);
                            loginResult.getUser().setProvinceCode(provinceCode);
                            loginResult.getUser().setCityName(cityName);
                            loginResult.getUser().setCityCode(cityCode);
                            loginResult.getUser().setDistrictName(districtName);
                            loginResult.getUser().setDistrictCode(districtCode);
                            SharedPrefs.saveUser(loginResult);
                        }else if (key.equals("profession")) {
                            // The profession is taken from the text view that the picker set
                            // before sending.
                            loginResult.getUser().setProfession(tvProfession.getText().toString());
                            SharedPrefs.saveUser(loginResult);
                        }
                    }
                }));
    }

    /**
     * Opens the gallery for images only, with a camera option and compression, for one picture;
     * the result comes back to onActivityResult under request code 188.
     */
    public void openImagePicker() {
        PictureSelector
                .create(this)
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
                .glideOverride(160,160)
                .isZoomAnim(true)
                .isGif(false)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the nickname screen and 188 from the image picker; other codes
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // data is null when the nickname screen returns without a result; this only
                // updates the shown text and sends nothing.
                if (data != null) {
                    String nickName = data.getStringExtra("nickName");
                    tvNickName.setText(nickName);
                }
                break;
            case 188:
                // 图片选择返回
                if (data == null) return;
                // Replaces selectedMedia so that handleHeadImage later previews this same
                // selection.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // Without an uploader the selection is kept but not uploaded; a new token request
                // starts, and the user must pick again after it succeeds.
                if (ossUploader == null) {
                    ToastUtils.showLong("上传服务未就绪，请稍后重试");
                    initOssUploader();
                    break;
                }
                // Hands the picked list to the uploader together with the tag headImg.
                ossUploader.uploadImage("headImg", selectedMedia);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an OSS client for the given endpoint, with credentials taken from ossToken, and wraps
     * it in an OssImageUploader for the bucket set in AppConfig.
     */
    public OssImageUploader createUploader(String endpoint, String bucketName, Placeholder placeholder) {

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {

            @Override
            public OSSFederationToken getFederationToken() throws ClientException {

                // Copies the four temporary credential values from the current ossToken, so a
                // later handleToken changes what later calls return.
                String tempAccessKeyId = ossToken.getData().getAccessKeyId();
                String tempSecretKeyId = ossToken.getData().getAccessKeySecret();
                String tempSecurityToken = ossToken.getData().getSecurityToken();
                String expiration = ossToken.getData().getExpiration();
                federationToken = new OSSFederationToken(tempAccessKeyId, tempSecretKeyId, tempSecurityToken, expiration);

                return federationToken;

            }

        };

        // Asks the provider once straight away; a ClientException is printed, and the client is
        // still built.
        try {
            credentialProvider.getFederationToken();
        } catch (ClientException clientException) {
            clientException.printStackTrace();
        }

        String ossBucketName = AppConfig.OSS_BUCKET_NAME;

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时
        conf.setSocketTimeout(15000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority()); // the SDK sends no Host header of its own to an IP endpoint

        // getApplicationContext ties the client to the application rather than to this activity.
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        // 创建日志管理实例
        OSSLog.enableLog();

        OssImageUploader uploader = new OssImageUploader(oss, ossBucketName);

        return uploader;
    }

    /**
     * Called from initViews and again from onActivityResult when no uploader exists; each success
     * replaces both ossToken and ossUploader.
     */
    private void initOssUploader() {
        addDisposable(App.getAppComponent().getModel().getOssToken()
                .compose(RxUtils.schedulers())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        OssTokenBean ossTokenBean = (OssTokenBean) o;
                        return toToken(ossTokenBean);
                    }

                    public OssTokenBean toToken(OssTokenBean ossTokenBean) {
                        return ossTokenBean;
                    }
                })
                .subscribeWith(new DisposableSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing else happens, so ossUploader keeps its old value,
                        // which is null on the first attempt.
                        String msg = e.getMessage();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object o) {
                        OssTokenBean ossTokenBean = (OssTokenBean) o;
                        handleToken(ossTokenBean);
                    }

                    public void handleToken(OssTokenBean ossTokenBean) {
                        ossToken = ossTokenBean;
                        // ossToken is set on the line before because createUploader calls the
                        // credential provider at once, and the provider reads that field.
                        ossUploader = createUploader(AppConfig.OSS_ENDPOINT, AppConfig.OSS_BUCKET_NAME, placeholder);
                        String webPath = "http://oss-demo.aliyuncs.com:23450";
                        // The upload path is set right after creation, before onActivityResult can
                        // use the uploader.
                        ossUploader.setUploadPath(webPath);
                    }
                }));
    }
}
