/*
 * Keeps the logged-in user's profile: identity (userTempId, mobile), display data (headImg,
 * nickName), personal data (sex, birth, profession), location as name and code at province, city
 * and district level, and account flags such as userType and payPasswordStatus. Most fields have
 * setters so the profile can change in place.
 */
package com.lanrifen.mvp.model.bean;

/**
 * Logged-in user. Kept inside LoginResultBean, which is stored as JSON, so local edits are saved
 * with it.
 */
public class User {

    /**
     * userTempId and mobile have getters but no setters, so they are only read here.
     */
    private String userTempId;
    /**
     * headImg is an image url; a new one is written with setHeadImg.
     */
    private String headImg;
    private String nickName;
    private String mobile;
    /**
     * 1 male, 2 female.
     */
    private int sex;
    /**
     * birth is a String; it keeps whatever format is stored.
     */
    private String birth;
    private String profession;
    /**
     * Each region level keeps a name and a code; only the names can be read through this class.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String districtName;
    private String districtCode;
    /**
     * userLevel and wechatStatus can be set but not read here; userType has both a getter and a
     * setter.
     */
    private int userLevel;
    private int userType;
    private int wechatStatus;
    /**
     * 1 when a pay password is set.
     */
    private int payPasswordStatus;

    public String getUserTempId() {
        return userTempId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Takes 1 or 2 as above; other values are stored without a check.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWechatStatus(int wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public int getPayPasswordStatus() {
        return payPasswordStatus;
    }

    /**
     * Setting 1 makes getPayPasswordStatus report a pay password as set.
     */
    public void setPayPasswordStatus(int payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
    }
}
