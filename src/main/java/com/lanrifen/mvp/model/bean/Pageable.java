/*
 * Paging data: offset, page count, total, and page number and size, all as ints.
 */
package com.lanrifen.mvp.model.bean;

public class Pageable {
    public int offset;
    public int pages;
    public int total;
    public int pageNum;
    public int pageSize;
}
