/*
 * Details of one team member: contact and profile strings, spend and sale totals, level, timing
 * values and invite code, plus a promoteList of level changes, each with a level name and a time.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class TeamDetailBean {

    public long userId;
    public String mobile;
    public String refName;
    public String nickName;
    public String headImage;
    public String remarkWebchat;
    public long allCost;
    public int userLevel;
    public long lastTradeTime;
    public long joinDays;
    public long totalSaleAmount;
    public String inviteCode;
    public List<PromotionVO> promoteList;


    public static class PromotionVO {
        public long userId;
        public String levelName;
        public long growupTime;
    }


}
