/*
 * Keeps the signed-in user's data in SharedPrefs through one lazily created shared instance.
 * Profile edits read the stored LoginResultBean, change one field on its inner user and write the
 * whole bean back, so each save is a read, change and write of the full bean. The token and the
 * region picker positions are stored as plain keyed values. Login state comes only from whether
 * the stored token is empty.
 */
package com.lanrifen.mvp.model;

import android.text.TextUtils;

import com.lanrifen.util.SharedPrefs;
import com.lanrifen.mvp.model.bean.LoginResultBean;

public class UserManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UserManager instance;

    /**
     * Requires a stored login bean that holds a user. The change is persisted only by saving the
     * whole bean back.
     */
    public void saveUserLevel(int userLevel) {
        LoginResultBean loginResultBean = SharedPrefs.getUser();
        loginResultBean.getUser().setUserLevel(userLevel);
        SharedPrefs.saveUser(loginResultBean);
    }

    public void saveWechatStatus(String wechatStatus) {
        LoginResultBean loginResultBean = SharedPrefs.getUser();
        // wechatStatus must be a decimal integer string, e.g. "1" stores 1. Any other text makes
        // parseInt throw NumberFormatException before anything is saved.
        loginResultBean.getUser().setWechatStatus(Integer.parseInt(wechatStatus));
        SharedPrefs.saveUser(loginResultBean);
    }

    public String getHeadImage() {
        LoginResultBean loginResultBean = SharedPrefs.getUser();
        return loginResultBean.getUser().getHeadImg();
    }

    public void saveProvincePosition(int provincePosition) {
        SharedPrefs.getInstance().put("key_provincePosition", provincePosition);
    }

    public int getProvincePosition() {
        // Reads the value stored by saveProvincePosition. The result when nothing was saved
        // depends on SharedPrefs.getInt.
        return SharedPrefs.getInstance().getInt("key_provincePosition");
    }

    public void saveCityPosition(int cityPosition) {
        SharedPrefs.getInstance().put("key_cityPosition", cityPosition);
    }

    public int getCityPosition() {
        return SharedPrefs.getInstance().getInt("key_cityPosition");
    }

    public void saveAreaPosition(int areaPosition) {
        SharedPrefs.getInstance().put("key_areaPosition", areaPosition);
    }

    public int getAreaPosition() {
        return SharedPrefs.getInstance().getInt("key_areaPosition");
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void saveUserType(int userType) {
        LoginResultBean loginResultBean = SharedPrefs.getUser();
        loginResultBean.getUser().setUserType(userType);
        SharedPrefs.saveUser(loginResultBean);
    }

    public int getUserType2() {
        // Returns 0 when no login bean or inner user is stored, so it can be called before login.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null)
            return SharedPrefs.getUser().getUser().getUserType();
        else return 0;
    }

    public boolean isUserTypeOne() {
        // False before login, because getUserType2 then yields 0.
        return (getUserType2() == 1);
    }

    public String getMobile2() {
        return SharedPrefs.getUser().getUser().getMobile();
    }


    public void saveToken(String token) {
        SharedPrefs.getInstance().put("key_token", token);
    }

    public String getToken() {
        // Defaults to an empty string, so isLoggedIn stays false until saveToken stores a
        // non-empty value.
        return SharedPrefs.getInstance().getString("key_token", "");
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isPayPasswordSet () {
        // Status is kept as 1 for set and 0 for not set, the encoding written by
        // savePayPasswordStatus.
        return SharedPrefs.getUser().getUser().getPayPasswordStatus() == 1;
    }

    public void savePayPasswordStatus(boolean isSet) {
        LoginResultBean loginResultBean = SharedPrefs.getUser();
        // true is saved as 1 and false as 0.
        loginResultBean.getUser().setPayPasswordStatus(isSet ? 1 : 0);
        SharedPrefs.saveUser(loginResultBean);
    }
}
