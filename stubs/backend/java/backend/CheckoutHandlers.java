package backend;

import backend.Backend.Request;
import backend.Model.Address;
import backend.Model.BookItem;
import backend.Model.Booking;
import backend.Model.CartItem;
import backend.Model.CouponTemplate;
import backend.Model.PayChannel;
import backend.Model.Payment;
import backend.Model.Promotion;
import backend.Model.Trade;
import backend.Model.UserCoupon;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Checkout and payment: the book key, the order preview computed from the booking,
 * its address and coupon, the order itself, its progress, the pay channels and the payment
 * request. The dev routes stand for the merchant's shipping and refunds.
 */
final class CheckoutHandlers {

    static final String FROM_GOODS = "GOODS", FROM_CART = "CART";

    private CheckoutHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "api/order/book/createBookKey", CheckoutHandlers::createBookKey);
        b.route("POST", "api/order/book/createBookOrder", CheckoutHandlers::preview);
        b.route("POST", "api/order/book/setAddress", CheckoutHandlers::setAddress);
        b.route("POST", "api/order/book/queryBookCoupon", CheckoutHandlers::coupons);
        b.route("POST", "api/order/book/setCoupon", CheckoutHandlers::setCoupon);
        b.route("POST", "api/order/submit/post", CheckoutHandlers::submit);
        b.route("GET", "api/order/submit/look", CheckoutHandlers::look);
        b.route("GET", "api/pay/channels", CheckoutHandlers::channels);
        b.route("POST", "api/pay/payExec", CheckoutHandlers::payExec);
        b.route("POST", "dev/trade/ship", r -> status(r.store.shop().ship(r.required("shopTradeId", "缺少参数shopTradeId"),
                r.required("companyCode", "缺少参数companyCode"), r.required("expressNo", "缺少参数expressNo"))));
        b.route("POST", "dev/trade/trace", r -> {
            r.store.shop().trace(r.required("shopTradeId", "缺少参数shopTradeId"), (int) r.num("status", 0), r.required("context", "缺少参数context"));
            return Map.of();
        });
        b.route("POST", "dev/trade/refund", r -> r.store.shop().refund(r.num("shopOrderId", 0), r.num("applyPrice", 0)));
        b.route("POST", "dev/trade/refundDone", r -> {
            r.store.shop().refundDone(r.num("shopOrderId", 0));
            return Map.of();
        });
    }

    private static Object status(Trade t) {
        return Map.of("shopTradeId", t.shopTradeId, "status", t.status);
    }

    /**
     * {from: "GOODS"|"CART", items:[{goodsId, skuId, quantity}]} -> {bookKey, from}. Buy-now
     * takes the items as given; a cart checkout takes those lines of the cart, with the cart's
     * quantities. Each must be on sale, in stock and within a running activity's limit.
     */
    static Object createBookKey(Request r) {
        Shop shop = ShopHandlers.shop(r);
        String from = r.required("from", "缺少参数from");
        if (!FROM_GOODS.equals(from) && !FROM_CART.equals(from)) {
            throw new ApiError(ApiError.BAD_REQUEST, "下单来源无效: " + from);
        }
        JsonElement itemsJson = r.body.get("items");
        if (itemsJson == null || !itemsJson.isJsonArray() || ((JsonArray) itemsJson).size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择要购买的商品");
        }
        Map<Long, CartItem> cart = r.store.cartLines(r.user().id);
        List<BookItem> items = new ArrayList<>();
        for (JsonElement e : (JsonArray) itemsJson) {
            if (!e.isJsonObject()) {
                throw new ApiError(ApiError.BAD_REQUEST, "商品参数无效");
            }
            JsonObject o = e.getAsJsonObject();
            BookItem it = new BookItem();
            try {
                it.goodsId = o.get("goodsId").getAsLong();
                it.skuId = o.get("skuId").getAsLong();
                it.quantity = o.has("quantity") ? o.get("quantity").getAsInt() : 0;
            } catch (RuntimeException ex) {
                throw new ApiError(ApiError.BAD_REQUEST, "商品参数无效");
            }
            if (FROM_CART.equals(from)) {
                CartItem c = cart.get(it.skuId);
                if (c == null || c.goodsId != it.goodsId) {
                    throw new ApiError(ApiError.BAD_REQUEST, "购物车中没有该商品");
                }
                it.quantity = c.quantity;
            }
            for (BookItem other : items) {
                if (other.skuId == it.skuId) {
                    throw new ApiError(ApiError.BAD_REQUEST, "商品重复");
                }
            }
            shop.checkItem(r.user().id, it.goodsId, it.skuId, it.quantity);
            items.add(it);
        }
        Booking b = shop.newBooking(r.user().id, from, items);
        return Map.of("bookKey", b.bookKey, "from", b.from);
    }

    /** {bookKey} -> SubmitOrderBean2: the order as it would be made now. */
    static Object preview(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Booking b = shop.ownBooking(r.user().id, r.str("bookKey"));
        Shop.Quote q = shop.quote(b);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", q.address == null ? null : addressJson(q.address));
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<Long, List<Shop.QuoteLine>> e : q.groups.entrySet()) {
            List<Object> goods = new ArrayList<>();
            long total = 0;
            int count = 0;
            for (Shop.QuoteLine l : e.getValue()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("goodsId", l.goods.id);
                g.put("skuId", l.sku.id);
                g.put("title", l.goods.title);
                g.put("skuDesc", Shop.skuDesc(l.sku));
                g.put("price", l.price);
                g.put("quantity", l.quantity);
                g.put("picUrl", l.sku.picUrl == null ? Model.nz(l.goods.mainUrl) : l.sku.picUrl);
                g.put("supplierId", l.goods.supplierId);
                g.put("brandId", l.goods.brandId);
                g.put("vipDiscountRate", 0);
                g.put("freightTemplateId", l.goods.supplierId);
                g.put("goodsType", l.goods.goodsType);
                goods.add(g);
                total += l.total();
                count += l.quantity;
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("supplierId", e.getKey());
            group.put("goodsItemList", goods);
            group.put("postFee", q.postFees.get(e.getKey()));
            group.put("totalPrice", total);
            group.put("count", count);
            group.put("localLeaveMessage", null);
            groups.add(group);
        }
        m.put("list", groups);
        List<Object> activities = new ArrayList<>();
        for (Promotion p : q.promotions) {
            activities.add(Map.of("activityType", p.type, "activityId", p.id));
        }
        m.put("activitys", activities);
        if (q.coupon != null) {
            m.put("couponId", q.coupon.id);
            m.put("couponTemplateId", q.coupon.templateId);
            m.put("couponStatus", 3);
            m.put("couponText", "-" + Shop.yuan(q.couponDiscount));
        } else {
            m.put("couponId", 0);
            m.put("couponTemplateId", 0);
            m.put("couponStatus", q.usable.isEmpty() ? 0 : 1);
            m.put("couponText", q.usable.isEmpty() ? "无可用" : q.usable.size() + "张可用");
        }
        List<Object> items = new ArrayList<>();
        items.add(Map.of("title", "商品金额", "extra", Shop.yuan(q.goodsTotal)));
        items.add(Map.of("title", "运费", "extra", "+" + Shop.yuan(q.postFee)));
        if (q.activityDiscount > 0) {
            items.add(Map.of("title", "活动优惠", "extra", "-" + Shop.yuan(q.activityDiscount)));
        }
        if (q.coupon != null) {
            items.add(Map.of("title", "优惠券", "extra", "-" + Shop.yuan(q.couponDiscount)));
        }
        m.put("items", items);
        m.put("payment", q.payment());
        return m;
    }

    private static int code(String s) {
        return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    static Map<String, Object> addressJson(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.userId);
        m.put("id", a.id);
        m.put("receiverName", a.receiverName);
        m.put("mobilePhone", a.mobilePhone);
        m.put("provinceCode", code(a.provinceCode));
        m.put("cityCode", code(a.cityCode));
        m.put("districtCode", code(a.districtCode));
        m.put("provinceName", Model.nz(a.provinceName));
        m.put("cityName", Model.nz(a.cityName));
        m.put("districtName", Model.nz(a.districtName));
        m.put("detail", Model.nz(a.detail));
        m.put("postCode", code(a.postCode));
        return m;
    }

    /** {bookKey, addressId} -> {}: the order goes to that address of the user's. */
    static Object setAddress(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Booking b = shop.ownBooking(r.user().id, r.str("bookKey"));
        long id = r.num("addressId", 0);
        if (shop.address(r.user().id, id) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "地址不存在");
        }
        b.addressId = id;
        return Map.of();
    }

    /** {bookKey} -> {list}: the user's coupons that fit this order now (amounts in yuan). */
    static Object coupons(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Booking b = shop.ownBooking(r.user().id, r.str("bookKey"));
        Shop.Quote q = shop.quote(b);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy.MM.dd").withZone(ZoneId.of(r.store.seed.settings.timeZone));
        List<Object> list = new ArrayList<>();
        for (UserCoupon c : q.usable) {
            CouponTemplate t = r.store.couponTemplate(c.templateId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("couponId", c.id);
            m.put("couponTemplateId", t.id);
            m.put("couponName", t.name);
            m.put("couponAmount", Shop.plain(t.amount));
            m.put("useDate", fmt.format(Instant.ofEpochMilli(c.receiveTime)) + "-" + fmt.format(Instant.ofEpochMilli(c.expireTime)));
            m.put("useDesc", t.minConsume > 0 ? "满" + Shop.plain(t.minConsume) + "元可用" : "无门槛");
            m.put("description", Model.nz(t.description));
            list.add(m);
        }
        return Map.of("list", list);
    }

    /** {bookKey, couponId, couponTemplateId} chooses a coupon that fits; {bookKey, disable:true} uses none. */
    static Object setCoupon(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Booking b = shop.ownBooking(r.user().id, r.str("bookKey"));
        if ("true".equals(r.str("disable"))) {
            b.disableCoupon = true;
            b.couponId = 0;
            return Map.of();
        }
        long id = r.num("couponId", 0);
        Shop.Quote q = shop.quote(b);
        for (UserCoupon c : q.usable) {
            if (c.id == id && c.templateId == r.num("couponTemplateId", c.templateId)) {
                b.couponId = id;
                b.disableCoupon = false;
                return Map.of();
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "该优惠券不可用于本订单");
    }

    /**
     * CreateOrderParam -> {shopTradeId, bundle}. The order is priced from the booking again (the
     * amounts the app shows are not trusted); the buyer messages come per supplier group.
     */
    static Object submit(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Booking b = shop.ownBooking(r.user().id, r.str("bookKey"));
        Map<Long, String> messages = new HashMap<>();
        JsonElement groups = r.body.get("itemGroups");
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement e : (JsonArray) groups) {
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
                if (o != null && o.has("supplierId") && o.has("buyerMessage") && !o.get("buyerMessage").isJsonNull()) {
                    messages.put(o.get("supplierId").getAsLong(), o.get("buyerMessage").getAsString());
                }
            }
        }
        Trade t = shop.submit(b, messages);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopTradeId", t.shopTradeId);
        m.put("bundle", t.bundle);
        return m;
    }

    /**
     * ?shopTradeId= -> LookCreateOrderBean: progress 0 creating (the first look; the trade is then
     * pre-ordered with the gateway), 5 payable (with the pay ids), 21 closed, 29 paid.
     */
    static Object look(Request r) {
        Trade t = ShopHandlers.shop(r).ownTrade(r.user().id, r.str("shopTradeId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("progress", t.progress);
        m.put("shopTradeId", t.shopTradeId);
        m.put("payTradeId", t.progress == Shop.PROGRESS_PAYABLE ? t.payTradeId : "");
        m.put("payToken", t.progress == Shop.PROGRESS_PAYABLE ? t.payToken : "");
        m.put("checkUpgrade", t.checkUpgrade);
        m.put("bundle", t.bundle);
        m.put("message", t.progress == Shop.PROGRESS_CLOSED ? "订单已关闭" : "");
        if (t.progress == Shop.PROGRESS_CREATING) {
            t.progress = Shop.PROGRESS_PAYABLE;
        }
        return m;
    }

    /** ?payTradeId=&token=<payToken> -> {channels}: how an unpaid order may be paid. */
    static Object channels(Request r) {
        ShopHandlers.shop(r).tradeByPayId(r.user().id, r.required("payTradeId", "缺少参数payTradeId"), r.query.get("token"));
        List<Object> list = new ArrayList<>();
        for (PayChannel c : r.store.seed.payChannels) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("channelCode", c.channelCode);
            m.put("channelName", c.channelName);
            m.put("provider", c.provider);
            list.add(m);
        }
        return Map.of("channels", list);
    }

    /**
     * {payTradeId, token: payToken, channelCode} -> PayExecBean: a payment request, and in
     * callPayInfo the JSON string the channel's SDK is started with.
     */
    static Object payExec(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Trade t = shop.tradeByPayId(r.user().id, r.required("payTradeId", "缺少参数payTradeId"), r.str("token"));
        String code = r.required("channelCode", "请选择支付方式");
        PayChannel channel = null;
        for (PayChannel c : r.store.seed.payChannels) {
            if (c.channelCode.equals(code)) {
                channel = c;
            }
        }
        if (channel == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "不支持的支付方式: " + code);
        }
        Payment p = shop.newPayment(t, code);
        JsonObject info = new JsonObject();
        if ("wechat".equals(channel.provider)) {
            info.addProperty("appid", "wx-stand-in");
            info.addProperty("partnerid", "stand-in");
            info.addProperty("prepayid", p.payOrderId);
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", Store.randomHex(8));
            info.addProperty("timestamp", String.valueOf(p.createTime / 1000));
            info.addProperty("sign", Store.randomHex(16));
        } else {
            info.addProperty("orderInfo", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + p.payOrderId
                    + "&total_amount=" + Shop.plain(p.amount) + "&subject=" + t.lines.get(0).title + "&sign=" + Store.randomHex(16));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("expireTime", t.payExpire);
        m.put("payOrderId", p.payOrderId);
        m.put("payTradeId", t.payTradeId);
        m.put("channelCode", code);
        m.put("callPayInfo", info.toString());
        return m;
    }
}
