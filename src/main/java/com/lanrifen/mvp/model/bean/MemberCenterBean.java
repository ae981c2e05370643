/*
 * Holds a user profile block, counts of orders in four states and two URLs. All fields are public
 * and read directly.
 */
package com.lanrifen.mvp.model.bean;

public class MemberCenterBean {

    public UserVOBean userVO;
    public int waitPayCount;
    public int waitDeliveryCount;
    public int waitReceiveCount;
    public int postSale;
    public String newbieUrl;
    public String contactUsUrl;

    public static class UserVOBean {

        public int id;
        public String mobile;
        public String headImage;
        public String nickname;
        /**
         * Money amounts are kept as long values, so no decimal conversion happens in this class.
         */
        public long cashableIncome;//可提现的红利
        public int userType;
        public String invitationCode;//邀请码
        public String shareUrl;//分享连接
        public long nextEstimatedEarnings;//下一计算周期收益
        public long thisEstimatedEarnings;//当前时间段预计收益
        public int generalConsultantCount;
        public int directConsultantCount;
        public String shareTitle;
        public String shareDesc;
        public boolean hasPayPassWord;
        public int userLevel;
    }
}
