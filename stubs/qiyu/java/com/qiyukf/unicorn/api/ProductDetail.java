/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

/**
 * Goods card sent into a consultation.
 */
public class ProductDetail {

    private final String title;
    private final String picture;
    private final String desc;
    private final String note;
    private final String url;
    private final int show;
    private final boolean alwaysSend;

    private ProductDetail(Builder builder) {
        title = builder.title;
        picture = builder.picture;
        desc = builder.desc;
        note = builder.note;
        url = builder.url;
        show = builder.show;
        alwaysSend = builder.alwaysSend;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getDesc() {
        return desc;
    }

    public String getNote() {
        return note;
    }

    public String getUrl() {
        return url;
    }

    public int getShow() {
        return show;
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    public static class Builder {

        private String title;
        private String picture;
        private String desc;
        private String note;
        private String url;
        private int show;
        private boolean alwaysSend;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setShow(int show) {
            this.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            this.alwaysSend = alwaysSend;
            return this;
        }

        public ProductDetail create() {
            return new ProductDetail(this);
        }

        /** Same as create(). */
        public ProductDetail build() {
            return create();
        }
    }
}
