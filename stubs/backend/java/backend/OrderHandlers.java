package backend;

import backend.Backend.Request;
import backend.Model.DeliveryEvent;
import backend.Model.Trade;
import backend.Model.TradeLine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The buyer's orders and their logistics.
 */
final class OrderHandlers {

    private OrderHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "api/order/search/queryList", OrderHandlers::list);
        b.route("POST", "api/order/search/queryListTime", OrderHandlers::list);
        b.route("GET", "api/order/search/tradeInfo", OrderHandlers::detail);
        b.route("POST", "api/order/trade/tradeCancel", OrderHandlers::cancel);
        b.route("POST", "api/order/trade/tradeReceive", OrderHandlers::receive);
        b.route("POST", "api/order/trade/tradeBuyerDel", OrderHandlers::delete);
        b.route("POST", "api/order/delivery/getDeliveryInfo", OrderHandlers::delivery);
    }

    static String statusText(int status) {
        switch (status) {
            case Shop.WAIT_PAY:
                return "待支付";
            case Shop.WAIT_DELIVERY:
                return "待发货";
            case Shop.WAIT_RECEIVE:
                return "待收货";
            case Shop.DONE:
                return "已完成";
            default:
                return "已取消";
        }
    }

    /**
     * {status?: BUYER_ALL|WAIT_PAY|WAIT_DELIVERY|WAIT_RECEIVE, keywords?, pageNum, pageSize} ->
     * OrderListBean: the user's orders not deleted, of that status and with a goods title
     * containing the keywords, newest first.
     */
    static Object list(Request r) {
        String status = r.str("status");
        int wanted;
        if (status == null || status.equals("BUYER_ALL")) {
            wanted = 0;
        } else if (status.equals("WAIT_PAY")) {
            wanted = Shop.WAIT_PAY;
        } else if (status.equals("WAIT_DELIVERY")) {
            wanted = Shop.WAIT_DELIVERY;
        } else if (status.equals("WAIT_RECEIVE")) {
            wanted = Shop.WAIT_RECEIVE;
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "订单状态无效: " + status);
        }
        String keywords = r.str("keywords");
        List<Object> list = new ArrayList<>();
        for (Trade t : ShopHandlers.shop(r).trades(r.user().id)) {
            if (t.buyerDeleted || (wanted != 0 && t.status != wanted) || !matches(t, keywords)) {
                continue;
            }
            List<Object> orders = new ArrayList<>();
            for (TradeLine l : t.lines) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("shopOrderId", String.valueOf(l.id));
                o.put("title", l.title);
                o.put("num", l.num);
                o.put("price", l.price);
                o.put("skuDesc", l.skuDesc);
                o.put("picUrl", l.picUrl);
                o.put("refund", l.refund);
                orders.add(o);
            }
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("shopTradeId", t.shopTradeId);
            sub.put("expressCompanyCode", t.expressCompanyCode);
            sub.put("expressNo", t.expressNo);
            sub.put("payment", t.payment);
            sub.put("isDelivery", 0);
            sub.put("isRate", 0);
            sub.put("orders", orders);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopTradeId", t.shopTradeId);
            m.put("status", t.status);
            m.put("statusText", statusText(t.status));
            m.put("payment", t.payment);
            m.put("endTime", t.status == Shop.WAIT_PAY ? t.payExpire : t.endTime);
            m.put("trades", List.of(sub));
            list.add(m);
        }
        return ShopHandlers.page(r, list);
    }

    private static boolean matches(Trade t, String keywords) {
        if (keywords == null) {
            return true;
        }
        String k = keywords.toLowerCase(Locale.ROOT);
        for (TradeLine l : t.lines) {
            if (l.title.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return t.shopTradeId.equals(keywords);
    }

    /** ?shopTradeId= -> OrderDetailResponse: lines, receiver, amounts, times, express data. */
    static Object detail(Request r) {
        Trade t = ShopHandlers.shop(r).ownTrade(r.user().id, r.required("shopTradeId", "缺少参数shopTradeId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", t.status);
        m.put("statusText", statusText(t.status));
        m.put("payExpire", t.status == Shop.WAIT_PAY ? t.payExpire : 0);
        m.put("autoReceiveTime", t.deliveryTime > 0 ? t.deliveryTime + 10 * 86_400_000L : 0);
        m.put("deliveryTime", t.deliveryTime);
        m.put("payTime", t.payTime);
        m.put("createTime", t.createTime);
        m.put("endTime", t.endTime);
        m.put("shopTradeId", t.shopTradeId);
        m.put("receiverName", t.receiverName);
        m.put("receiverMobile", t.receiverMobile);
        m.put("receiverAddress", t.receiverAddress);
        m.put("expressCompanyName", t.expressCompanyName);
        m.put("expressCompanyCode", t.expressCompanyCode);
        m.put("expressNo", t.expressNo);
        m.put("payment", t.payment);
        m.put("payChannel", t.payChannel);
        m.put("buyerRate", 0);
        m.put("buyerMessage", t.buyerMessage);
        List<Object> orders = new ArrayList<>();
        for (TradeLine l : t.lines) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("shopOrderId", String.valueOf(l.id));
            o.put("title", l.title);
            o.put("skuDesc", l.skuDesc);
            o.put("price", l.price);
            o.put("num", l.num);
            o.put("picUrl", l.picUrl);
            o.put("refund", l.refund);
            o.put("goodsId", l.goodsId);
            o.put("skuId", l.skuId);
            orders.add(o);
        }
        m.put("orders", orders);
        List<Object> promotions = new ArrayList<>();
        for (String[] p : t.promotions) {
            promotions.add(Map.of("title", p[0], "extra", p[1]));
        }
        m.put("promotions", promotions);
        return m;
    }

    private static Trade own(Request r) {
        return ShopHandlers.shop(r).ownTrade(r.user().id, r.required("shopTradeId", "缺少参数shopTradeId"));
    }

    /** {shopTradeId} -> {}: an unpaid order is closed; its stock and coupon come back. */
    static Object cancel(Request r) {
        Trade t = own(r);
        if (t.status != Shop.WAIT_PAY) {
            throw new ApiError(ApiError.BAD_REQUEST, "只有待支付的订单可以取消");
        }
        ShopHandlers.shop(r).close(t);
        return Map.of();
    }

    /** {shopTradeId} -> {}: a shipped order is received and done; its commission is settled. */
    static Object receive(Request r) {
        Trade t = own(r);
        if (t.status != Shop.WAIT_RECEIVE) {
            throw new ApiError(ApiError.BAD_REQUEST, "只有待收货的订单可以确认收货");
        }
        ShopHandlers.shop(r).receive(t);
        return Map.of();
    }

    /** {shopTradeId} -> {}: a done or cancelled order leaves the buyer's lists. */
    static Object delete(Request r) {
        Trade t = own(r);
        if (t.status != Shop.DONE && t.status != Shop.CANCELLED) {
            throw new ApiError(ApiError.BAD_REQUEST, "只有已完成或已取消的订单可以删除");
        }
        t.buyerDeleted = true;
        return Map.of();
    }

    /**
     * {shopTradeId, orderNum: expressNo, companyCode} -> LogisticsDetailBean: the shipment's
     * trace, newest first.
     */
    static Object delivery(Request r) {
        Trade t = own(r);
        if (t.expressNo == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单尚未发货");
        }
        String orderNum = r.str("orderNum");
        if (orderNum != null && !orderNum.equals(t.expressNo)) {
            throw new ApiError(ApiError.NOT_FOUND, "运单号不属于该订单");
        }
        List<Object> events = new ArrayList<>();
        for (DeliveryEvent e : t.events) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("context", e.context);
            m.put("status", e.status);
            m.put("statusStr", Shop.TRACE_STATES[e.status]);
            m.put("time", e.time);
            events.add(0, m);
        }
        DeliveryEvent last = t.events.get(t.events.size() - 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("companyCode", t.expressCompanyCode);
        m.put("companyName", t.expressCompanyName);
        m.put("currentState", last.status);
        m.put("currentStateStr", Shop.TRACE_STATES[last.status]);
        m.put("orderNum", t.expressNo);
        m.put("createTime", t.deliveryTime);
        m.put("deliveryInfos", events);
        return m;
    }
}
