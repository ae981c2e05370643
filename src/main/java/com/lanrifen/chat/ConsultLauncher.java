/*
 * Opens the Unicorn customer-service chat and reports the signed-in user to it. openConsultService
 * fills a ConsultSource with the target group, staff member and product detail. It then stores a
 * freshly built UICustomization on the options object held by App, and only after that opens the
 * service screen. setUserInfo turns name, phone and avatar into a JSON array of key/value items
 * through NameValue and Gson, and passes it with the user id to Unicorn. clearCache hands straight
 * to Unicorn.
 */
package com.lanrifen.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.lanrifen.app.App;
import com.lanrifen.mvp.model.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ConsultLauncher {

    /**
     * @param groupId    分组ID
     * @param staffId    客服ID
     * @param detailInfo 需要给客服看到的详细信息
     */
    public static void openConsultService(Context context, String groupId, String staffId, ProductDetail detailInfo) {
        // groupId and staffId select which group or staff member receives the session; the third
        // constructor argument is passed as null.
        ConsultSource consultSource = new ConsultSource(groupId, staffId, null);
        // prompt->设置连接客服成功的提示语
        consultSource.prompt = "连接客服成功的提示语";
        // 设置指定客服的名字与欢迎语
        consultSource.vipStaffName = "客服的的名字";
        consultSource.vipStaffWelcomeMsg = "客服的欢迎语";
        consultSource.productDetail = detailInfo;
        // 设置Unicorn的个性化信息
        App.getInstance().getYsfOptions().uiCustomization = buildUiCustomization();
        // openServiceActivity runs only after the new customization is stored on App's shared
        // options, so the screen it opens uses it; because the customization is rebuilt on each
        // call, the avatar matches the current user.
        Unicorn.openServiceActivity(context, "在线客服", consultSource);
    }

    /**
     * Reads the current user's head image every time it is called; every other field is set to a
     * fixed value.
     */
    private static UICustomization buildUiCustomization() {
        UICustomization uiCustomization = new UICustomization();
        // 0：圆角；1：直角。
        uiCustomization.avatarShape = 0;
        // 是否隐藏左侧客服头像
        uiCustomization.hideLeftAvatar = false;
        // 是否隐藏右侧用户头像
        uiCustomization.hideRightAvatar = false;
        // 标题是否居中
        uiCustomization.titleCenter = true;
        // 是否隐藏语音按钮
        uiCustomization.hideAudio = false;
        // 是否隐藏机器人情况下的语音按钮
        uiCustomization.hideAudioWithRobot = false;
        // 是否隐藏表情按钮
        uiCustomization.hideEmoji = false;
        // 标题栏显示模式
        uiCustomization.titleBarStyle = 0;
        // 收起输入法
        uiCustomization.hideKeyboardOnEnterConsult = true;
        // 自定义的右侧用户头像
        uiCustomization.rightAvatar = UserManager.getInstance().getHeadImage();

        return uiCustomization;
    }

    /**
     * @param user_id       当前用户的唯一标识
     * @param real_name     姓名
     * @param mobile_phone  电话号码
     * @param avatar_url    自定义的用户头像url
     */
    public static void setUserInfo(String user_id, String real_name, String mobile_phone, String avatar_url) {
        YSFUserInfo userInfo = new YSFUserInfo();
        // 此处为第三方为当前用户指定的唯一标识
        userInfo.userId = user_id;
        // For ("a", "b", "c") data becomes
        // [{"key":"real_name","value":"a"},{"key":"mobile_phone","value":"b"},{"key":"avatar","value":"c"}].
        userInfo.data = buildUserInfoJson(real_name, mobile_phone, avatar_url);
        Unicorn.setUserInfo(userInfo);
    }

    private static String buildUserInfoJson(String real_name, String mobile_phone, String avatar_url) {
        List<NameValue> list = new ArrayList<>();
        NameValue member1 = new NameValue("real_name", real_name);
        NameValue member2 = new NameValue("mobile_phone", mobile_phone);
        NameValue member3 = new NameValue("avatar", avatar_url);

        list.add(member1);
        list.add(member2);
        list.add(member3);

        // The list order fixes the array order; with Gson's default settings null fields are
        // dropped, so a null phone yields {"key":"mobile_phone"} with no value.
        return new Gson().toJson(list);
    }

    public static void clearCache(){
        Unicorn.clearCache();
    }
}
