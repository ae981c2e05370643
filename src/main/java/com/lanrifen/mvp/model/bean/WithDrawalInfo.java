/*
 * Withdrawal page data: the selected bank card's number, name, image and id, the available cash
 * amount as a long, and a list of all cards.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * 提现信息
 */
public class WithDrawalInfo {

    public String bankCardNO;
    public String bankName;
    public String bankImage;
    public long bankId;
    public long availableCashAmount;

    public List<CardVOListBean> cardVOList;

    public static class CardVOListBean {
        public long id;
        public long userId;
        public String bankName;
        public String bankImage;
        public String bankCard;
        public String reservedMobile;

        public boolean isCheck = false;
    }
}
