/*
 * Wraps one SharedPreferences file held in static state: init opens the file, and every read and
 * write, static or through getInstance, goes to that same preferences field, so init must run
 * first or the field is still null. put stores primitive values by their runtime type, the user
 * and banner objects are stored as Gson JSON strings, and a first-use flag defaults to true.
 */
package com.lanrifen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;

/**
 * SP帮助类
 */
public class SharedPrefs {

    private static SharedPreferences preferences = null;
    private static SharedPrefs instance;
    //默认存放文件名
    private static String defaultSpName = "my_sp";

    private SharedPrefs() {

    }

    /**
     * 初始化，同时初始化默认保存的文件名,
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * 初始化，同时初始化默认保存的文件名,
     */
    public static void init(Context context, String spName) {
        // A null or empty name falls back to "my_sp"; a later init call switches the file used by
        // all later access.
        if (TextUtils.isEmpty(spName)) {
            spName = defaultSpName;
        }
        preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * The instance has no fields of its own, so getInstance only gives access to the shared static
     * preferences.
     */
    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();

                }
            }
        }
        return instance;
    }

    /**
     * 保存在手机里面的基本数值文件
     */
    public void put(String key, Object value) {

        // Dispatch is on the simple class name: a null value throws NullPointerException here, and
        // any other type, such as Double, writes nothing while apply still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = preferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }

        // apply writes to disk asynchronously, while commit in the methods below blocks until the
        // write finishes and returns its result.
        editor.apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }


    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString2(String key, String values) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, values);
        editor.commit();//提交修改
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();//提交修改

    }

    public static LoginResultBean getUser() {
        String str = preferences.getString("spUser", "");
        // With nothing stored, an empty LoginResultBean is returned instead of null, so callers
        // always get an object.
        if (TextUtils.isEmpty(str))
            return new LoginResultBean();
        Gson gson = new Gson();
        LoginResultBean restInfo = gson.fromJson(str, LoginResultBean.class);
        return restInfo;
    }

    public static void saveUser(LoginResultBean restInfo) {
        preferences.edit().putString("spUser", new Gson().toJson(restInfo)).commit();
    }


    public BannerBean getBanner() {
        // Nothing stored yields an empty string, which Gson parses to null, so unlike getUser this
        // can return null.
        String str = preferences.getString("WELCOMEBG", "");
        Gson gson = new Gson();
        BannerBean restInfo = gson.fromJson(str, BannerBean.class);
        return restInfo;
    }

    public void saveBanner(BannerBean bean) {
        preferences.edit().putString("WELCOMEBG", new Gson().toJson(bean)).commit();
    }

    public static boolean isFirstUse() {
        // True until setFirstUse stores a value.
        return preferences.getBoolean("IsFirstUse", true);
    }

    public static void setFirstUse(boolean isFirst) {
        preferences.edit().putBoolean("IsFirstUse", isFirst).commit();
    }
}
