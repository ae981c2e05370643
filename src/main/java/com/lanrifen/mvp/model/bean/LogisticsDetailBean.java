/*
 * Holds a carrier's code and name, a current state as a number and a string, an order number, a
 * creation time and a list of delivery entries. Each DeliveryInfosBean implements MultiItemEntity,
 * so a multi-type list adapter picks its layout from getItemType.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LogisticsDetailBean {

    public String companyCode;
    public String companyName;
    public int currentState;
    public String currentStateStr;
    public String orderNum;
    public long createTime;
    public List<DeliveryInfosBean> deliveryInfos;

    public static class DeliveryInfosBean implements MultiItemEntity {

        public String context;
        public int status;
        public String statusStr;
        public long time;
        /**
         * Reads 0, which is neither HEADER nor CONTENT, unless setItemType is called.
         */
        private int itemType;


        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public static final int HEADER = 1;
        public static final int CONTENT = 2;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
