/*
 * One page of articles, with paging info and the article list.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class CollegeCourseBean {

    public Pageable pageable;
    public List<ArticlesBean> list;

}
