package backend;

import backend.Backend.Request;
import backend.Model.ActivityGoods;
import backend.Model.Banner;
import backend.Model.Campaign;
import backend.Model.CouponTemplate;
import backend.Model.Goods;
import backend.Model.HotGoods;
import backend.Model.HotSale;
import backend.Model.MarketingModule;
import backend.Model.MarketingZone;
import backend.Model.RushBuy;
import backend.Model.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The home feed's further calls and the marketing screens: recommendations, rush-buy
 * sessions, today's hot sale, the zones (new goods, free shipping, hot list), brand sales and
 * brand-theme specials.
 */
final class MarketingHandlers {

    static final int DEFAULT_PAGE_SIZE = 20;
    private static final int MAX_PAGE_SIZE = 100;
    private static final long NO_START = Long.MIN_VALUE, NO_END = Long.MAX_VALUE;

    private MarketingHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "open/goods/recommend/home", MarketingHandlers::recommendHome);
        b.route("GET", "open/index/getByRushBuy", MarketingHandlers::rushBuyGoods);
        b.route("POST", "open/activity/hotGoodsActivity", MarketingHandlers::hotSale);
        b.route("GET", "open/marketing/getAppMarketingResult", MarketingHandlers::zone);
        b.route("POST", "open/marketing/goods/getPage", MarketingHandlers::goodsPage);
        b.route("POST", "open/marketing/goods/getList", MarketingHandlers::goodsByCategory);
        b.route("POST", "open/marketing/brand/sale/getPage", MarketingHandlers::brandSalePage);
        b.route("GET", "open/marketing/brand/sale/getDetailByBrandSaleId", MarketingHandlers::brandSaleDetail);
        b.route("GET", "open/marketing/getAppMarketingSpecialResult", MarketingHandlers::special);
        // the rest of the browsing jobs: categories and search, and receiving a page's coupons
        CatalogHandlers.register(b);
        CouponHandlers.register(b);
    }

    // ---- paging ----

    static int pageNum(Request r) {
        long n = r.num("pageNum", 1);
        if (n < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "pageNum必须大于0");
        }
        return (int) Math.min(n, Integer.MAX_VALUE);
    }

    static int pageSize(Request r, int def) {
        long n = r.num("pageSize", def);
        if (n < 1 || n > MAX_PAGE_SIZE) {
            throw new ApiError(ApiError.BAD_REQUEST, "pageSize须在1到" + MAX_PAGE_SIZE + "之间");
        }
        return (int) n;
    }

    /** {list, pageable{offset, pages, total, pageNum, pageSize}} for one page of all. */
    static Map<String, Object> page(List<?> all, long pageNum, long pageSize) {
        long offset = (pageNum - 1) * pageSize;
        List<Object> list = new ArrayList<>();
        for (long i = offset; i < all.size() && i < offset + pageSize; i++) {
            list.add(all.get((int) i));
        }
        Map<String, Object> pageable = new LinkedHashMap<>();
        pageable.put("offset", offset);
        pageable.put("pages", (all.size() + pageSize - 1) / pageSize);
        pageable.put("total", all.size());
        pageable.put("pageNum", pageNum);
        pageable.put("pageSize", pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("pageable", pageable);
        return m;
    }

    // ---- goods as the search/recommend lists show them ----

    /** On-shelf goods ranked by sales (then id); sold-out goods stay in, with saleStatus 2. */
    static List<Goods> onShelfBySales(Request r) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : r.store.goods.values()) {
            if (g.status == 1) {
                out.add(g);
            }
        }
        out.sort(Comparator.comparingInt((Goods g) -> -g.saleNum).thenComparingLong(g -> g.id));
        return out;
    }

    /** A SearchGoodsBean.ListBean: saleStatus 1 on sale, 2 sold out, 3 off shelf; the running activity's tag. */
    static Map<String, Object> searchItem(Request r, Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("goodsId", g.id);
        m.put("title", g.title);
        m.put("mainUrlThumbnail", Model.nz(g.mainUrl));
        m.put("retailPrice", g.retailPrice);
        m.put("lineThroughPrice", g.lineThroughPrice > 0 ? g.lineThroughPrice : g.retailPrice);
        m.put("deductMoney", g.deductMoney);
        m.put("saleNum", g.saleNum);
        m.put("saleStatus", g.status != 1 ? 3 : g.totalStock() <= 0 ? 2 : 1);
        String tag = runningTag(r, g.id);
        Map<String, Object> info = null;
        if (tag != null) {
            info = new LinkedHashMap<>();
            info.put("activityTag", tag);
        }
        m.put("activityInfo", info);
        return m;
    }

    private static String runningTag(Request r, long goodsId) {
        long now = r.store.now();
        for (List<Campaign> list : List.of(r.store.seed.brandSales, r.store.seed.specials)) {
            for (Campaign c : list) {
                if (c.startTime <= now && now < c.endTime) {
                    for (ActivityGoods a : c.goods) {
                        if (a.goodsId == goodsId && a.tag != null) {
                            return a.tag;
                        }
                    }
                }
            }
        }
        LocalDate today = today(r);
        for (RushBuy s : r.store.seed.rushBuys) {
            if (at(r, today, s.startHour) <= now && now < at(r, today, s.endHour)) {
                for (ActivityGoods a : s.goods) {
                    if (a.goodsId == goodsId && a.tag != null) {
                        return a.tag;
                    }
                }
            }
        }
        return null;
    }

    private static LocalDate today(Request r) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(r.store.now()), r.store.zone);
    }

    private static long at(Request r, LocalDate day, int hour) {
        return day.atStartOfDay(r.store.zone).plusHours(hour).toInstant().toEpochMilli();
    }

    // ---- home: recommendations, rush-buy sessions, today's hot sale ----

    /** ?pageNum= -> SearchGoodsBean: the recommendation feed (on-shelf goods by sales), settings.recommendPageSize a page. */
    static Object recommendHome(Request r) {
        return page(searchItems(r, onShelfBySales(r)), pageNum(r), Math.max(1, r.store.settings().recommendPageSize));
    }

    static List<Object> searchItems(Request r, List<Goods> goods) {
        List<Object> out = new ArrayList<>();
        for (Goods g : goods) {
            out.add(searchItem(r, g));
        }
        return out;
    }

    /** ?rushBuyId=&daysType=1|2 -> the session's goods, their status computed against that day's window. */
    static Object rushBuyGoods(Request r) {
        r.required("rushBuyId", "缺少参数rushBuyId");
        long id = r.num("rushBuyId", 0);
        long days = r.num("daysType", HomeHandlers.TODAY);
        if (days != HomeHandlers.TODAY && days != HomeHandlers.TOMORROW) {
            throw new ApiError(ApiError.BAD_REQUEST, "daysType只能是1(今天)或2(明天)");
        }
        for (RushBuy s : r.store.seed.rushBuys) {
            if (s.id == id) {
                LocalDate day = today(r).plusDays(days - 1);
                return marketingGoods(r, s.goods, at(r, day, s.startHour), at(r, day, s.endHour));
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "抢购场次不存在: " + id);
    }

    private static List<Object> marketingGoods(Request r, List<ActivityGoods> entries, long start, long end) {
        List<Object> out = new ArrayList<>();
        for (ActivityGoods a : entries) {
            Map<String, Object> g = HomeHandlers.marketingGoods(r, a, start, end);
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * (no body) -> {data:{todayStartDate, todayEndDate, tomorrowStartDate, tomorrowTime,
     * todayHotGoodsDTOList, tomorrowGoodsDTOList}}: the app's bean nests data twice.
     */
    static Object hotSale(Request r) {
        HotSale h = r.store.seed.hotSale;
        LocalDate today = today(r);
        long tomorrowStart = at(r, today.plusDays(1), h.startHour);
        String hour = String.format("%02d:00", h.startHour);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("todayStartDate", at(r, today, h.startHour));
        d.put("todayEndDate", at(r, today, h.endHour));
        d.put("tomorrowStartDate", tomorrowStart);
        d.put("tomorrowTime", "明日" + hour + "开抢");
        d.put("todayHotGoodsDTOList", hotGoods(r, h.today, "今日" + hour));
        d.put("tomorrowGoodsDTOList", hotGoods(r, h.tomorrow, "明日" + hour));
        return Map.of("data", d);
    }

    private static List<Object> hotGoods(Request r, List<HotGoods> list, String when) {
        List<Object> out = new ArrayList<>();
        for (HotGoods h : list) {
            Goods g = r.store.goods.get(h.goodsId);
            if (g == null || g.status != 1) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsSpuId", g.id);
            m.put("goodsSkuId", g.skus.isEmpty() ? 0 : g.skus.get(0).id);
            m.put("goodsName", g.title);
            m.put("goodsUrl", Model.nz(g.mainUrl));
            m.put("goodsDesc", h.desc);
            m.put("hotPrice", h.hotPrice);
            m.put("retailPrice", g.retailPrice);
            m.put("deductMoney", g.deductMoney);
            m.put("hotSaleNum", h.hotSaleNum);
            m.put("goodsType", g.goodsType);
            m.put("buyerSayContent", Model.nz(h.buyerSay));
            m.put("shareContent", Model.nz(h.shareContent));
            m.put("ordinaryToastMessage", "「" + g.title + "」" + when + "开抢，记得来抢购");
            m.put("vipToastMessage", "「" + g.title + "」" + when + "开抢，分享可赚¥" + yuan(g.deductMoney));
            out.add(m);
        }
        return out;
    }

    private static String yuan(long fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%d.%02d", fen / 100, fen % 100);
    }

    // ---- zones ----

    /** ?marketingType=1|2|3 -> AppMarketingBean: the zone's name, banners and modules (its tabs). */
    static Object zone(Request r) {
        String t = r.required("marketingType", "缺少参数marketingType");
        long type = r.num("marketingType", 0);
        for (MarketingZone z : r.store.seed.marketingZones) {
            if (z.type == type) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("marketingTypeName", z.name);
                m.put("topBannerList", banners(z.topBanners));
                m.put("smallBannerList", banners(z.smallBanners));
                m.put("appMarketingModuleResultList", modulesJson(z.modules));
                return m;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "营销专区不存在: " + t);
    }

    private static List<Object> banners(List<Banner> list) {
        List<Object> out = new ArrayList<>();
        for (Banner b : list) {
            out.add(b.toJson());
        }
        return out;
    }

    private static List<Object> modulesJson(List<MarketingModule> list) {
        List<Object> out = new ArrayList<>();
        for (MarketingModule mod : list) {
            out.add(moduleJson(mod));
        }
        return out;
    }

    private static Map<String, Object> moduleJson(MarketingModule mod) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", mod.id);
        m.put("marketingModuleName", mod.name);
        m.put("marketingModuleType", mod.moduleType);
        m.put("oneCategory", Model.nz(mod.oneCategory));
        m.put("twoCategory", Model.nz(mod.twoCategory));
        m.put("threeCategory", Model.nz(mod.threeCategory));
        return m;
    }

    private static MarketingModule module(Request r, long id) {
        for (MarketingZone z : r.store.seed.marketingZones) {
            for (MarketingModule m : z.modules) {
                if (m.id == id) {
                    return m;
                }
            }
        }
        for (Campaign c : r.store.seed.specials) {
            for (MarketingModule m : c.modules) {
                if (m.id == id) {
                    return m;
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "营销模块不存在: " + id);
    }

    /**
     * {data:{brandSaleId | marketingModuleId | marketingSpecialId}, pageNum, pageSize} -> {list:
     * MarketingGoodsBean[], pageable}, the goods of whichever is given at their activity prices;
     * with none, every marketing goods once.
     */
    static Object goodsPage(Request r) {
        int pageNum = pageNum(r), pageSize = pageSize(r, DEFAULT_PAGE_SIZE);
        JsonElement d = r.body.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        Long brandSaleId = id(data, "brandSaleId"), moduleId = id(data, "marketingModuleId"), specialId = id(data, "marketingSpecialId");
        List<Object> goods;
        if (brandSaleId != null) {
            Campaign c = campaign(r.store.seed.brandSales, brandSaleId, "品牌特卖");
            goods = marketingGoods(r, c.goods, c.startTime, c.endTime);
        } else if (specialId != null) {
            Campaign c = campaign(r.store.seed.specials, specialId, "营销专题");
            goods = marketingGoods(r, c.goods, c.startTime, c.endTime);
        } else if (moduleId != null) {
            goods = moduleGoods(r, module(r, moduleId));
        } else {
            goods = new ArrayList<>();
            Set<Long> seen = new LinkedHashSet<>();
            for (MarketingZone z : r.store.seed.marketingZones) {
                for (MarketingModule m : z.modules) {
                    for (ActivityGoods a : m.goods) {
                        if (seen.add(a.goodsId)) {
                            goods.addAll(marketingGoods(r, List.of(a), NO_START, NO_END));
                        }
                    }
                }
            }
        }
        return page(goods, pageNum, pageSize);
    }

    private static Long id(JsonObject data, String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数" + key + "必须是整数");
        }
    }

    private static List<Object> moduleGoods(Request r, MarketingModule m) {
        if (m.moduleType == 0) {
            return marketingGoods(r, m.goods, NO_START, NO_END);
        }
        return categoryRanked(r, m.oneCategory, m.twoCategory, m.threeCategory);
    }

    /**
     * {marketingModuleType, oneCategory, twoCategory, threeCategory} -> MarketingGoodsBean[]: the
     * on-shelf goods of the deepest category given (ids as strings; none = all), ranked by sales.
     */
    static Object goodsByCategory(Request r) {
        r.required("marketingModuleType", "缺少参数marketingModuleType");
        r.num("marketingModuleType", 0);
        return categoryRanked(r, r.str("oneCategory"), r.str("twoCategory"), r.str("threeCategory"));
    }

    private static List<Object> categoryRanked(Request r, String one, String two, String three) {
        String deepest = three != null && !three.isBlank() ? three : two != null && !two.isBlank() ? two : one;
        List<Object> out = new ArrayList<>();
        Set<Long> cats = null;
        if (deepest != null && !deepest.isBlank()) {
            long cid;
            try {
                cid = Long.parseLong(deepest.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "分类必须是分类编号: " + deepest);
            }
            cats = CatalogHandlers.withDescendants(r, List.of(cid));
        }
        for (Goods g : onShelfBySales(r)) {
            if (cats == null || CatalogHandlers.inAny(g, cats)) {
                out.add(HomeHandlers.marketingGoods(r, plain(g), NO_START, NO_END));
            }
        }
        return out;
    }

    private static ActivityGoods plain(Goods g) {
        ActivityGoods a = new ActivityGoods();
        a.goodsId = g.id;
        return a;
    }

    // ---- brand sales and specials ----

    private static Campaign campaign(List<Campaign> list, long id, String what) {
        for (Campaign c : list) {
            if (c.id == id) {
                return c;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, what + "不存在: " + id);
    }

    /** {pageNum, pageSize} -> {list:[{id, name, startTime, endTime, bannerList, goodsList}], pageable}: running and coming brand sales. */
    static Object brandSalePage(Request r) {
        int pageNum = pageNum(r), pageSize = pageSize(r, DEFAULT_PAGE_SIZE);
        long now = r.store.now();
        List<Campaign> sales = new ArrayList<>();
        for (Campaign c : r.store.seed.brandSales) {
            if (now < c.endTime) {
                sales.add(c);
            }
        }
        sales.sort(Comparator.comparingLong((Campaign c) -> c.startTime).thenComparingLong(c -> c.id));
        List<Object> list = new ArrayList<>();
        for (Campaign c : sales) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", Model.nz(c.name));
            m.put("startTime", c.startTime);
            m.put("endTime", c.endTime);
            m.put("bannerList", c.banner == null ? List.of() : List.of(c.banner.toJson()));
            m.put("goodsList", marketingGoods(r, c.goods, c.startTime, c.endTime));
            list.add(m);
        }
        return page(list, pageNum, pageSize);
    }

    /** ?brandSaleId= -> BrandSaleDetailHeader, with each coupon's canReceiveCoupon for the caller. */
    static Object brandSaleDetail(Request r) {
        r.required("brandSaleId", "缺少参数brandSaleId");
        Campaign c = campaign(r.store.seed.brandSales, r.num("brandSaleId", 0), "品牌特卖");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brandLogo", Model.nz(c.logo));
        m.put("brandName", Model.nz(c.name));
        m.put("brandSaleDesc", Model.nz(c.description));
        m.put("endTime", c.endTime);
        m.put("goodsCount", marketingGoods(r, c.goods, c.startTime, c.endTime).size());
        m.put("bannerList", c.banner == null ? List.of() : List.of(c.banner.toJson()));
        m.put("appCouponResultList", coupons(r, c));
        return m;
    }

    /** ?marketingSpecialId= -> MarketingSpecialBean: its colours, banner, coupons and modules (its tabs). */
    static Object special(Request r) {
        r.required("marketingSpecialId", "缺少参数marketingSpecialId");
        Campaign c = campaign(r.store.seed.specials, r.num("marketingSpecialId", 0), "营销专题");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("marketingSpecialName", Model.nz(c.name));
        m.put("backgroundColor", Model.nz(c.backgroundColor));
        m.put("checkedColor", Model.nz(c.checkedColor));
        m.put("defaultColor", Model.nz(c.defaultColor));
        m.put("haveModule", c.modules.isEmpty() ? 0 : 1);
        m.put("endTime", c.endTime);
        m.put("bannerList", c.banner == null ? List.of() : List.of(c.banner.toJson()));
        m.put("appCouponResultList", coupons(r, c));
        m.put("appMarketingModuleResultList", modulesJson(c.modules));
        return m;
    }

    private static List<Object> coupons(Request r, Campaign c) {
        User u = r.user();
        List<Object> out = new ArrayList<>();
        for (long id : c.couponTemplateIds) {
            CouponTemplate t = r.store.couponTemplate(id);
            if (t != null) {
                out.add(CouponHandlers.templateJson(t, u == null || r.store.couponLeftTimes(u.id, t) > 0));
            }
        }
        return out;
    }
}
