/*
 * Groups Earnings entries under an incomeMonth. Each entry serves a multi-type list as HEADER 1 or
 * CONTENT 2 through its itemType.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MemberEarningsBean {

    public String incomeMonth;
    public List<Earnings> list;

    public static class Earnings implements MultiItemEntity {

        public long incomeId;
        public String incomeType;
        /**
         * Amount and date are held as long values.
         */
        public long incomeAmount;
        public long incomeDate;
        public int incomeStatus;
        public String incomeGoodsDesc;
        public String incomeDesc;
        public String incomeStatusDesc;
        public String incomeMonth;
        /**
         * Reads 0, which is neither HEADER nor CONTENT, until setItemType is called.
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
