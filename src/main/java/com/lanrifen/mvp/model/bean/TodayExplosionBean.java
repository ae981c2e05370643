/*
 * Wraps the daily hot goods response in one data object. Its DataBean holds today's start and end
 * times, tomorrow's start time and display text, and two GoodsDTOBean lists for today's and
 * tomorrow's goods.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * 今日爆款
 */
public class TodayExplosionBean {

    /**
     * Null until setData is called, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All fields are private and reached only through getters and setters; the lists are returned
     * as stored, not copied, so a caller editing them changes this bean.
     */
    public static class DataBean {
        private long todayStartDate;
        private long todayEndDate;
        private long tomorrowStartDate;
        /**
         * The other three time values are longs, but this one is a String.
         */
        private String tomorrowTime;
        private List<GoodsDTOBean> todayHotGoodsDTOList;
        private List<GoodsDTOBean> tomorrowGoodsDTOList;

        public long getTodayStartDate() {
            return todayStartDate;
        }

        public void setTodayStartDate(long todayStartDate) {
            this.todayStartDate = todayStartDate;
        }

        public long getTodayEndDate() {
            return todayEndDate;
        }

        public void setTodayEndDate(long todayEndDate) {
            this.todayEndDate = todayEndDate;
        }

        public long getTomorrowStartDate() {
            return tomorrowStartDate;
        }

        public void setTomorrowStartDate(long tomorrowStartDate) {
            this.tomorrowStartDate = tomorrowStartDate;
        }

        public String getTomorrowTime() {
            return tomorrowTime;
        }

        public void setTomorrowTime(String tomorrowTime) {
            this.tomorrowTime = tomorrowTime;
        }

        public List<GoodsDTOBean> getTodayHotGoodsDTOList() {
            return todayHotGoodsDTOList;
        }

        public void setTodayHotGoodsDTOList(List<GoodsDTOBean> todayHotGoodsDTOList) {
            this.todayHotGoodsDTOList = todayHotGoodsDTOList;
        }

        public List<GoodsDTOBean> getTomorrowGoodsDTOList() {
            return tomorrowGoodsDTOList;
        }

        public void setTomorrowGoodsDTOList(List<GoodsDTOBean> tomorrowGoodsDTOList) {
            this.tomorrowGoodsDTOList = tomorrowGoodsDTOList;
        }

    }
}
