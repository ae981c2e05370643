/*
 * A form screen that creates a new receiving address or edits an existing one, then submits it
 * through the presenter. initViews decides the mode from the "address" extra, fills the form in
 * edit mode and wires a city picker. The picker and the edit-mode prefill both write the same six
 * province, city and district name and code fields that submitAddress later sends. Tapping bt_ok
 * validates the inputs and builds a JSON body for presenter.compileAddress. The presenter reports
 * back through showCompileAddress, which either closes the screen or first sets the address as the
 * default and then closes from onDefaultAddressSet.
 */
package com.lanrifen.mvp.ui.address;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.contract.address.AddressContract;
import com.lanrifen.mvp.presenter.address.AddressPresenterImpl;
import com.lanrifen.mvp.model.bean.CompileAddressBean;
import com.lanrifen.mvp.model.bean.ReceivingAddressListBean;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity<AddressPresenterImpl> implements AddressContract.AddressView {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ib_delete_phone)
    ImageButton ibDeletePhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_receipt_address)
    TextView etReceiptAddress;
    @BindView(R.id.iv_address_area)
    ImageView ivAddressArea;
    @BindView(R.id.rl_address_area)
    RelativeLayout rlAddressArea;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.bt_ok)
    TextView btOk;
    CityPicker cityPicker;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    /**
     * The address being edited. It is null in add mode, and that null also decides whether
     * submitAddress sends an "id".
     */
    ReceivingAddressListBean.DataBean.ListBean address;
    /**
     * These six fields are shared by the edit-mode prefill, the picker callback and submitAddress.
     * In add mode they stay null until the user picks an area.
     */
    private String provinceName;
    private String districtName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String districtCode;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this);

        titleLayout.setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The "address" extra is the Serializable list item that AddressManageActivity passes from
        // its edit action. If it is absent, the screen is in add mode.
        address = (ReceivingAddressListBean.DataBean.ListBean) getIntent().getSerializableExtra("address");
        if (address != null) {
            titleLayout.setTitle("编辑地址");
            etName.setText(address.getReceiverName());
            etPhone.setText(address.getMobilePhone());
            etDetailAddress.setText(address.getDetail());

            provinceName = address.getProvinceName();
            cityName = address.getCityName();
            districtName = address.getDistrictName();
            provinceCode = address.getProvinceCode();
            cityCode = address.getCityCode();
            districtCode = address.getDistrictCode();

            // The three area names are joined with newlines so they show on separate lines, for
            // example "P\nC\nD". The same text is later checked as non-empty before a submit is
            // allowed.
            etReceiptAddress.setText(address.getProvinceName() + "\n" + address.getCityName() + "\n" + address.getDistrictName());
            // Only an isDefault value of exactly 1 ticks the box. Any other value leaves the
            // checkbox as the layout set it.
            if (address.getIsDefault() == 1) {
                checkbox.setChecked(true);
            }
        } else {
            titleLayout.setTitle("添加地址");
            checkbox.setChecked(false);
        }

        // Province data is loaded through the library loader before the picker is created and
        // initialised.
        CityListLoader.getInstance().loadProData(this);
        cityPicker = new CityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                provinceName = province.getName();
                districtName = district.getName();
                provinceCode = province.getId();
                cityName = city.getName();
                cityCode = city.getId();
                districtCode = district.getId();

                etReceiptAddress.setText(province.getName() + "\n" + city.getName() + "\n" + district.getName());
            }

            @Override
            public void onCancel() {

            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initPresenterData() {
        // Injects this activity's dependencies through the activity component. The presenter calls
        // made later in this class rely on this having run.
        getActivityComponent().inject(this);
    }

    @Override
    public void showCompileAddress(CompileAddressBean bean) {
        // A non-null bean shows the "modified" toast, and a null bean shows the "added" toast.
        if (bean!=null) {
            ToastUtils.showLong("修改成功！");
        } else {
            ToastUtils.showLong("添加成功！");
        }
        // If the extra is missing, the default is 0, so only a caller that explicitly passes 200
        // triggers the default-address step.
        int from = getIntent().getIntExtra("it_address_manager_from", 0);
        String bookKey = getIntent().getStringExtra("it_address_manager_bookkey");
        // Caller 200 also makes the saved address the default for bookKey. The screen then closes
        // through onDefaultAddressSet instead of here.
        if (from == 200) {
            presenter.setDefaultAddress(bookKey, bean.getId());
        } else {
            finish();
        }
    }

    @Override
    public void onDefaultAddressSet() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick({R.id.titleLayout, R.id.et_name, R.id.ib_delete_phone, R.id.et_phone, R.id.et_receipt_address, R.id.iv_address_area, R.id.rl_address_area, R.id.et_detail_address, R.id.bt_ok})
    public void onViewClicked(View view) {
        // Clicks on the other bound views match no case and do nothing.
        switch (view.getId()) {
            case R.id.ib_delete_phone:
                etPhone.getText().clear();
                break;
            case R.id.rl_address_area:
                cityPicker.show();
                break;
            case R.id.bt_ok:
                // The checks run in order, and the first one that fails shows its toast and
                // returns, so one tap produces at most one message. For example, a four-character
                // detail address fails the length check of at least 5 even when name and phone are
                // filled.
                if (etName.getText().toString().length() < 1) {
                    ToastUtils.showLong("请输入收货人姓名！");
                    return;
                }
                if (etPhone.getText().toString().length() < 1) {
                    ToastUtils.showLong("请输入手机号！");
                    return;
                }
                if (etDetailAddress.getText().toString().length() < 5) {
                    ToastUtils.showLong("请输入正确的地址！");
                    return;
                }
                if (etReceiptAddress.getText().toString().equals("")) {
                    ToastUtils.showLong("请选择收货地址！");
                    return;
                }
                submitAddress();
                break;
        }
    }

    private void submitAddress() {
        Map<String, Object> map = new HashMap<>();
        // Only edit mode sends "id". In add mode the key is omitted entirely.
        if (address != null) {
            map.put("id", address.getId());
        }
        map.put("receiverName", etName.getText().toString());
        map.put("mobilePhone", etPhone.getText().toString());
        map.put("provinceName", provinceName);
        map.put("provinceCode", provinceCode);
        map.put("cityName", cityName);
        map.put("cityCode", cityCode);
        map.put("districtName", districtName);
        map.put("districtCode", districtCode);
        // The checkbox state is sent as 1 or 0, matching the isDefault value read back in
        // initViews.
        if (checkbox.isChecked()) {
            map.put("isDefault", 1);
        } else {
            map.put("isDefault", 0);
        }
        map.put("postCode", "");
        map.put("detail", etDetailAddress.getText().toString());

        JSONObject jsonObject = new JSONObject(map);
        // The media type carries no charset, so OkHttp encodes the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        presenter.compileAddress(body);
    }

}
