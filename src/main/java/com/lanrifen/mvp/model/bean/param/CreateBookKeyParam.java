/*
 * Holds a from string and an item list, each item naming goods, sku, supplier, goods type and
 * quantity.
 */
package com.lanrifen.mvp.model.bean.param;

import java.util.List;

public class CreateBookKeyParam {
    public String from;
    public List<BookKeyParam> items;
    public static class BookKeyParam {
        public long goodsId;
        public int quantity;
        public long skuId;
        public int goodsType;
        public long supplierId;
    }
}
