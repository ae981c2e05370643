package backend;

import backend.Backend.Request;
import backend.Model.Refund;
import backend.Model.Trade;
import backend.Model.TradeLine;
import backend.Model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * A member's sales and their after-sale: the orders of the users they invited, with
 * the commission each earns them, and the refunds the merchant made on those orders.
 */
final class SaleHandlers {

    private SaleHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "api/user/membercenter/getMySaleList", SaleHandlers::sales);
        b.route("GET", "api/user/membercenter/getMySaleRefundList", SaleHandlers::refunds);
    }

    /** The buyer, when the caller invited them; else null. */
    private static User invitee(Request r, long buyerId) {
        User u = r.store.user(buyerId);
        return u != null && u.referrerId != null && u.referrerId == r.user().id ? u : null;
    }

    /** Commission of a line for the buyer's referrer; nothing once refunded. */
    private static long earning(TradeLine l) {
        return l.refund == 3 ? 0 : l.deductMoney * l.num;
    }

    /**
     * ?status=0 all | 1 unpaid | 2 paid | 3 shipped | 4 done &pageNum&pageSize -> the orders of
     * the users the caller invited, newest first, with what each line earns the caller.
     */
    static Object sales(Request r) {
        long status = r.num("status", 0);
        if (status < 0 || status > 4) {
            throw new ApiError(ApiError.BAD_REQUEST, "status无效");
        }
        List<Trade> all = ShopHandlers.shop(r).allTrades();
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Trade t = all.get(i);
            User buyer = invitee(r, t.userId);
            if (buyer == null || t.status == Shop.CANCELLED || (status != 0 && t.status != status + 2)) {
                continue;
            }
            long earning = 0;
            List<Object> lines = new ArrayList<>();
            for (TradeLine l : t.lines) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", l.id);
                m.put("totalAmount", l.price * l.num);
                m.put("goodsStatus", l.refund == 1 ? 1 : l.refund == 3 ? 2 : 0);
                m.put("goodsStatusText", l.refund == 1 ? "退款中" : l.refund == 3 ? "已退款" : "");
                m.put("userId", buyer.id);
                m.put("earnging", earning(l));
                m.put("nickName", Model.nz(buyer.nickName));
                m.put("headImage", Model.nz(buyer.headImg));
                m.put("count", l.num);
                m.put("price", l.price);
                m.put("orderStatus", t.status);
                m.put("goodsType", String.valueOf(l.goodsType));
                m.put("goodsDesc", l.title + " " + l.skuDesc);
                m.put("goodsImage", l.picUrl);
                lines.add(m);
                earning += earning(l);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", buyer.id);
            m.put("headImage", Model.nz(buyer.headImg));
            m.put("nickName", Model.nz(buyer.nickName));
            m.put("totalAmount", t.payment);
            m.put("orderStatus", t.status);
            m.put("earnging", earning);
            m.put("status", t.status - 2);
            m.put("saleList", lines);
            list.add(m);
        }
        return ShopHandlers.page(r, list);
    }

    /** ?pageNum&pageSize -> the refunds on the orders of the users the caller invited, newest first. */
    static Object refunds(Request r) {
        Shop shop = ShopHandlers.shop(r);
        List<Refund> all = shop.refunds();
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Refund f = all.get(i);
            User buyer = invitee(r, f.userId);
            if (buyer == null) {
                continue;
            }
            TradeLine l = null;
            for (TradeLine x : shop.trade(f.shopTradeId).lines) {
                if (x.id == f.lineId) {
                    l = x;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", l.id);
            m.put("userId", buyer.id);
            m.put("nickName", Model.nz(buyer.nickName));
            m.put("headImage", Model.nz(buyer.headImg));
            m.put("title", l.title);
            m.put("goodsDesc", l.skuDesc);
            m.put("goodsImage", l.picUrl);
            m.put("count", l.num);
            m.put("price", l.price);
            m.put("applyPrice", f.applyPrice);
            m.put("refundStatus", f.status);
            m.put("refundStatusText", f.status == 1 ? "退款中" : "退款成功");
            list.add(m);
        }
        return ShopHandlers.page(r, list);
    }
}
