package com.lanrifen.mvp.model.bean;

/**
 * Paging info of a list reply, with getters (same keys as Pageable).
 */
public class PageableBean {

    /**
     * Every count reads 0 when the reply leaves it out. pageNum is taken as sent and is not worked
     * out from offset.
     */
    private int offset;
    private int pages;
    private int total;
    private int pageNum;
    private int pageSize;

    public int getOffset() {
        return offset;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
