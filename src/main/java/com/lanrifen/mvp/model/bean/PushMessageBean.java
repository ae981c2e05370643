package com.lanrifen.mvp.model.bean;

/**
 * 推送消息实体类
 */
public class PushMessageBean {
}
