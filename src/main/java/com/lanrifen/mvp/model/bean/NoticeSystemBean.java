/*
 * Holds one page of notices as parsed from a reply: the entries in list and the paging state in
 * pageable, which carries the page number, page count and total.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * One page of system or profit notices.
 */
public class NoticeSystemBean {

    private List<ListBean> list;
    private PageableBean pageable;

    public List<ListBean> getList() {
        return list;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    /**
     * One notice row: a title, the message text, its time as the server's string, and an image url
     * in headImg.
     */
    public static class ListBean {
        private String title;
        private String message;
        private String dateTime;
        private String headImg;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
