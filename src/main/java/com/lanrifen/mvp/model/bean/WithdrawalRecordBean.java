/*
 * Holds one page of withdrawal records grouped under month strings, with paging kept in Pageable.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordBean {

    public List<ListBean> list;
    public Pageable pageable;

    public static class ListBean {
        public String month;

        public List<Cash> list;
    }

}
