/*
 * Models an order request: a delivery address id, a book key, promotions, and item groups, each
 * with a supplier id, a buyer message and goods lines; both top-level lists start empty.
 */
package com.lanrifen.mvp.model.bean.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成订单的参数
 */

public class CreateOrderParam {
    public long deliveryAddressId;
    public String bookKey;
    public List<Promotion> promotions = new ArrayList<>();
    public List<ItemGroup> itemGroups = new ArrayList<>();

    public static class Promotion {
        /**
         * Boxed types let activityId, activityType and couponId stay null when unset.
         */
        public Long activityId;
        public Integer activityType;
        public Long couponId;
    }

    public static class ItemGroup {
        public long supplierId;
        public String buyerMessage;
        public List<ItemGoods> items = new ArrayList<>();

        public static class ItemGoods {
            public long goodsId;
            public long skuId;
            public int num;
            public int goodsType;
        }
    }
}
