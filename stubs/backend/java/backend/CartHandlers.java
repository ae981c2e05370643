package backend;

import backend.Backend.Request;
import backend.Model.CartItem;
import backend.Model.Goods;
import backend.Model.Promotion;
import backend.Model.Sku;
import backend.Model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The session user's cart: adding goods, the cart grouped by promotion with the
 * totals of what is checked, quantities, checking, deleting, and goods to recommend.
 */
final class CartHandlers {

    static final int VALID = 1, SOLD_OUT = 2, OFF_SHELF = 3;

    private CartHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "api/order/cart/addGoods", CartHandlers::add);
        b.route("POST", "api/order/cart/refresh", CartHandlers::refresh);
        b.route("POST", "api/order/cart/changeGoodsQuantity", CartHandlers::changeQuantity);
        b.route("POST", "api/order/cart/changeCheck", CartHandlers::changeCheck);
        b.route("POST", "api/order/cart/deleteGoods", CartHandlers::delete);
        b.route("GET", "open/goods/recommend/cart", CartHandlers::recommend);
    }

    /**
     * {goodsId, supplierId, skuId, price, quantity} -> {errorMsg, quantity, totalCount}. Adds to
     * the line (checked), up to the stock; a capped or sold-out add says so in errorMsg.
     */
    static Object add(Request r) {
        Shop shop = ShopHandlers.shop(r);
        long goodsId = r.num("goodsId", 0);
        long skuId = r.num("skuId", 0);
        long quantity = r.num("quantity", 0);
        Goods g = shop.goods(goodsId);
        Sku s = g == null ? null : Shop.sku(g, skuId);
        if (s == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "商品规格不存在");
        }
        if (g.status != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "商品已下架");
        }
        if (quantity < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "购买数量至少为1");
        }
        long userId = r.user().id;
        Map<Long, CartItem> cart = r.store.cartLines(userId);
        CartItem line = cart.get(skuId);
        String errorMsg = "";
        int have = line == null ? 0 : line.quantity;
        if (s.stock <= 0) {
            errorMsg = "商品已售罄";
        } else {
            long want = have + quantity;
            if (want > s.stock) {
                want = s.stock;
                errorMsg = "库存不足，购物车中已为最大可购数量" + s.stock + "件";
            }
            if (line == null) {
                line = new CartItem();
                line.userId = userId;
                line.goodsId = goodsId;
                line.skuId = skuId;
                cart.put(skuId, line);
            }
            line.quantity = (int) want;
            line.checked = 1;
            line.addTime = r.store.now();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorMsg", errorMsg);
        m.put("quantity", line == null ? 0 : line.quantity);
        m.put("totalCount", r.store.cartTotalCount(userId));
        return m;
    }

    static int status(Goods g, Sku s) {
        return g == null || s == null || g.status != 1 ? OFF_SHELF : s.stock <= 0 ? SOLD_OUT : VALID;
    }

    /**
     * -> CartBean. Lines of a promotion form its group (hasActivity) with how far its checked
     * total is from the threshold; other lines, and lines that can't be bought, form the last
     * group. cartSumDTO sums the checked, valid lines: goods total, promotions met, payment
     * (postage excluded).
     */
    static Object refresh(Request r) {
        Shop shop = ShopHandlers.shop(r);
        List<CartItem> lines = new ArrayList<>(r.store.cartLines(r.user().id).values());
        lines.sort((a, b) -> Long.compare(b.addTime, a.addTime));
        Map<Promotion, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        Map<Promotion, Long> checkedTotals = new LinkedHashMap<>();
        List<Map<String, Object>> plain = new ArrayList<>();
        long goodsTotal = 0;
        for (CartItem c : lines) {
            Goods g = shop.goods(c.goodsId);
            Sku s = g == null ? null : Shop.sku(g, c.skuId);
            int status = status(g, s);
            Promotion p = status == VALID ? shop.promotionOf(c.goodsId) : null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("skuId", c.skuId);
            m.put("goodsId", c.goodsId);
            m.put("title", g == null ? "" : g.title);
            m.put("goodsType", g == null ? 0 : g.goodsType);
            long price = s == null ? 0 : shop.unitPrice(g, s);
            m.put("price", price);
            m.put("checked", c.checked);
            m.put("quantity", c.quantity);
            m.put("skuDesc", s == null ? "" : Shop.skuDesc(s));
            m.put("status", status);
            m.put("mainUrl", g == null ? "" : Model.nz(g.mainUrl));
            m.put("picUrl", s == null || s.picUrl == null ? "" : s.picUrl);
            m.put("skuQuantity", s == null ? 0 : Math.max(0, s.stock));
            m.put("supplierId", g == null ? 0 : g.supplierId);
            m.put("freightTemplateId", g == null ? 0 : g.supplierId);
            m.put("activityId", p == null ? 0 : p.id);
            m.put("activityName", p == null ? "" : p.name);
            m.put("activityType", p == null ? 0 : p.type);
            m.put("activityPrice", price);
            boolean counts = status == VALID && c.checked == 1;
            if (counts) {
                goodsTotal += price * c.quantity;
            }
            if (p != null) {
                groups.computeIfAbsent(p, k -> new ArrayList<>()).add(m);
                checkedTotals.merge(p, counts ? price * c.quantity : 0, Long::sum);
            } else {
                plain.add(m);
            }
        }
        long discount = 0;
        List<Object> sumItems = new ArrayList<>();
        sumItems.add(item("商品总额", Shop.yuan(goodsTotal)));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Promotion, List<Map<String, Object>>> e : groups.entrySet()) {
            Promotion p = e.getKey();
            long sub = checkedTotals.get(p);
            String desc;
            if (sub > 0 && sub >= p.threshold) {
                discount += p.reduce;
                sumItems.add(item(p.name, "-" + Shop.yuan(p.reduce)));
                desc = "已满" + Shop.plain(p.threshold) + "元，已减" + Shop.plain(p.reduce) + "元";
            } else {
                desc = "满" + Shop.plain(p.threshold) + "减" + Shop.plain(p.reduce) + "，还差" + Shop.yuan(p.threshold - sub);
            }
            for (Map<String, Object> m : e.getValue()) {
                m.put("activityDescription", desc);
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("hasActivity", true);
            g.put("satisfyType", sub > 0 && sub >= p.threshold ? "1" : "0");
            g.put("activityName", p.name);
            g.put("activityDescription", desc);
            g.put("activityType", p.type);
            g.put("cartGoodsItemDTOList", e.getValue());
            out.add(g);
        }
        for (Map<String, Object> m : plain) {
            m.put("activityDescription", "");
        }
        Map<String, Object> rest = new LinkedHashMap<>();
        rest.put("hasActivity", false);
        rest.put("satisfyType", "");
        rest.put("activityName", "");
        rest.put("activityDescription", "");
        rest.put("activityType", 0);
        rest.put("cartGoodsItemDTOList", plain);
        out.add(rest);

        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("hasDiscount", discount > 0);
        sum.put("discountTotalAmount", discount);
        sum.put("payment", goodsTotal - discount);
        sum.put("discountTip", discount > 0 ? "已优惠" + Shop.yuan(discount) : "");
        sum.put("items", sumItems);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cartSumDTO", sum);
        m.put("list", out);
        return m;
    }

    private static Map<String, Object> item(String title, String extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("extra", extra);
        return m;
    }

    private static CartItem line(Request r, long skuId) {
        CartItem c = r.store.cartLines(r.user().id).get(skuId);
        if (c == null) {
            throw new ApiError(ApiError.NOT_FOUND, "购物车中没有该商品");
        }
        return c;
    }

    /** {skuId, goodsId, price, quantity} -> {stock, errorMsg, quantity}; capped at the stock. */
    static Object changeQuantity(Request r) {
        CartItem c = line(r, r.num("skuId", 0));
        long quantity = r.num("quantity", 0);
        if (quantity < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "购买数量至少为1");
        }
        Goods g = ShopHandlers.shop(r).goods(c.goodsId);
        Sku s = g == null ? null : Shop.sku(g, c.skuId);
        int stock = s == null ? 0 : Math.max(0, s.stock);
        String errorMsg = "";
        if (quantity > stock) {
            quantity = Math.max(1, stock);
            errorMsg = "库存不足，最多可购买" + stock + "件";
        }
        c.quantity = (int) quantity;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stock", stock);
        m.put("errorMsg", errorMsg);
        m.put("quantity", c.quantity);
        return m;
    }

    /** {checked: 0|1, skuList} -> {}: checks or unchecks those lines of the cart. */
    static Object changeCheck(Request r) {
        long checked = r.num("checked", -1);
        if (checked != 0 && checked != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "checked必须是0或1");
        }
        List<Long> skus = ShopHandlers.longs(r, "skuList");
        if (skus == null || skus.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择商品");
        }
        for (long sku : skus) {
            line(r, sku);
        }
        for (long sku : skus) {
            line(r, sku).checked = (int) checked;
        }
        return Map.of();
    }

    /** {skuList} -> {}: removes those lines. */
    static Object delete(Request r) {
        List<Long> skus = ShopHandlers.longs(r, "skuList");
        if (skus == null || skus.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择要删除的商品");
        }
        Map<Long, CartItem> cart = r.store.cartLines(r.user().id);
        for (long sku : skus) {
            line(r, sku);
        }
        for (long sku : skus) {
            cart.remove(sku);
        }
        return Map.of();
    }

    /**
     * -> {pageable, list}: goods on sale, best sellers first, without those already in the
     * caller's cart (when a session is sent).
     */
    static Object recommend(Request r) {
        User u = r.user();
        Shop shop = ShopHandlers.shop(r);
        List<Goods> goods = new ArrayList<>();
        for (Goods g : r.store.goods.values()) {
            boolean inCart = false;
            if (u != null) {
                for (CartItem c : r.store.cartLines(u.id).values()) {
                    inCart |= c.goodsId == g.id;
                }
            }
            if (g.status == 1 && g.totalStock() > 0 && !inCart && !g.skus.isEmpty()) {
                goods.add(g);
            }
        }
        goods.sort((a, b) -> Integer.compare(b.saleNum, a.saleNum));
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            Sku first = g.skus.get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("skuId", first.id);
            m.put("goodsId", g.id);
            m.put("title", g.title);
            m.put("mainUrl", Model.nz(g.mainUrl));
            m.put("retailPrice", shop.unitPrice(g, first));
            m.put("lineThroughPrice", g.lineThroughPrice);
            m.put("deductMoney", g.deductMoney);
            m.put("saleNum", g.saleNum);
            m.put("goodsDesc", Model.nz(g.sellingPoint));
            m.put("saleStatus", 1);
            list.add(m);
        }
        return ShopHandlers.page(r, list);
    }
}
