package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Hot search words. hotFlag 1 opens turnUrl, 18 loads the goods in cids, anything else searches
 * the word.
 */
public class SearchHotBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goodsName;
        private String turnUrl;
        private int hotFlag;
        /**
         * Read only for hotFlag 18. The elements are Long, so ids beyond the int range still fit.
         */
        private List<Long> cids;

        public String getGoodsName() {
            return goodsName;
        }

        public String getTurnUrl() {
            return turnUrl;
        }

        public int getHotFlag() {
            return hotFlag;
        }

        public List<Long> getCids() {
            return cids;
        }
    }
}
