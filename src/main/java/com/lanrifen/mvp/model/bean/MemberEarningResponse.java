/*
 * Pairs a Pageable page description with one page of MemberEarningsBean groups.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class MemberEarningResponse {

    public Pageable pageable;
    public List<MemberEarningsBean> list;


}
