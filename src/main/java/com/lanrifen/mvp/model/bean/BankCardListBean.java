/*
 * Parses the bank-card reply into data.list, one ListBean per card. At the top level only data has
 * a getter, so callers go through getData().getList().
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Bare reply listing the user's bank cards.
 */
public class BankCardListBean {

    private boolean success;
    private int errorCode;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A reply without a list key leaves this null, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int bankId;
            /**
             * The card number is kept as text, so leading zeros and its full length survive
             * parsing, which a numeric field would not keep.
             */
            private String bankCard;
            private String bankImg;
            private String bankName;
            private String cardOwner;
            private String mobile;

            public int getBankId() {
                return bankId;
            }

            public String getBankCard() {
                return bankCard;
            }

            public String getBankImg() {
                return bankImg;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardOwner() {
                return cardOwner;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
