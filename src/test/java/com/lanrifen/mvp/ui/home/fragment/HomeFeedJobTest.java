/*
 * Drives the main screen's home feed under Robolectric against a local Backend that is started
 * fresh on port 8091 for each test and stopped once all screens are closed. The first test covers
 * the pop-up banner, the recommendation list loaded a page at a time by pulling up and reset by
 * pulling down, and then taps each banner, block and bar to check which screen's Intent it starts.
 * The second test selects a rush-buy tab and waits for that session's goods and their status. The
 * helpers collect shown BannerDialogs, read card names after scrolling to the end, and find the
 * first ImageView or brand block in a view tree.
 */
package com.lanrifen.mvp.ui.home.fragment;

import static com.lanrifen.mvp.ui.home.BrowseScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.home.BrowseScreens.drag;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.home.BrowseScreens.row;
import static com.lanrifen.mvp.ui.home.BrowseScreens.rowAt;
import static com.lanrifen.mvp.ui.home.BrowseScreens.settle;
import static com.lanrifen.mvp.ui.home.BrowseScreens.tapOpens;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanrifen.R;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.home.activity.HomeBrandThemeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeClassificationActivity;
import com.lanrifen.mvp.ui.home.activity.HomeHotListActivity;
import com.lanrifen.mvp.ui.home.activity.HomeMainSearchActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNewGoodsActivity;
import com.lanrifen.mvp.ui.home.activity.HomeShippingActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleActivity;
import com.lanrifen.mvp.ui.home.activity.HomeSpecialsaleDetailActivity;
import com.lanrifen.mvp.ui.home.activity.HomeTodayExplosionActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.widget.BannerDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home feed (tab 0) against the backend replacement: pop-up banner, index, recommendations
 * with paging and refresh, rush-buy sessions, and where each banner and block leads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFeedJobTest {
    /**
     * A new instance for each test; the tests reach into its store to change settings before a
     * screen opens.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Port 8091 is fixed here, and it must be where the app sends its requests, since nothing
        // else in this class points the app at it.
        backend = Backend.start(8091);
    }

    @After
    public void tearDown() {
        // Screens close first, while the backend they may still be calling is still up.
        closeAll();
        backend.stop();
    }

    /**
     * Reads every dialog ShadowDialog has recorded as shown, not only those still visible, so a
     * dismissed pop-up still counts; a count of 1 after the refresh therefore means no second
     * pop-up was ever shown.
     */
    private static List<BannerDialog> bannerDialogs() {
        List<BannerDialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BannerDialog) {
                out.add((BannerDialog) d);
            }
        }
        return out;
    }

    /** The names on the recommendation cards, after scrolling the feed to its end. */
    private static List<String> recommended(RecyclerView feed) {
        // Scrolling to the last adapter position and idling the main looper lays out the tail of
        // the list, so only the children attached after that are read; the tall w360dp-h1600dp
        // screen set on the class keeps a whole short feed attached at once.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            View card = feed.getChildAt(i);
            // A child counts as a recommendation card only if it has a present-price view, so
            // header, banner and brand rows are skipped; the first text under tv_name is taken as
            // the name.
            if (card.findViewById(R.id.tv_present_price) != null) {
                out.add(texts(card.findViewById(R.id.tv_name)).get(0));
            }
        }
        return out;
    }

    /**
     * Compares the started component's class name with the expected one; a tap that started
     * nothing gives a null Intent, which fails unless screen is null too.
     */
    private static void assertOpens(String screen, Intent intent) {
        assertEquals(screen, intent == null ? null : intent.getComponent().getClassName());
    }

    @Test
    public void homeFeedShowsIndexPagesRefreshesAndOpensWhatItsBannersName() throws Exception {
        // Two goods per page keeps the paging visible with few items: the ten goods on shelf make
        // five pages.
        backend.store().settings().recommendPageSize = 2;
        MainActivity main = open(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.recycleview);

        // the pop-up banner (type 2, the best of its slot) shows once; a tap opens the goods it names
        assertTrue(await(() -> bannerDialogs().size() == 1));
        BannerDialog popup = bannerDialogs().get(0);
        // tapOpens returns the Intent the tap started; the banner's clickable picture is the first
        // ImageView found depth-first in the dialog's window.
        Intent goods = tapOpens(firstImage(popup.getWindow().getDecorView()));
        assertOpens(ProductDetailActivity.class.getName(), goods);
        assertEquals("1001", goods.getStringExtra("goodsId"));
        // The dialog dismisses itself when its picture is tapped.
        assertFalse(popup.isShowing());

        // recommendations by sales, a page at a time: a pull at the end loads the next page
        assertTrue(await(() -> recommended(feed).size() == 2));
        assertEquals(List.of("玻璃保鲜盒 4件套", "每日坚果礼盒"), recommended(feed));
        // A negative drag pulls upward at the end of the list and triggers load-more; page 2 is
        // appended to page 1 rather than replacing it, so four names follow in sales order.
        drag(main.findViewById(R.id.smart_refresh_layout), -600);
        assertTrue(await(() -> recommended(feed).size() == 4));
        assertEquals(List.of("玻璃保鲜盒 4件套", "每日坚果礼盒", "黄油曲奇 500g", "保湿修护面霜 50ml"), recommended(feed));
        // and so on to the last page (ten goods on shelf, five pages), whose last goods sells least
        for (String last : List.of("硅胶保鲜袋 6只装", "厨房计时器", "密封罐三件套")) {
            settle();
            drag(main.findViewById(R.id.smart_refresh_layout), -600);
            assertTrue(await(() -> recommended(feed).contains(last)));
        }
        // a pull at the top reloads the index and starts the feed again from page 1
        feed.scrollToPosition(0);
        settle();
        // A positive drag at the top refreshes, so the list shrinks back to page 1's two cards.
        drag(main.findViewById(R.id.smart_refresh_layout), 600);
        assertTrue(await(() -> recommended(feed).size() == 2));
        assertEquals(1, bannerDialogs().size());

        // the banners, the marketing block and the search bar open the screens they name
        RecyclerView strip = main.findViewById(R.id.recycleview_classification);
        // The four entries of the classification strip map by position to four screens.
        assertOpens(HomeNewGoodsActivity.class.getName(), tapOpens(rowAt(strip, 0)));
        assertOpens(HomeShippingActivity.class.getName(), tapOpens(rowAt(strip, 1)));
        assertOpens(HomeHotListActivity.class.getName(), tapOpens(rowAt(strip, 2)));
        assertOpens(HomeClassificationActivity.class.getName(), tapOpens(rowAt(strip, 3)));
        Intent theme = tapOpens(((RecyclerView) main.findViewById(R.id.rcy_activity_one)).getChildAt(0));
        assertOpens(HomeBrandThemeActivity.class.getName(), theme);
        // The marketing block passes its id as a String extra named marketingSpecialId.
        assertEquals("1", theme.getStringExtra("marketingSpecialId"));
        assertOpens(HomeSpecialsaleActivity.class.getName(), tapOpens(((RecyclerView) main.findViewById(R.id.rcy_activity_two)).getChildAt(0)));
        assertOpens(HomeTodayExplosionActivity.class.getName(), tapOpens(main.findViewById(R.id.iv_member)));
        Intent web = tapOpens(main.findViewById(R.id.iv_new));
        assertOpens(WebActivity.class.getName(), web);
        assertEquals("新人专区", web.getStringExtra("title"));
        // The top banner's first child is cast to the RecyclerView that holds its pages; tapping
        // the first page opens goods 1003.
        RecyclerView top = (RecyclerView) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals("1003", tapOpens(top.getChildAt(0)).getStringExtra("goodsId"));
        // The brand block sits near the head of the feed, so the feed is scrolled back and laid
        // out before brandBlock searches the attached children.
        feed.scrollToPosition(0);
        settle();
        Intent brand = tapOpens(brandBlock(feed));
        assertOpens(HomeSpecialsaleDetailActivity.class.getName(), brand);
        // Unlike the other ids, brandSaleId travels as a long; getLongExtra gives the default 0
        // when it is missing, which would fail here.
        assertEquals(1L, brand.getLongExtra("brandSaleId", 0));
        assertOpens(HomeMainSearchActivity.class.getName(), tapOpens(main.findViewById(R.id.view_search)));
        // the notice bell needs a login
        assertOpens(LoginActivity.class.getName(), tapOpens(main.findViewById(R.id.rl_notice)));
    }

    /**
     * Depth-first search: returns the view itself if it is an ImageView, otherwise the first
     * ImageView among its children in order, or null when there is none, in which case the later
     * tap fails.
     */
    private static View firstImage(View v) {
        if (v instanceof ImageView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The feed's first brand-sale block (the row with a banner over a strip of goods). */
    private static View brandBlock(RecyclerView feed) {
        // Only the attached children are searched, so a block scrolled off screen gives null.
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i).findViewById(R.id.iv_brand_img) != null) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void rushBuyTabShowsThatSessionsGoodsWithTheirStatus() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.recycleview);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The session tabs arrive from the backend; waiting for all eight ensures that index 7
        // exists before it is read.
        assertTrue(await(() -> tabs.getTabCount() == 8));
        // the last tab: tomorrow's 20:00 session (1001, 1003), not started yet
        View tab = (View) tabs.getTabAt(7).getCustomView().getParent();
        tab.performClick();
        // today's 10:00 session has the same goods: wait for the status of the session chosen
        assertTrue(await(() -> row(feed, "保湿修护面霜 50ml") != null && row(feed, "每日坚果礼盒") != null
                && texts(row(feed, "每日坚果礼盒")).contains("即将开始")));
        // The price shown for that goods within this session.
        assertTrue(texts(row(feed, "每日坚果礼盒")).contains("69"));
    }
}
