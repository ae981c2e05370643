/*
 * Holds three int message counts, for feedback, system and income notices, each with a plain
 * getter and setter; any count never set reads as 0 because int fields default to zero.
 */
package com.lanrifen.mvp.model.bean;

public class NoticenInfoCountBean {
    /**
     * The setters do no range check, so a negative count passes through unchanged.
     */
    private int feedBackInformNum;//反馈消息数
    private int systemInformNum; //系统消息数
    private int incomeInformNum; //收益消息数

    public int getFeedBackInformNum() {
        return feedBackInformNum;
    }

    public void setFeedBackInformNum(int feedBackInformNum) {
        this.feedBackInformNum = feedBackInformNum;
    }

    public int getSystemInformNum() {
        return systemInformNum;
    }

    public void setSystemInformNum(int systemInformNum) {
        this.systemInformNum = systemInformNum;
    }

    public int getIncomeInformNum() {
        return incomeInformNum;
    }

    public void setIncomeInformNum(int incomeInformNum) {
        this.incomeInformNum = incomeInformNum;
    }
}
