/*
 * Pairs a Pageable with one page of MemberTeamUserBean entries.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class MemberTeamBean {

    public Pageable pageable;
    public List<MemberTeamUserBean> list;

}
