package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Sub-categories of a first-level category: each entry is a second-level category with its
 * third-level children.
 */
public class CategoryIndexMoreBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both the node and its children are CategoryBaseBean, and their type stays 0 until it is
         * set.
         */
        private CategoryBaseBean twoCategory;
        private List<CategoryBaseBean> threeCategories;

        public CategoryBaseBean getTwoCategory() {
            return twoCategory;
        }

        public List<CategoryBaseBean> getThreeCategories() {
            return threeCategories;
        }
    }
}
