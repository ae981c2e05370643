package com.lanrifen.mvp.model.bean;

/**
 * Category node. type is set on the client: 2 for a second-level title row, 3 for a third-level
 * item.
 */
public class CategoryBaseBean {

    private long categoryId;
    private String categoryName;
    private String picUrl;
    private int type;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * type stays 0 until setType labels the node 2 or 3.
     */
    public void setType(int type) {
        this.type = type;
    }
}
