/*
 * Builds a user whose coupons end up in three states, working through the data layer and the
 * store's clock. It then opens My coupons from the main screen's fourth tab and checks that each
 * pager tab lists only the coupon in its state. One coupon is used by paying an order, and moving
 * the clock 20 days expires another. The last calls check two requests the coupon query refuses.
 */
package com.lanrifen.mvp.ui.my.discountcoupon;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.ShopScreens.address;
import static com.lanrifen.mvp.ui.ShopScreens.await;
import static com.lanrifen.mvp.ui.ShopScreens.bookKey;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.ShopScreens.find;
import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.payable;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.util.SharedPrefs;

import java.time.Clock;
import java.time.Duration;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My coupons: the user's coupons by state, as the replacement holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DiscountCouponJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        // Marks the app as already used before any screen opens.
        SharedPrefs.setFirstUse(false);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    private static View root(DiscountCouponActivity a) {
        // Pager fragments are looked up by the tag androidx's FragmentPagerAdapter gives them,
        // android:switcher:<pager id>:<position>; position 2 is the tab expected to hold the
        // expired coupon.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":2").getView();
    }

    @Test
    public void mineOpensCouponsUnusedUsedAndExpired() throws Exception {
        // clockAt returns the start clock so the 20-day jump below can be measured from it.
        Clock start = clockAt(backend, 4);
        signIn(backend, "13900000401");
        address("钱七", 1);
        for (long template : new long[] {3, 1, 2}) {
            // Claims one coupon from each of templates 3, 1 and 2; blockingFirst waits for each
            // reply, so all three exist before the order is made.
            repo().getResidueCoupon(template).blockingFirst();
        }
        // an order paid with the best coupon (满100减25) uses it
        String shopTradeId = repo().createOrder(json("{\"bookKey\":\"" + bookKey(1001, 100101, 2) + "\"}")).blockingFirst().data.shopTradeId;
        LookCreateOrderBean look = payable(shopTradeId);
        repo().execPay(json("{\"payTradeId\":\"" + look.payTradeId + "\",\"token\":\"" + look.payToken + "\",\"channelCode\":\"ALIPAY_APP\"}")).blockingFirst();
        // The notice marks the trade paid, and that payment is what leaves the 满100减25 coupon in
        // the used state.
        backend.store().shop().payNotify(look.payTradeId);
        // 20 days on, the 15-day coupon has expired
        backend.store().setClock(Clock.offset(start, Duration.ofDays(20)));

        MainActivity main = open(MainActivity.class, null);
        tap(tab(main, 3));
        // Waits until the fourth tab's content is shown before tapping its coupon entry.
        assertTrue(await(() -> main.findViewById(R.id.rl_coupon).isShown()));
        tap(main.findViewById(R.id.rl_coupon));
        Intent next = nextScreen();
        assertEquals(DiscountCouponActivity.class.getName(), next.getComponent().getClassName());
        DiscountCouponActivity coupons = open(DiscountCouponActivity.class, next);
        ViewPager pager = coupons.findViewById(R.id.vp);
        // Tab 0 should hold the unused 零食满50减10, tab 1 the used 零食满100减25 and tab 2 the expired
        // 居家满60减8.
        String[] byTab = {"零食满50减10", "零食满100减25", "居家满60减8"};
        for (int tab = 0; tab < byTab.length; tab++) {
            // Each tab is selected before its fragment is looked up by tag.
            pager.setCurrentItem(tab);
            View page = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab).getView();
            String shown = byTab[tab];
            assertTrue(await(() -> row(page, shown) != null));
            for (String other : byTab) {
                // find returns null for text not on the page, so each page shows its own coupon
                // and neither of the other two.
                assertTrue(other.equals(shown) || find(page, other) == null);
            }
        }
        // The expired coupon's row still shows its spending threshold.
        assertEquals("满60元可用", ((TextView) row(root(coupons), "居家满60减8").findViewById(R.id.tv_coupon_condition)).getText().toString());

        // The query is refused when 4 is its first argument, and again when 0 is its second.
        assertFalse(repo().getMyDiscountCoupons(4, 1, 20).blockingFirst().isSuccess());
        assertFalse(repo().getMyDiscountCoupons(1, 0, 20).blockingFirst().isSuccess());
    }
}
