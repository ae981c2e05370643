/*
 * Maps the add-to-cart reply so callers can check isSuccess and then read the nested data for the
 * error text and the cart counts.
 */
package com.lanrifen.mvp.model.bean;

/**
 * Bare reply of add-to-cart. An empty data.errorMsg means the goods were added.
 */
public class AddGoodsBean {

    private boolean success;
    private int errorCode;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String errorMsg;
        /**
         * Primitive ints stay 0 when the parser leaves them unset, so a missing quantity or
         * totalCount reads as 0, not null.
         */
        private int quantity;
        private int totalCount;

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
