/*
 * Row of a cash-out list that is either a month header or a content entry, chosen by itemType and
 * matched against HEADER and CONTENT.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Cash implements MultiItemEntity {
    public static final int HEADER = 1; //头部
    public static final int CONTENT = 2;// 内容

    public String month;
    public long amoumt;
    public long cashOutDate;
    public String cashDesc;
    public int success;

    /**
     * Starts at 0, which matches neither HEADER nor CONTENT until setItemType is called.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
