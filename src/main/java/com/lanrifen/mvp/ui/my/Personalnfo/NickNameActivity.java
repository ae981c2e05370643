/*
 * Lets the user edit a nickname passed in through the "nickName" intent extra and send it to the
 * server. The EditText starts with that value and its length is recorded. A text change that
 * alters the length, or the field gaining focus, shows the complete icon and makes it clickable.
 * Tapping complete rejects an empty field and otherwise posts the text as JSON. On success the
 * cached user is updated and the new name is returned to the caller with RESULT_OK.
 */
package com.lanrifen.mvp.ui.my.Personalnfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NickNameActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.tv_nickName)
    EditText tvNickName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_complete)
    ImageView ivComplete;

    /**
     * Value received from the caller; it is not updated while the user edits.
     */
    String nickName;
    /**
     * Length of the starting text, the only baseline that onTextChanged compares against.
     */
    int nickNameLength;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("更改昵称").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The complete icon starts inert; only the text and focus listeners below make it
        // clickable, and nothing here turns it off again.
        ivComplete.setClickable(false);

        nickName = getIntent().getStringExtra("nickName");
        tvNickName.setText(nickName);
        // Measured from the EditText rather than the extra, so a missing extra gives a length of
        // zero instead of a null dereference.
        nickNameLength = tvNickName.getText().toString().length();

        tvNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newNickNameLength = tvNickName.getText().toString();
                // Only the length is compared. Starting from "abc" (3), typing "abd" keeps 3 and
                // leaves the icon unchanged, while "abcd" (4) enables it. Going back to 3
                // characters does not disable it again.
                if (nickNameLength != newNickNameLength.length()) {
                    ivComplete.setImageResource(R.drawable.user_center_icon_complete);
                    ivComplete.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //输入框获取焦点
        tvNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone enables submitting, even when the text is unchanged; losing focus
                // hides nothing.
                if (hasFocus) {
                    ivClear.setVisibility(View.VISIBLE);

                    ivComplete.setImageResource(R.drawable.user_center_icon_complete);
                    ivComplete.setClickable(true);
                }

            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.iv_complete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing fires onTextChanged, so a non-empty name drops to length 0 and enables
                // the icon. Submitting then hits the empty check.
                tvNickName.getText().clear();
                break;
            case R.id.iv_complete:
                // Only the exact empty string is rejected; names made only of whitespace are still
                // sent.
                if (tvNickName.getText().toString().equals("")) {
                    ToastUtils.showLong("昵称不能为空！");
                } else {
                    submitNickName();
                }
                break;
        }

    }

    private void submitNickName() {
        Map<String, String> createmap = new HashMap<>();
        createmap.put("userNickName", tvNickName.getText().toString());

        // Builds a body such as {"userNickName":"Tom"} from the single map entry.
        JSONObject jsonObject1 = new JSONObject(createmap);

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), jsonObject1.toString());

        // The request is registered through addDisposable and passed through RxUtils.schedulers
        // before the observer receives it.
        addDisposable(App.getAppComponent().getModel().updateNickName(requestBody)
                .compose(RxUtils.<CommonResultBean>schedulers())
                .map(new Function<CommonResultBean, CommonResultBean>() {
                    @Override
                    public CommonResultBean apply(CommonResultBean commonResultBean) throws Exception {
                        return commonResultBean;
                    }
                })
                .subscribeWith(new ResponseObserver<CommonResultBean>() {
                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        // Success is judged by errorCode 200 in the response body, not by the HTTP
                        // status. Any other code shows the server message and keeps the screen
                        // open.
                        if (commonResultBean.getErrorCode() == 200) {
                            ToastUtils.showLong("修改成功！");
                            String msg = commonResultBean.getMessage();

                            // Reads the cached login record, replaces its nickname and writes it
                            // back, so later reads from SharedPrefs see the new name.
                            LoginResultBean loginResultBean = SharedPrefs.getUser();
                            loginResultBean.getUser().setNickName(tvNickName.getText().toString());
                            SharedPrefs.saveUser(loginResultBean);

                            Intent intent = new Intent();
                            // The caller receives the submitted text under the same "nickName" key
                            // it used to pass in the original.
                            intent.putExtra("nickName", tvNickName.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showLong(commonResultBean.getMessage());
                        }
                    }
                }));
    }
}
