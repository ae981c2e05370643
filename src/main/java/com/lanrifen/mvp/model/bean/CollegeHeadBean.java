/*
 * Two article lists for the head area: recommends and headlines.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class CollegeHeadBean {

    public List<ArticlesBean> recommends;

    public List<ArticlesBean> headlines;
}
