/*
 * Models the cart as it arrives in one response: a summary and a list of activity groups. The
 * summary has a discount flag, a discount total, the payment amount, a tip, and title and extra
 * item lines. Each activity group says whether it has an activity and gives its name, description,
 * type and satisfy type, then lists its goods. Each goods entry carries sku and goods ids, price,
 * quantity, stock, status, images, end time, supplier and freight template ids, and its own
 * activity details.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class CartBean {
    public CartSumDtoBean cartSumDTO;
    public List<ActivityBean> list;

    public static class CartSumDtoBean {

        public boolean hasDiscount;
        public long discountTotalAmount;
        public long payment;
        public String discountTip;
        public List<CartSumDTOItem> items;
    }

    public static class CartSumDTOItem {

        public String title;
        public String extra;
    }

    public static class ActivityBean {

        public boolean hasActivity;
        public String satisfyType;
        public String activityName;
        public String activityDescription;
        public int activityType;

        public List<Goods> cartGoodsItemDTOList;

        public static class Goods {

            public long skuId;
            public long goodsId;
            public String title;
            public String brand;
            public int goodsType;
            public long price;
            /**
             * Checked state is an int here, not a boolean.
             */
            public int checked;
            public int quantity;
            public String skuDesc;
            public int status;
            public String mainUrl;
            public long endTime;
            public int skuQuantity;
            public long supplierId;
            public long freightTemplateId;
            public long activityId;
            public String activityName;
            public String activityDescription;
            public int activityType;
            public long activityPrice;
            public String picUrl;

        }
    }
}
