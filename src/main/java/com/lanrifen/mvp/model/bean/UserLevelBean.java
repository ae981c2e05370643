package com.lanrifen.mvp.model.bean;

/**
 * 用户等级
 */
public class UserLevelBean {
    public long userId;
    public int userType; //用户类型:0普通用户 1一级代理 2二级代理 3推广员
    /**
     * userLevel above 0 means a tier-three member, per the note below.
     */
    public int userLevel; //用户等级(> 0说明是三级会员)  1:一级会员，2:二级会员，3:三级会员
}
