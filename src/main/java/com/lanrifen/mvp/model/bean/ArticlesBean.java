/*
 * Describes one article entry: ids, create and update times, deletion and status flags, type,
 * author, name, image and link, plus a section number and an order value kept as text.
 */
package com.lanrifen.mvp.model.bean;

public class ArticlesBean {

    public int section;
    public long id;
    public long createTime;
    public long updateTime;
    public int isDeleted;
    public int articleType;
    public String articleAuthor;
    public String articleName;
    public String articleImageUrl;
    public String articleUrl;
    public int status;
    public String articleOrder;

}
