package backend;

import backend.Backend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The shop's endpoints: product page, cart, checkout and payment, orders and
 * logistics, addresses, coupons, sales and after-sale. The state and its rules are in Shop.
 */
final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(Backend b) {
        ProductHandlers.register(b);
        CartHandlers.register(b);
        CheckoutHandlers.register(b);
        AddressHandlers.register(b);
        OrderHandlers.register(b);
        SaleHandlers.register(b);
    }

    /** One page of a list: {list, pageable{offset, pages, total, pageNum, pageSize}}. */
    static Map<String, Object> page(Request r, List<?> all) {
        long pageNum = r.num("pageNum", 1);
        long pageSize = r.num("pageSize", 20);
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "分页参数无效");
        }
        return MarketingHandlers.page(all, pageNum, pageSize);
    }

    /** A JSON array of numbers in the body, e.g. skuList; null when absent. */
    static List<Long> longs(Request r, String name) {
        JsonElement e = r.body.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonArray()) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数" + name + "必须是数组");
        }
        List<Long> out = new ArrayList<>();
        for (JsonElement x : (JsonArray) e) {
            try {
                out.add(x.getAsLong());
            } catch (RuntimeException ex) {
                throw new ApiError(ApiError.BAD_REQUEST, "参数" + name + "必须是整数数组");
            }
        }
        return out;
    }

    static Shop shop(Request r) {
        return r.store.shop();
    }
}
