package com.lanrifen.mvp.model.bean;

/**
 * 首页其他的数据集合
 */
public class HomeMessageResponse {
}
