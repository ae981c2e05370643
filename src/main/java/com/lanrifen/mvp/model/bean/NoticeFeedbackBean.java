/*
 * Parses one page of feedback notices into ListBean entries, with pageable to locate the page;
 * each entry holds text fields, a time string, an avatar and attached images.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * One page of feedback notices: the user's feedback and the reply.
 */
public class NoticeFeedbackBean {

    private List<ListBean> list;
    /**
     * The top-level PageableBean, not the nested subtype that MarketingBrandSaleBean declares.
     */
    private PageableBean pageable;

    public List<ListBean> getList() {
        return list;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String message;
        /**
         * The time is kept as a string, so it is shown as sent, not parsed into a date here.
         */
        private String dateTime;
        private String headImg;
        /**
         * Null when the entry has no imgs key, so check it before binding the images.
         */
        private List<String> imgs;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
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

        public List<String> getImgs() {
            return imgs;
        }
    }
}
