/*
 * Opens each browsing screen directly under Robolectric against a Backend started for each test
 * from its default seed, and checks shown rows, the intents that taps start, and the store. Many
 * checks count laid-out rows with getChildCount, and the tall w360dp-h1600dp qualifier keeps those
 * rows on screen at once. BrowseScreens.await idles the main looper in 50 ms steps with short real
 * sleeps, so replies and animations land before each check. tapOpens drains earlier started
 * intents first, so it returns only the screen the tap opened. Paged lists are checked by
 * scrolling to the last loaded row with rowAt and dragging the refresh layout up 600 px to load
 * the next page. Tests that need a user call loggedIn, and the others run logged out.
 */
package com.lanrifen.mvp.ui.home.activity;

import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.home.BrowseScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.home.BrowseScreens.drag;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.home.BrowseScreens.row;
import static com.lanrifen.mvp.ui.home.BrowseScreens.rowAt;
import static com.lanrifen.mvp.ui.home.BrowseScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.home.BrowseScreens.tapOpens;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrifen.R;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.SharedPrefs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Model.User;
import backend.Model.UserCoupon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * The browsing screens the home feed opens (see HomeFeedJobTest for the navigation to each),
 * against the backend replacement: zones, brand sales and their coupons, the brand theme,
 * today's hot sale, categories and search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowseJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so the coupons and search state of one test never carry
        // into the next; tearDown closes the screens and stops it.
        backend = Backend.start(8091);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /**
     * Null when the tap started nothing, so a missing navigation shows up as a failed assertEquals
     * and not a NullPointerException.
     */
    private static String opened(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps tab i of a tab row as the user does. */
    private static void tapTab(TabLayout tabs, int i) {
        // The TabLayout's first child holds the tab views; tapping one goes through the same click
        // path a user takes instead of selecting the tab through the API.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
    }

    private User loggedIn() {
        // A seeded user's mobile number; the token the backend issues is saved in UserManager, so
        // the app's later requests carry it.
        User u = backend.store().userByMobile("13800000001");
        UserManager.getInstance().saveToken(backend.store().issueToken(u));
        return u;
    }

    @Test
    public void marketingZonesListTheirModulesProductsPaged() throws Exception {
        // new goods: the zone's modules as tabs, the selected module's goods in the grid
        Activity newGoods = open(HomeNewGoodsActivity.class, null);
        RecyclerView grid = newGoods.findViewById(R.id.recycleview);
        // The zone's first module shows three goods.
        assertTrue(await(() -> grid.getChildCount() == 3));
        assertTrue(texts(newGoods.findViewById(R.id.tv_title)).contains("新品首发"));
        assertTrue(row(grid, "黄油曲奇 500g") != null && row(grid, "每日坚果礼盒") != null);
        tapTab(newGoods.findViewById(R.id.tabLayout), 1);
        assertTrue(await(() -> grid.getChildCount() == 1 && row(grid, "保湿修护面霜 50ml") != null));

        // free shipping: ten a page; a pull at the end appends the next page, whose goods open
        Activity shipping = open(HomeShippingActivity.class, null);
        RecyclerView shipGrid = shipping.findViewById(R.id.recycleview);
        // Ten items make the first page.
        assertTrue(await(() -> shipGrid.getAdapter() != null && shipGrid.getAdapter().getItemCount() == 10));
        // Puts the list at its end, so the upward drag reaches the load-more footer.
        rowAt(shipGrid, 9);
        drag(shipping.findViewById(R.id.smart_refresh_layout), -600);
        // The second page adds one item, making eleven.
        assertTrue(await(() -> shipGrid.getAdapter().getItemCount() == 11));
        View last = rowAt(shipGrid, 10);
        assertTrue(texts(last).contains("会员礼包"));
        Intent detail = tapOpens(last);
        assertEquals(ProductDetailActivity.class.getName(), opened(detail));
        // The product screen gets goodsId as a String, not a number.
        assertEquals("1005", detail.getStringExtra("goodsId"));

        // hot list: the first tab by its module's own goods, the second by category, by sales
        Activity hot = open(HomeHotListActivity.class, null);
        RecyclerView hotList = hot.findViewById(R.id.recycleview);
        assertTrue(await(() -> hotList.getChildCount() == 3));
        assertTrue(texts(hotList.getChildAt(0)).contains("玻璃保鲜盒 4件套"));
        tapTab(hot.findViewById(R.id.tabLayout), 1);
        assertTrue(await(() -> hotList.getChildCount() == 2));
        assertTrue(texts(hotList.getChildAt(0)).contains("每日坚果礼盒"));
        assertTrue(texts(hotList.getChildAt(1)).contains("黄油曲奇 500g"));
    }

    @Test
    public void brandSaleOpensItsDetailWhoseCouponIsHeldOnceReceived() throws Exception {
        // twelve brand sales (copies of the seed's), ten a page: a pull at the end shows the last two
        JsonObject seed = new JsonParser().parse(Files.readString(Backend.defaultSeed())).getAsJsonObject();
        JsonArray all = seed.getAsJsonArray("brandSales");
        for (int id = 2; id <= 12; id++) {
            JsonObject copy = all.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            all.add(copy);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // Stopped first so the new instance can take the same port. Deleting the file right after
        // start relies on the seed having been read by then.
        backend.stop();
        backend = Backend.start(8091, file);
        Files.delete(file);
        // Logged in before the screens open, because receiving a coupon needs a login, as the
        // brand theme test shows.
        User user = loggedIn();
        Activity sales = open(HomeSpecialsaleActivity.class, null);
        RecyclerView brands = sales.findViewById(R.id.recycleview);
        assertTrue(await(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 10));
        rowAt(brands, 9);
        drag(sales.findViewById(R.id.smart_refresh_layout), -600);
        assertTrue(await(() -> brands.getAdapter().getItemCount() == 12));
        // The twelfth row carries id 12, the last copy, as a long extra.
        assertEquals(12L, tapOpens(rowAt(brands, 11)).getLongExtra("brandSaleId", 0));
        // Back to the top, so that child 0 is the first sale and not a row left over from the
        // scrolled end.
        brands.scrollToPosition(0);
        assertTrue(await(() -> row(brands, "每日坚果礼盒") != null));
        Intent intent = tapOpens(brands.getChildAt(0));
        assertEquals(HomeSpecialsaleDetailActivity.class.getName(), opened(intent));

        Activity detail = open(HomeSpecialsaleDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        // the brand's detail and its goods come in two replies
        assertTrue(await(() -> texts(root).containsAll(List.of("在售商品2", "零食品牌周", "全场坚果饼干特惠", "每日坚果礼盒", "黄油曲奇 500g"))));
        RecyclerView coupons = detail.findViewById(R.id.rcy_coupon);
        // The brand has two coupons.
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertTrue(texts(rowAt(coupons, 1)).contains("零食满100减25"));

        // Coupon 0 has template 1, the one the store then holds once.
        tap(rowAt(coupons, 0));
        assertTrue(await(() -> "领取成功".equals(lastToast())));
        List<UserCoupon> held = backend.store().userCoupons(user.id);
        assertEquals(1, held.size());
        assertEquals(1, held.get(0).templateId);
        // a second time the replacement refuses it, and the screen says so
        tap(rowAt(coupons, 0));
        assertTrue(await(() -> "您已领取过该优惠券".equals(lastToast())));
        // The refused second tap leaves the count at one.
        assertEquals(1, backend.store().userCoupons(user.id).size());
    }

    @Test
    public void brandThemeShowsItsBannerCouponsAndModuleTabs() throws Exception {
        // The theme id goes in as the String "1".
        Intent intent = new Intent().putExtra("marketingSpecialId", "1");
        Activity theme = open(HomeBrandThemeActivity.class, intent);
        RecyclerView goods = theme.findViewById(R.id.recycleview);
        // its modules as tabs, the selected module's goods in the grid
        assertTrue(await(() -> goods.getChildCount() == 2));
        assertTrue(texts(theme.findViewById(R.id.tv_title)).contains("居家好物"));
        assertTrue(texts(theme.findViewById(R.id.rcy_coupon)).contains("居家满60减8"));
        assertTrue(row(goods, "玻璃保鲜盒 4件套") != null && row(goods, "会员礼包") != null);
        tapTab(theme.findViewById(R.id.tabLayout), 1);
        assertTrue(await(() -> goods.getChildCount() == 1 && row(goods, "保湿修护面霜 50ml") != null));
        Intent detail = tapOpens(row(goods, "保湿修护面霜 50ml"));
        assertEquals("1003", detail.getStringExtra("goodsId"));
        // receiving its coupon needs a login
        assertEquals(LoginActivity.class.getName(), opened(tapOpens(row(theme.findViewById(R.id.rcy_coupon), "居家满60减8"))));
    }

    @Test
    public void todayHotSaleRemindMeWritesTomorrowsStartIntoTheCalendar() throws Exception {
        // The expected calendar start below is worked out from this clock, so the app and the
        // check agree on what tomorrow means.
        Clock clock = clockAt(backend, 4);
        // Without these grants the app could not query or write the calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Activity today = open(HomeTodayExplosionActivity.class, null);
        ShadowContentResolver calendar = shadowOf(today.getContentResolver());
        // A fake calendar query result: moveToFirst succeeds and every long column reads 1, so any
        // id the app reads from it is 1.
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 1;
            }

            @Override
            public void close() {
            }
        });
        RecyclerView list = today.findViewById(R.id.recycleview);
        assertTrue(await(() -> row(list, "保湿修护面霜 50ml") != null));
        assertTrue(row(list, "每日坚果礼盒") != null);
        // A goods row shows a start time of tomorrow at 08:00, so it has not opened yet.
        assertTrue(row(list, "明日08:00开抢") != null);

        tap(row(list, "保湿修护面霜 50ml").findViewById(R.id.rl_notice));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否添加提醒到日历中"));
        tap(ask.findViewById(R.id.positiveButton));
        assertTrue(await(() -> "成功添加提醒到日历中".equals(lastToast())));

        List<ContentValues> events = new ArrayList<>();
        // Only inserts into Events count; any other inserts the app makes are ignored.
        for (ShadowContentResolver.InsertStatement s : calendar.getInsertStatements()) {
            if (s.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                events.add(s.getContentValues());
            }
        }
        assertEquals(1, events.size());
        // Tomorrow at 08:00 in the clock's own zone as epoch millis; for a clock on day D this is
        // D+1 at 08:00 local time.
        long tomorrow8 = LocalDate.now(clock).plusDays(1).atTime(8, 0).atZone(clock.getZone()).toInstant().toEpochMilli();
        assertEquals(tomorrow8, (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals("「保湿修护面霜 50ml」明日08:00开抢，记得来抢购", events.get(0).getAsString(CalendarContract.Events.TITLE));
    }

    @Test
    public void categoriesShowTheTreeAndALeafsProducts() throws Exception {
        Activity tree = open(HomeClassificationActivity.class, null);
        RecyclerView tabs = tree.findViewById(R.id.recycle_tab);
        RecyclerView info = tree.findViewById(R.id.recycle_info);
        // The first tab's subcategories load in a later reply, so this waits for one of them
        // before checking the rest.
        assertTrue(await(() -> row(info, "饼干糕点") != null));
        assertTrue(row(tabs, "美妆个护") != null && row(info, "休闲零食") != null);
        tap(row(tabs, "家居日用"));
        // Choosing another top-level tab replaces the right-hand list rather than adding to it.
        assertTrue(await(() -> row(info, "厨房小工具") != null && row(info, "休闲零食") == null));
        Intent intent = tapOpens(row(info, "厨房小工具"));
        // The leaf's category id goes to the next screen as a long.
        assertEquals(312L, intent.getLongExtra("cid", 0));

        Activity leaf = open(HomeClassificationDetailActivity.class, intent);
        RecyclerView goods = leaf.findViewById(R.id.recycleview);
        // The leaf category has five goods.
        assertTrue(await(() -> goods.getChildCount() == 5));
        assertTrue(texts(leaf.findViewById(R.id.tv_title)).contains("厨房小工具"));
        // by sales, best first
        assertTrue(texts(goods.getChildAt(0)).contains("硅胶保鲜袋 6只装"));
        assertTrue(texts(goods.getChildAt(4)).contains("密封罐三件套"));
        assertEquals("1010", tapOpens(goods.getChildAt(3)).getStringExtra("goodsId"));
    }

    @Test
    public void searchShowsHotWordsAndHistoryAndTheKeywordsGoods() throws Exception {
        // Seeds the search history with one word, stored comma-joined under SEARCHHOT.
        SharedPrefs.getInstance().putString2("SEARCHHOT", "面霜");
        Activity search = open(HomeMainSearchActivity.class, null);
        View hot = search.findViewById(R.id.id_flowlayout_hot);
        assertTrue(await(() -> texts(hot).containsAll(List.of("坚果", "零食专区", "新人福利", "面霜"))));
        assertEquals(List.of("面霜"), texts(search.findViewById(R.id.id_flowlayout_history)));

        ((EditText) search.findViewById(R.id.et_search)).setText("保鲜");
        tap(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.recycleview_search);
        // The results list shows only after a search, and three goods match this keyword.
        assertTrue(await(() -> results.isShown() && results.getChildCount() == 3));
        // title matches first, then the goods of a category so named
        assertTrue(texts(results.getChildAt(0)).contains("玻璃保鲜盒 4件套"));
        assertTrue(texts(results.getChildAt(1)).contains("硅胶保鲜袋 6只装"));
        assertTrue(texts(results.getChildAt(2)).contains("会员礼包"));
        // Each search appends its keyword after the earlier ones.
        assertEquals("面霜,保鲜", SharedPrefs.getInstance().getString("SEARCHHOT"));
        assertEquals("1007", tapOpens(results.getChildAt(1)).getStringExtra("goodsId"));

        // a deleted history stays deleted: the next search keeps only its own word
        tap(search.findViewById(R.id.iv_back));
        tap(search.findViewById(R.id.iv_delete_history));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertFalse(search.findViewById(R.id.id_flowlayout_history).isShown());
        ((EditText) search.findViewById(R.id.et_search)).setText("坚果");
        tap(search.findViewById(R.id.tv_search));
        // After the history is deleted, the stored list holds only the new word, with the old one
        // gone.
        assertEquals("坚果", SharedPrefs.getInstance().getString("SEARCHHOT"));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void hotWordsOpenTheirLinkOrListTheirCategoriesGoods() throws Exception {
        Activity search = open(HomeMainSearchActivity.class, null);
        View hot = search.findViewById(R.id.id_flowlayout_hot);
        assertTrue(await(() -> texts(hot).contains("新人福利")));
        // Hot word 2 carries a link, so it opens the web screen titled with the word.
        Intent web = tapOpens(((ViewGroup) hot).getChildAt(2));
        assertEquals(WebActivity.class.getName(), opened(web));
        assertEquals("新人福利", web.getStringExtra("title"));

        // Hot word 1 names a category, so tapping it lists that category's goods and records the
        // word as a search.
        tap(((ViewGroup) hot).getChildAt(1));
        RecyclerView results = search.findViewById(R.id.recycleview_search);
        assertTrue(await(() -> results.isShown() && results.getChildCount() == 2));
        assertTrue(texts(results.getChildAt(0)).contains("每日坚果礼盒"));
        assertTrue(texts(results.getChildAt(1)).contains("黄油曲奇 500g"));
        assertEquals("零食专区", SharedPrefs.getInstance().getString("SEARCHHOT"));
    }

    @Test
    public void emptyKeywordIsNotSearchedAndAKeywordWithoutGoodsShowsThePrompt() throws Exception {
        Activity search = open(HomeMainSearchActivity.class, null);
        // Lets the first replies arrive, so the empty-keyword check runs on a settled screen.
        settle();
        tap(search.findViewById(R.id.tv_search));
        assertEquals("请输入商品名称", lastToast());
        assertFalse(search.findViewById(R.id.smart_refresh_layout).isShown());
        // An empty keyword is never written to the history.
        assertNull(SharedPrefs.getInstance().getString("SEARCHHOT"));

        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        tap(search.findViewById(R.id.tv_search));
        // A keyword that matches no goods shows the prompt layout and hides the results list.
        assertTrue(await(() -> search.findViewById(R.id.rl_promit_layout).isShown()));
        assertFalse(search.findViewById(R.id.recycleview_search).isShown());
    }
}
