/*
 * A titled row that carries either a text desc or a promotion list, depending on which constructor
 * is used; the other field stays null.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class TeamDetailMapBean {
    public String title;
    public String desc;
    public List<TeamDetailBean.PromotionVO> promotionVOList;

    public TeamDetailMapBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public TeamDetailMapBean(String title, List<TeamDetailBean.PromotionVO> promotionVOList) {
        this.title = title;
        this.promotionVOList = promotionVOList;
    }
}
