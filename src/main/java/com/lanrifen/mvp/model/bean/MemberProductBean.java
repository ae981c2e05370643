/*
 * Pairs a Pageable with one page of ProductBean entries.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class MemberProductBean {

    public Pageable pageable;
    public List<ProductBean> list;

}
