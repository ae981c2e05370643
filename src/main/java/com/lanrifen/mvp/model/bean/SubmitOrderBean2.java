/*
 * Holds a submitted cart order in a second shape: chosen activities, coupon id, template id, text
 * and status, the payment, display items with title and extra text, supplier goods groups, and a
 * delivery address with region codes.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * 提交购物车
 */
public class SubmitOrderBean2 {

    public List<ActivitysBean> activitys;

    public long couponId;
    public long couponTemplateId;
    public String couponText;
    public int couponStatus;
    public long payment;
    public List<ItemsBean> items;

    /**
     * activityType is a boxed Integer that is null when unset, while activityId is a primitive
     * long that defaults to 0.
     */
    public static class ActivitysBean {
        public Integer activityType; //活动类型 0无活动,1满减, 2会员优惠, 3优惠券

        public long activityId; //会员优惠,满减id
    }

    public static class ItemsBean {
        public String title;
        public String extra;
    }

    public static class ListBean {
        public List<GoodsItemListBean> goodsItemList;

        public long supplierId;

        public long postFee; //运费*100
        public long totalPrice; //总金额,单位分
        public int count; //商品数目

        public String localLeaveMessage;

        public static class GoodsItemListBean {
            public long goodsId; //商品ID
            public long skuId; //规格ID

            public String title;
            public String skuDesc;
            public long price;
            public int quantity;
            public String picUrl;

            public long supplierId; //商家id
            public long brandId;
            /**
             * Unlike the long money fields, this rate is a double.
             */
            public double vipDiscountRate;

            /**
             * An int here, whereas SubmitOrderBean keeps freightTemplateId as a long.
             */
            public int freightTemplateId; //运费模板id

            public int goodsType; //6=医药商品
        }
    }

    public List<ListBean> list;

    public AddressBean address;

    /**
     * Beyond the fields of SubmitOrderBean's AddressBean, this adds the user id, the region codes
     * and a post code.
     */
    public static class AddressBean {
        public long userId; //用户id
        public long id; //用户地址id
        public String receiverName;
        public String mobilePhone;
        public int provinceCode; //省编码
        public int cityCode; //市编码
        public int districtCode; //区县编码
        public String provinceName;
        public String cityName;
        public String districtName;
        public String detail; //省市区 详细地址
        public int postCode; //邮编
        public int isDefault; //是否默认地址 0(否)1(是)
    }
}
