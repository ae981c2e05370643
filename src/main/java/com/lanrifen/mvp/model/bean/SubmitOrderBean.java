/*
 * Holds the data of an order being submitted from the cart: the delivery address, a total block
 * with amounts and the chosen coupon, a list of activity entries, and a list of supplier groups,
 * each with its goods.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * 提交购物车
 */
public class SubmitOrderBean {

    public AddressBean address;
    public TotalBean total;
    public List<ActivityTypeDTO> activityTypeDTOList;

    public List<ListBean> list;

    public static class AddressBean {
        public String receiverName;
        public String cityName;
        public String districtName;
        public String provinceName;
        public String detail;
        public String mobilePhone;
        public long id;
        public int isDefault;
    }

    /**
     * couponName starts as an empty string, so it reads as non-null even before a coupon is
     * chosen; the coupon ids start at 0.
     */
    public static class TotalBean {
        public long totalAmount; // 总金额
        public long postFee; // 总运费
        public long goodsTotalAmount; //  商品总价
        public long discountTotalAmount; //  优惠后金额

        public long singleDiscountAmount; //  会员优惠
        public long fullReductionAmount; // 满减
        public long limitedTimeAmount; // 限时抢购
        public long couponFavorableAmount; // 优惠券

        public String couponName = "";
        public long couponId;
        public long couponTemplateId;
    }

    /**
     * One group of goods under a supplierId, carrying its own postFee, totalPrice and count next
     * to the item list.
     */
    public static class ListBean {

        public long supplierId;
        public long putTime;
        public String localLeaveMessage;

        public long postFee;
        public long totalPrice;

        public int count;
        public List<GoodsItemListBean> goodsItemList;

        public static class GoodsItemListBean {
            public long goodsId;
            public long skuId;

            public String title;
            public String skuDesc;
            public long price;
            public int quantity;
            public String picUrl;

            public long supplierId;
            public long brandId;
            public long freightTemplateId;

            public int goodsType;

            /**
             * putTime is an int here, while ListBean's putTime is a long.
             */
            public int putTime;
        }
    }

    public static class ActivityTypeDTO {

        /**
         * Both fields are boxed, so they are null when unset; unboxing either one then throws
         * NullPointerException.
         */
        public Integer activityType; //活动类型 0无活动,1满减,2会员优惠,3优惠券

        public Long activityId; //会员优惠,满减id
    }
}
