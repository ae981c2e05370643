/*
 * Wraps the category index response in a single ListBean. That bean holds the category list and a
 * list of CategoryIndexMoreBean.ListBean entries named oneInfo. The plain getters and setters pass
 * the same references through unchanged.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class CategoryIndexBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<CategoryBaseBean> categoryList;
        private List<CategoryIndexMoreBean.ListBean> oneInfo;

        public List<CategoryBaseBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryBaseBean> categoryList) {
            this.categoryList = categoryList;
        }

        public List<CategoryIndexMoreBean.ListBean> getOneInfo() {
            return oneInfo;
        }

        public void setOneInfo(List<CategoryIndexMoreBean.ListBean> oneInfo) {
            this.oneInfo = oneInfo;
        }
    }
}
