/*
 * Holds one team member's id, level, two long timestamps, level and nick names, image and an int
 * direct value.
 */
package com.lanrifen.mvp.model.bean;

public class MemberTeamUserBean {

    public long userId;
    public int userLevel;
    public long promoteTime;
    public long joinTime;
    public String levelName;
    public String nickName;
    public String headImage;
    public int direct;

}
