package backend;

import backend.Backend.Request;
import backend.Model.Category;
import backend.Model.Goods;
import backend.Model.HotWord;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend replacement (stand-in for the app's server).
 * Categories, goods by category, search hot words and keyword search.
 */
final class CatalogHandlers {

    private CatalogHandlers() {
    }

    static void register(Backend b) {
        b.route("GET", "open/category/index", CatalogHandlers::index);
        b.route("GET", "open/category/index/one", CatalogHandlers::indexOne);
        b.route("POST", "open/category/goods/list", CatalogHandlers::goodsByCategories);
        b.route("GET", "open/goods/hot/list", CatalogHandlers::hotWords);
        b.route("POST", "open/search/list", CatalogHandlers::search);
    }

    private static Map<String, Object> categoryJson(Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categoryId", c.id);
        m.put("categoryName", c.name);
        m.put("picUrl", Model.nz(c.picUrl));
        m.put("type", c.level);
        return m;
    }

    private static List<Category> children(Request r, long parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : r.store.seed.categories) {
            if (c.parentId == parentId) {
                out.add(c);
            }
        }
        return out;
    }

    /** [{twoCategory, threeCategories}] under one level-1 category. */
    private static List<Object> oneInfo(Request r, long levelOneId) {
        List<Object> out = new ArrayList<>();
        for (Category two : children(r, levelOneId)) {
            List<Object> threes = new ArrayList<>();
            for (Category three : children(r, two.id)) {
                threes.add(categoryJson(three));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("twoCategory", categoryJson(two));
            m.put("threeCategories", threes);
            out.add(m);
        }
        return out;
    }

    /** -> {list:{categoryList: level-1 categories, oneInfo: the first one's level 2 and 3}}. */
    static Object index(Request r) {
        List<Category> ones = children(r, 0);
        List<Object> list = new ArrayList<>();
        for (Category c : ones) {
            list.add(categoryJson(c));
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("categoryList", list);
        inner.put("oneInfo", ones.isEmpty() ? List.of() : oneInfo(r, ones.get(0).id));
        return Map.of("list", inner);
    }

    /** ?cid= (a level-1 category) -> {list:[{twoCategory, threeCategories}]}. */
    static Object indexOne(Request r) {
        r.required("cid", "缺少参数cid");
        long cid = r.num("cid", 0);
        for (Category c : r.store.seed.categories) {
            if (c.id == cid) {
                if (c.level != 1) {
                    throw new ApiError(ApiError.BAD_REQUEST, "不是一级分类: " + cid);
                }
                return Map.of("list", oneInfo(r, cid));
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "分类不存在: " + cid);
    }

    /** The given category ids and all categories below them; an unknown id is refused. */
    static Set<Long> withDescendants(Request r, Collection<Long> ids) {
        Set<Long> out = new LinkedHashSet<>();
        for (long id : ids) {
            boolean known = false;
            for (Category c : r.store.seed.categories) {
                known |= c.id == id;
            }
            if (!known) {
                throw new ApiError(ApiError.NOT_FOUND, "分类不存在: " + id);
            }
            out.add(id);
        }
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Category c : r.store.seed.categories) {
                if (out.contains(c.parentId) && out.add(c.id)) {
                    grew = true;
                }
            }
        }
        return out;
    }

    static boolean inAny(Goods g, Set<Long> cats) {
        for (long id : g.categoryIds) {
            if (cats.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {cids:[...], pageNum, pageSize} -> SearchGoodsBean: on-shelf goods in any of the categories
     * or below them, by sales, paged.
     */
    static Object goodsByCategories(Request r) {
        JsonElement e = r.body.get("cids");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "cids须是非空的分类编号数组");
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) {
            try {
                ids.add(x.getAsLong());
            } catch (RuntimeException ex) {
                throw new ApiError(ApiError.BAD_REQUEST, "分类编号必须是整数: " + x);
            }
        }
        int pageNum = MarketingHandlers.pageNum(r), pageSize = MarketingHandlers.pageSize(r, MarketingHandlers.DEFAULT_PAGE_SIZE);
        Set<Long> cats = withDescendants(r, ids);
        List<Goods> goods = new ArrayList<>();
        for (Goods g : MarketingHandlers.onShelfBySales(r)) {
            if (inAny(g, cats)) {
                goods.add(g);
            }
        }
        return MarketingHandlers.page(MarketingHandlers.searchItems(r, goods), pageNum, pageSize);
    }

    /** -> SearchHotBean{list:[{goodsName, hotFlag, turnUrl, cids}]}. */
    static Object hotWords(Request r) {
        List<Object> list = new ArrayList<>();
        for (HotWord w : r.store.seed.hotWords) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsName", w.word);
            m.put("hotFlag", w.hotFlag);
            m.put("turnUrl", Model.nz(w.turnUrl));
            m.put("cids", w.cids);
            list.add(m);
        }
        return Map.of("list", list);
    }

    /**
     * {keyword, pageNum, pageSize} -> SearchGoodsBean: on-shelf goods whose title, selling point
     * or category names contain the keyword (any case), title matches first, then by sales.
     */
    static Object search(Request r) {
        String keyword = r.required("keyword", "请输入搜索关键词").toLowerCase(Locale.ROOT);
        int pageNum = MarketingHandlers.pageNum(r), pageSize = MarketingHandlers.pageSize(r, MarketingHandlers.DEFAULT_PAGE_SIZE);
        List<Goods> inTitle = new ArrayList<>(), elsewhere = new ArrayList<>();
        for (Goods g : MarketingHandlers.onShelfBySales(r)) {
            if (g.title.toLowerCase(Locale.ROOT).contains(keyword)) {
                inTitle.add(g);
            } else if (Model.nz(g.sellingPoint).toLowerCase(Locale.ROOT).contains(keyword) || inCategoryNamed(r, g, keyword)) {
                elsewhere.add(g);
            }
        }
        inTitle.addAll(elsewhere);
        return MarketingHandlers.page(MarketingHandlers.searchItems(r, inTitle), pageNum, pageSize);
    }

    private static boolean inCategoryNamed(Request r, Goods g, String keyword) {
        for (Category c : r.store.seed.categories) {
            if (g.categoryIds.contains(c.id) && c.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
