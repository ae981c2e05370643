package backend;

import backend.Backend.Request;
import backend.Model.ActivityGoods;
import backend.Model.AppVersion;
import backend.Model.Banner;
import backend.Model.Campaign;
import backend.Model.Goods;
import backend.Model.RushBuy;
import backend.Model.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * App bootstrap (version check, banners by type) and the home index.
 */
final class HomeHandlers {

    /** Banner slots of the home index (types 1 and 2 are the welcome and popup banners). */
    static final int TOP = 3, MARKETING = 4, ACTIVITY = 5, NEW_USER = 6, SMALL_ONE = 7, SMALL_TWO = 8;
    /** rushBuyList daysType values. */
    static final int TODAY = 1, TOMORROW = 2;
    /** Goods status: on sale, off shelf, sold out, activity stock gone, not started, ended. */
    static final int ON_SALE = 1, OFF_SHELF = 2, SOLD_OUT = 3, ACTIVITY_SOLD_OUT = 4, NOT_STARTED = 5, ENDED = 6;
    private static final int BLOCK_GOODS = 6;
    private static final Pattern VERSION = Pattern.compile("^[vV]?(\\d+(?:\\.\\d+)*)");

    private HomeHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "open/basic/core/latestAppVersion", HomeHandlers::latestAppVersion);
        b.route("GET", "open/index/getBannerByType", HomeHandlers::bannerByType);
        b.route("GET", "open/index/getIndex", HomeHandlers::index);
    }

    /**
     * {appType, version} -> VersionBean{update, latestVersion{type, version, description,
     * downloadUrl}}. A version that is not numeric is treated as unknown: no update offered.
     */
    static Object latestAppVersion(Request r) {
        long appType = r.num("appType", 1);
        AppVersion latest = null;
        for (AppVersion v : r.store.seed.appVersions) {
            if (v.appType == appType) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "不支持的应用类型: " + appType);
        }
        int[] client = parseVersion(r.str("version"));
        boolean update = client != null && compare(parseVersion(latest.version), client) > 0;
        boolean forced = update && latest.minVersion != null && compare(client, parseVersion(latest.minVersion)) < 0;
        Map<String, Object> lv = new LinkedHashMap<>();
        lv.put("type", forced ? 2 : 1);
        lv.put("version", latest.version);
        lv.put("description", Model.nz(latest.description));
        // null when the release has no package: the app then only closes its dialog
        lv.put("downloadUrl", latest.downloadUrl);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("update", update);
        m.put("latestVersion", lv);
        return m;
    }

    static int[] parseVersion(String s) {
        Matcher m = s == null ? null : VERSION.matcher(s.trim());
        if (m == null || !m.find()) {
            return null;
        }
        String[] parts = m.group(1).split("\\.");
        int[] v = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            v[i] = Integer.parseInt(parts[i].length() > 9 ? parts[i].substring(0, 9) : parts[i]);
        }
        return v;
    }

    static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /** ?bannerType=1|2|... -> the active banner of that slot with the highest priority, or null. */
    static Object bannerByType(Request r) {
        String t = r.required("bannerType", "缺少参数bannerType");
        long type = r.num("bannerType", 0);
        if (type <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "bannerType无效: " + t);
        }
        List<Banner> list = banners(r, (int) type);
        return list.isEmpty() ? null : list.get(0).toJson();
    }

    /** Active banners of one slot, best first. */
    static List<Banner> banners(Request r, int type) {
        long now = r.store.now();
        List<Banner> out = new ArrayList<>();
        for (Banner b : r.store.seed.banners) {
            if (b.type == type && b.activeAt(now)) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparingInt((Banner b) -> -b.priority).thenComparingLong(b -> b.id));
        return out;
    }

    private static List<Object> bannerList(Request r, int type) {
        List<Object> out = new ArrayList<>();
        for (Banner b : banners(r, type)) {
            out.add(b.toJson());
        }
        return out;
    }

    /**
     * -> HomeIndexBean: banner lists per slot, today's and tomorrow's rush-buy sessions (exactly
     * one with defaultFlag 1: the one running now, else the next one, and its goods filled),
     * running brand sales (marketingIndexType 1) and specials (2), and the caller's unread notice
     * count when a valid token is sent.
     */
    static Object index(Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        User u = r.user();
        m.put("messageCount", u == null ? 0 : r.store.unreadNotices(u.id, 0));
        m.put("topBannerList", bannerList(r, TOP));
        m.put("marketingBannerList", bannerList(r, MARKETING));
        m.put("activityBannerList", bannerList(r, ACTIVITY));
        m.put("newUserBannerList", bannerList(r, NEW_USER));
        m.put("smallActivityBannerOneList", bannerList(r, SMALL_ONE));
        m.put("smallActivityBannerTwoList", bannerList(r, SMALL_TWO));
        m.put("rushBuyList", rushBuyList(r));
        List<Object> blocks = new ArrayList<>();
        addBlocks(r, blocks, r.store.seed.brandSales, 1);
        addBlocks(r, blocks, r.store.seed.specials, 2);
        m.put("indexMarketingList", blocks);
        return m;
    }

    private static List<Object> rushBuyList(Request r) {
        long now = r.store.now();
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(now), r.store.zone);
        List<RushBuy> sessions = new ArrayList<>(r.store.seed.rushBuys);
        sessions.sort(Comparator.comparingInt(s -> s.startHour));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int days : new int[] {TODAY, TOMORROW}) {
            LocalDate day = today.plusDays(days - 1);
            for (RushBuy s : sessions) {
                long start = at(r, day, s.startHour), end = at(r, day, s.endHour);
                List<Object> goods = new ArrayList<>();
                for (ActivityGoods a : s.goods) {
                    Map<String, Object> g = marketingGoods(r, a, start, end);
                    if (g != null) {
                        goods.add(g);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rushBuyId", s.id);
                m.put("daysType", days);
                m.put("name", String.format("%02d:00", s.startHour));
                m.put("smallTitle", days == TOMORROW ? "明日预告" : now < start ? "即将开始" : now < end ? "抢购中" : "已开抢");
                m.put("defaultFlag", 0);
                m.put("startTime", start);
                m.put("endTime", end);
                m.put("goodsList", goods);
                out.add(m);
            }
        }
        // exactly one default: the session running now, else the next one to start
        Map<String, Object> chosen = null;
        for (Map<String, Object> m : out) {
            long start = (long) m.get("startTime"), end = (long) m.get("endTime");
            if (start <= now && now < end) {
                chosen = m;
                break;
            }
            if (start > now && (chosen == null || start < (long) chosen.get("startTime"))) {
                chosen = m;
            }
        }
        if (chosen != null) {
            chosen.put("defaultFlag", 1);
        }
        return new ArrayList<>(out);
    }

    private static long at(Request r, LocalDate day, int hour) {
        ZonedDateTime t = day.atStartOfDay(r.store.zone).plusHours(hour);
        return t.toInstant().toEpochMilli();
    }

    private static void addBlocks(Request r, List<Object> out, List<Campaign> campaigns, int indexType) {
        long now = r.store.now();
        for (Campaign c : campaigns) {
            if (now < c.startTime || now >= c.endTime) {
                continue;
            }
            List<Object> goods = new ArrayList<>();
            for (ActivityGoods a : c.goods) {
                Object g = goods.size() < BLOCK_GOODS ? marketingGoods(r, a, c.startTime, c.endTime) : null;
                if (g != null) {
                    goods.add(g);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("marketingIndexType", indexType);
            m.put("name", Model.nz(c.name));
            m.put("endTime", c.endTime);
            m.put("bannerList", c.banner == null ? List.of() : List.of(c.banner.toJson()));
            m.put("goodsList", goods);
            out.add(m);
        }
    }

    /** A MarketingGoodsBean for an activity entry, with its status at this moment; null if the goods is unknown. */
    static Map<String, Object> marketingGoods(Request r, ActivityGoods a, long start, long end) {
        Goods g = r.store.goods.get(a.goodsId);
        if (g == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsSpuId", g.id);
        m.put("goodsName", g.title);
        m.put("goodsMainUrl", Model.nz(g.mainUrl));
        m.put("goodsDesc", Model.nz(g.sellingPoint));
        m.put("goodsShareUrl", Model.nz(g.shareUrl));
        m.put("price", a.price > 0 ? a.price : g.retailPrice);
        m.put("originalPrice", g.lineThroughPrice > 0 ? g.lineThroughPrice : g.retailPrice);
        m.put("deductPrice", g.deductMoney);
        m.put("saleCount", g.saleNum + a.activitySold);
        m.put("status", goodsStatus(g, a, start, end, r.store.now()));
        m.put("activityTag", a.tag == null ? List.of() : List.of(a.tag));
        m.put("activityStock", a.activityStock);
        m.put("limitQuantity", a.limitQuantity);
        return m;
    }

    static int goodsStatus(Goods g, ActivityGoods a, long start, long end, long now) {
        if (g.status != 1) {
            return OFF_SHELF;
        }
        if (now < start) {
            return NOT_STARTED;
        }
        if (now >= end) {
            return ENDED;
        }
        if (g.totalStock() <= 0) {
            return SOLD_OUT;
        }
        if (a != null && a.activityStock > 0 && a.activitySold >= a.activityStock) {
            return ACTIVITY_SOLD_OUT;
        }
        return ON_SALE;
    }
}
