/*
 * One row of a multi-type list for the hot goods screen, with itemType choosing header, title,
 * today goods or tomorrow goods. It keeps the same time fields as TodayExplosionBean's DataBean,
 * but holds a single GoodsDTOBean for today and one for tomorrow instead of lists.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TodayExplosionMapBean implements MultiItemEntity {
    /**
     * The header type is 4 while the title is 1, so the numbers do not follow the order in which
     * the constants are declared.
     */
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TODAY_GOODS = 2;
    public static final int TYPE_TOMORROW_GOODS = 3;

    private long todayStartDate;
    private long todayEndDate;
    private long tomorrowStartDate;
    private String tomorrowTime;
    private GoodsDTOBean todayHotGoodsDTO;
    private GoodsDTOBean tomorrowGoodsDTO;
    /**
     * No constructor sets it, so a new row has type 0, which matches no constant until setItemType
     * is called.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getTodayStartDate() {
        return todayStartDate;
    }

    public void setTodayStartDate(long todayStartDate) {
        this.todayStartDate = todayStartDate;
    }

    public long getTodayEndDate() {
        return todayEndDate;
    }

    public void setTodayEndDate(long todayEndDate) {
        this.todayEndDate = todayEndDate;
    }

    public long getTomorrowStartDate() {
        return tomorrowStartDate;
    }

    public void setTomorrowStartDate(long tomorrowStartDate) {
        this.tomorrowStartDate = tomorrowStartDate;
    }

    public String getTomorrowTime() {
        return tomorrowTime;
    }

    public void setTomorrowTime(String tomorrowTime) {
        this.tomorrowTime = tomorrowTime;
    }

    public GoodsDTOBean getTodayHotGoodsDTO() {
        return todayHotGoodsDTO;
    }

    public void setTodayHotGoodsDTO(GoodsDTOBean todayHotGoodsDTO) {
        this.todayHotGoodsDTO = todayHotGoodsDTO;
    }

    public GoodsDTOBean getTomorrowGoodsDTO() {
        return tomorrowGoodsDTO;
    }

    public void setTomorrowGoodsDTO(GoodsDTOBean tomorrowGoodsDTO) {
        this.tomorrowGoodsDTO = tomorrowGoodsDTO;
    }
}
