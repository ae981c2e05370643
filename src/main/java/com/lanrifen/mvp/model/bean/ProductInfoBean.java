/*
 * Describes a product property entry for a multi-type list: each ProductPropertyBean carries an
 * id, a value text v, and the itemType through which the list adapter picks a layout.
 */
package com.lanrifen.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Product with its property entries (id and value text).
 */
public class ProductInfoBean {

    public static class ProductBean {

        /**
         * getItemType returns the parsed itemType, so each row's view type comes from the data,
         * not from the adapter.
         */
        public static class ProductPropertyBean implements MultiItemEntity {
            private int id;
            private String v;
            private int itemType;

            public int getId() {
                return id;
            }

            public String getV() {
                return v;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
