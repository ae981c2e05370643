/*
 * Holds what a share screen shows for one goods: title and content text, a link, a goods picture,
 * the share count, the amount in deductMoney, and either pictures in picInfo or a video in
 * videoUrls with its cover.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Share material of a product: text, pictures or a video. deductMoney is in fen.
 */
public class ProductShareBean {

    private String title;
    private String content;
    private String shareUrl;
    private int shareCount;
    private String goodsPicUrl;
    /**
     * In fen: 500 means 5.00 yuan.
     */
    private long deductMoney;
    /**
     * A single String, not a list.
     */
    private String videoUrls;
    /**
     * Cover image url of the video.
     */
    private String videoFormat;
    private List<PicInfoBean> picInfo;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public long getDeductMoney() {
        return deductMoney;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public List<PicInfoBean> getPicInfo() {
        return picInfo;
    }

    /**
     * One share picture with its size; width and high give the aspect ratio, so width 750 with
     * high 1000 is 3:4.
     */
    public static class PicInfoBean {
        private String picUrl;
        private int width;
        private int high;

        public String getPicUrl() {
            return picUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHigh() {
            return high;
        }
    }
}
