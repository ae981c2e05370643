/*
 * Keeps one push switch in shared preferences under key_message_push, 1 for on and 0 for off, and
 * mirrors each change into JPush. Turning the switch off deletes the alias, and turning it on sets
 * the alias from the stored user's temp id. The start state is read before the listener is
 * attached, so the first setChecked call makes no alias request.
 */
package com.lanrifen.mvp.ui.my;

import android.text.TextUtils;
import android.widget.CheckBox;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.util.SharedPrefs;

/**
 * Message settings: one switch for push messages, which reach the user through the push alias set
 * at login.
 */
public class MessageSettingActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initViews() {
        titleLayout.setTitle("消息设置").setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // A missing key reads as 1, so push counts as on until the user first turns it off.
        checkbox.setChecked(SharedPrefs.getInstance().getInt("key_message_push", 1) == 1);
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPrefs.getInstance().put("key_message_push", isChecked ? 1 : 0);
            // Switching off removes the alias, as logging out does; switching on sets it again.
            LoginResultBean loginResult = SharedPrefs.getUser();
            // Turning push off needs no user data; the alias is deleted with sequence 0.
            if (!isChecked) {
                JPushInterface.deleteAlias(activity, 0);
            } else if (loginResult.getUser() != null && !TextUtils.isEmpty(loginResult.getUser().getUserTempId())) {
                // JPush gets the parsed id as the request sequence and the id string as the alias,
                // so the temp id must parse as a decimal int.
                JPushInterface.setAlias(activity, Integer.parseInt(loginResult.getUser().getUserTempId()), loginResult.getUser().getUserTempId());
            }
        });
    }
}
