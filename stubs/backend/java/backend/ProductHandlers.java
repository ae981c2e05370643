package backend;

import backend.Backend.Request;
import backend.Model.Category;
import backend.Model.CouponTemplate;
import backend.Model.Goods;
import backend.Model.Sku;
import backend.Model.Spec;
import backend.Model.Supplier;
import backend.Model.User;
import backend.Model.UserCoupon;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * The product page and the user's coupons.
 */
final class ProductHandlers {

    private static final int BEST_GOODS = 6;

    private ProductHandlers() {
    }

    static void register(Backend b) {
        b.route("POST", "open/goods/detail", ProductHandlers::detail);
        b.route("GET", "api/coupon/getCouponsByGoods", ProductHandlers::couponsByGoods);
        b.route("POST", "api/goods/detail/share", ProductHandlers::share);
        b.route("GET", "api/user/setting/userCouponList", ProductHandlers::userCoupons);
    }

    private static Goods goods(Request r, String key) {
        String id = r.required(key, "缺少参数" + key);
        if (!id.matches("\\d{1,18}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "商品id无效");
        }
        Goods g = r.store.goods.get(Long.parseLong(id));
        if (g == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        return g;
    }

    /**
     * {goodsId} -> ProductDetailBean: the SPU with its specs and SKUs (stock, price now), a
     * running rush buy as its activity (type 3, activity price and stock), the coupons that
     * cover it and related goods.
     */
    static Object detail(Request r) {
        Shop shop = ShopHandlers.shop(r);
        Goods g = goods(r, "goodsId");
        Shop.Running run = shop.running(g);
        int activityLeft = run == null ? 0 : run.left(g);

        Map<String, Object> spu = new LinkedHashMap<>();
        spu.put("goodsId", g.id);
        spu.put("sellerId", g.supplierId);
        spu.put("title", g.title);
        spu.put("mainUrl", Model.nz(g.mainUrl));
        spu.put("retailPrice", run == null ? g.retailPrice : run.entry.price);
        spu.put("salesPrice", run == null ? g.retailPrice : run.entry.price);
        spu.put("lineThroughPrice", g.lineThroughPrice);
        spu.put("deductMoney", g.deductMoney);
        spu.put("saleNum", g.saleNum);
        spu.put("spuTotalStock", g.totalStock());
        spu.put("activityTotalStock", activityLeft);
        spu.put("activitySign", run == null ? 0 : 3);
        spu.put("goodsType", String.valueOf(g.goodsType));
        spu.put("status", g.status == 1 ? "1" : "0");
        List<String> banner = new ArrayList<>();
        banner.add(Model.nz(g.mainUrl));
        banner.addAll(g.images);
        spu.put("goodsBanner", banner);
        List<Object> detailImages = new ArrayList<>();
        for (String url : g.images.isEmpty() ? List.of(Model.nz(g.mainUrl)) : g.images) {
            detailImages.add(Map.of("url", url));
        }
        spu.put("goodsDetail", detailImages);
        spu.put("video", "");
        spu.put("videoPic", "");
        spu.put("shareUrl", Model.nz(g.shareUrl));
        spu.put("shareDesc", Model.nz(g.sellingPoint));
        spu.put("shareIconUrl", "");
        spu.put("sellingPoint", Model.nz(g.sellingPoint));

        Supplier supplier = null;
        for (Supplier s : r.store.seed.suppliers) {
            if (s.id == g.supplierId) {
                supplier = s;
            }
        }
        String freight = supplier == null || supplier.postFee == 0 ? "包邮"
                : supplier.freeShippingOver > 0 ? "满" + Shop.plain(supplier.freeShippingOver) + "元包邮，不满收运费" + Shop.yuan(supplier.postFee)
                : "运费" + Shop.yuan(supplier.postFee);
        spu.put("serviceTitles", freight);
        List<Object> services = new ArrayList<>();
        services.add(Map.of("name", "运费", "desc", freight));
        spu.put("serviceItems", services);
        List<Object> properties = new ArrayList<>();
        for (Category c : r.store.seed.categories) {
            if (c.level == 3 && g.categoryIds.contains(c.id)) {
                properties.add(Map.of("propertyName", "分类", "propertyValue", c.name));
            }
        }
        if (supplier != null) {
            properties.add(Map.of("propertyName", "商家", "propertyValue", supplier.name));
        }
        spu.put("properties", properties);

        // specs: each spec name with its values, in the order the SKUs give them
        Map<String, List<String>> specs = new LinkedHashMap<>();
        for (Sku s : g.skus) {
            for (Spec x : s.specList) {
                List<String> values = specs.computeIfAbsent(x.specName, k -> new ArrayList<>());
                if (!values.contains(x.specValName)) {
                    values.add(x.specValName);
                }
            }
        }
        List<Object> specList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : specs.entrySet()) {
            List<Object> values = new ArrayList<>();
            for (String v : e.getValue()) {
                values.add(Map.of("name", v));
            }
            specList.add(Map.of("name", e.getKey(), "values", values));
            titles.add(e.getKey() + "：" + String.join("/", e.getValue()));
        }
        spu.put("specs", specList);
        spu.put("skuSpecsTitles", String.join(" ", titles));
        List<Object> skus = new ArrayList<>();
        for (Sku s : g.skus) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("goodsId", g.id);
            m.put("picUrl", Model.nz(s.picUrl));
            m.put("retailPrice", shop.unitPrice(g, s));
            m.put("costPrice", s.price);
            m.put("skuQuantity", Math.max(0, s.stock));
            m.put("activityStock", run == null ? 0 : Math.min(Math.max(0, s.stock), activityLeft));
            m.put("activityLimitQuantity", run == null ? 0 : run.entry.limitQuantity);
            List<Object> pairs = new ArrayList<>();
            for (Spec x : s.specList) {
                pairs.add(Map.of("specName", x.specName, "specValName", x.specValName));
            }
            m.put("specList", pairs);
            skus.add(m);
        }
        spu.put("skusMap", skus);

        Map<String, Object> marketing = new LinkedHashMap<>();
        marketing.put("activityType", run == null ? 0 : 3);
        marketing.put("activityTag", run == null ? "" : Model.nz(run.entry.tag));
        marketing.put("activityTotalStock", activityLeft);
        marketing.put("startTime", run == null ? 0 : run.start);
        marketing.put("endTime", run == null ? 0 : run.end);
        List<Object> couponNames = new ArrayList<>();
        for (CouponTemplate t : templates(r, g)) {
            couponNames.add(Map.of("couponName", t.name));
        }
        marketing.put("couponsInfo", couponNames);

        List<Goods> related = new ArrayList<>();
        for (Goods o : r.store.goods.values()) {
            if (o.id != g.id && o.status == 1 && !o.categoryIds.isEmpty() && !g.categoryIds.isEmpty()
                    && o.categoryIds.get(0).equals(g.categoryIds.get(0))) {
                related.add(o);
            }
        }
        related.sort((a, b2) -> Integer.compare(b2.saleNum, a.saleNum));
        List<Object> best = new ArrayList<>();
        for (Goods o : related.subList(0, Math.min(BEST_GOODS, related.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsId", o.id);
            m.put("title", o.title);
            m.put("mainUrl", Model.nz(o.mainUrl));
            m.put("retailPrice", o.retailPrice);
            best.add(m);
        }

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("spuInfo", spu);
        m.put("goodsMarketing", marketing);
        m.put("commonImages", List.of());
        m.put("bestGoods", best);
        return m;
    }

    /** Templates that cover the goods (its own, its brand's or any goods) and still have stock. */
    static List<CouponTemplate> templates(Request r, Goods g) {
        List<CouponTemplate> out = new ArrayList<>();
        for (CouponTemplate t : r.store.seed.couponTemplates) {
            if ((t.goodsIds.isEmpty() || t.goodsIds.contains(g.id)) && (t.brandId == 0 || t.brandId == g.brandId)
                    && t.issued < t.stock) {
                out.add(t);
            }
        }
        return out;
    }

    /** ?spuId= -> {list: coupon templates for the goods, canReceiveCoupon for the session user}. */
    static Object couponsByGoods(Request r) {
        Goods g = goods(r, "spuId");
        List<Object> list = new ArrayList<>();
        for (CouponTemplate t : templates(r, g)) {
            list.add(CouponHandlers.templateJson(t, r.store.couponLeftTimes(r.user().id, t) > 0));
        }
        return Map.of("list", list);
    }

    /**
     * {goodsId} -> ProductShareBean: the copy and pictures to post, a share link carrying the
     * sharer's invitation code, and how often the goods was shared (this share included).
     */
    static Object share(Request r) {
        Goods g = goods(r, "goodsId");
        User u = r.user();
        int count = ShopHandlers.shop(r).shareCounts.merge(g.id, 1, Integer::sum);
        String url = Model.nz(g.shareUrl);
        url += (url.contains("?") ? "&" : "?") + "inviteCode=" + Model.nz(u.invitationCode);
        List<Object> pics = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        urls.add(Model.nz(g.mainUrl));
        urls.addAll(g.images);
        for (String p : urls) {
            pics.add(Map.of("picUrl", p, "width", 800, "high", 800));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", g.title);
        m.put("content", g.title + "：" + Model.nz(g.sellingPoint) + "，到手价" + Shop.yuan(g.retailPrice) + "，点击链接购买 " + url);
        m.put("shareUrl", url);
        m.put("goodsPicUrl", Model.nz(g.mainUrl));
        m.put("picInfo", pics);
        m.put("videoUrls", "");
        m.put("videoFormat", "");
        m.put("shareCount", count);
        m.put("deductMoney", g.deductMoney);
        return m;
    }

    /**
     * ?queryType=1 unused | 2 used | 3 expired &pageNum&pageSize -> the user's coupons of that
     * state, newest first; expiry is judged now.
     */
    static Object userCoupons(Request r) {
        long type = r.num("queryType", 1);
        if (type < 1 || type > 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "queryType无效");
        }
        long now = r.store.now();
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of(r.store.seed.settings.timeZone));
        List<Object> list = new ArrayList<>();
        for (UserCoupon c : r.store.userCoupons(r.user().id)) {
            boolean expired = c.status == 3 || (c.status == 1 && c.expireTime <= now);
            int state = c.status == 2 ? 2 : expired ? 3 : 1;
            CouponTemplate t = r.store.couponTemplate(c.templateId);
            if (state != type || t == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("couponName", t.name);
            m.put("denominationType", t.couponType);
            m.put("denominationFixed", t.amount);
            m.put("minConsume", t.minConsume);
            m.put("startDate", c.receiveTime);
            m.put("expiredDate", c.expireTime);
            m.put("reviceDate", fmt.format(Instant.ofEpochMilli(c.receiveTime)));
            m.put("description", Model.nz(t.description));
            m.put("useCondition", t.minConsume > 0 ? 1 : 0);
            list.add(0, m);
        }
        return ShopHandlers.page(r, list);
    }
}
