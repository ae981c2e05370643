/*
 * Runs the cart tab of the main screen against the in-process backend and checks the totals it
 * shows after each change. Two lines are added through the repository first. The test then changes
 * a quantity through the number dialog, unchecks a line and uses check-all, deletes a line in edit
 * mode, and settles. After each step it compares the shown total with the backend's cart lines.
 * The clock is set to 04:00 so that no rush-buy price changes the sums, and the tall screen
 * qualifier keeps the rows and the bottom bar on screen together.
 */
package com.lanrifen.mvp.ui.home.fragment;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.ShopScreens.await;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrifen.R;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

import backend.Backend;
import backend.Model.Booking;
import backend.Model.CartItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CartJobTest {

    /**
     * A new backend for each test, started on the port the app is set up to call.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        // Clears the first-use flag before the main screen opens.
        SharedPrefs.setFirstUse(false);
        // 04:00: neither 每日坚果礼盒 nor the face cream is in a rush buy
        clockAt(backend, 4);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /**
     * Returns the backend's cart line for a sku, or null once that line has been deleted; the
     * asserts read quantity and checked state from it.
     */
    private CartItem line(long userId, long skuId) {
        for (CartItem c : backend.store().cart(userId)) {
            if (c.skuId == skuId) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void cartTabTotalsWhatIsCheckedAsLinesChangeAndSettles() throws Exception {
        long userId = signIn(backend, "13900000201");
        // Lines are added through the repository rather than the UI, so the cart has exactly these
        // two lines when the tab first loads.
        repo().addToCart(json("{\"goodsId\":1001,\"skuId\":100101,\"quantity\":1}")).blockingFirst();
        repo().addToCart(json("{\"goodsId\":1003,\"skuId\":100301,\"quantity\":1}")).blockingFirst();
        MainActivity main = open(MainActivity.class, null);
        tap(tab(main, 2));
        View root = main.getWindow().getDecorView();
        // With one box of nuts at 89 and the cream at 159, the total is 89 + 159 = 248; the nuts
        // are 11 short of the 100 threshold, which the tip text shows.
        assertTrue(await(() -> "¥248".equals(text(root, R.id.tv_total_price)) && row(root, "黄油曲奇 500g") != null));
        assertTrue(texts(root).containsAll(List.of("每日坚果礼盒", "保湿修护面霜 50ml", "满100减10，还差¥11", "结算(2)")));

        // 2 nuts reach the promotion: 178 + 159 - 10
        tap(row(root, "每日坚果礼盒").findViewById(R.id.tv_cart_nums));
        ((EditText) dialog().findViewById(R.id.edt_cart_num)).setText("2");
        // Confirming the dialog sends the new quantity to the backend, so the store line is
        // expected to read 2 afterwards.
        tap(dialog().findViewById(R.id.btn_confirm));
        assertTrue(await(() -> "¥327".equals(text(root, R.id.tv_total_price))));
        assertEquals("已优惠¥10", text(root, R.id.tv_discount));
        assertEquals(2, line(userId, 100101).quantity);

        // Unchecking the cream leaves only the discounted nuts: 178 - 10 = 168.
        tap(row(root, "保湿修护面霜 50ml").findViewById(R.id.cb_product));
        assertTrue(await(() -> "¥168".equals(text(root, R.id.tv_total_price))));
        assertEquals(0, line(userId, 100301).checked);
        // Check-all restores both lines, bringing the total back to 327.
        tap(root.findViewById(R.id.ll_check_all));
        assertTrue(await(() -> "¥327".equals(text(root, R.id.tv_total_price))));

        // In edit mode the checkbox still toggles the line's checked state on the backend;
        // unchecking the nuts leaves only the cream, so the total is 159.
        tap(root.findViewById(R.id.tv_edit));
        tap(row(root, "每日坚果礼盒").findViewById(R.id.cb_product));
        assertTrue(await(() -> line(userId, 100101).checked == 0 && "¥159".equals(text(root, R.id.tv_total_price))));
        // Delete removes the checked line, here the cream, both from the store and from the list.
        tap(root.findViewById(R.id.tv_delete));
        assertTrue(await(() -> line(userId, 100301) == null && row(root, "保湿修护面霜 50ml") == null));
        tap(root.findViewById(R.id.tv_edit));
        // After leaving edit mode, checking the nuts again gives 178 - 10 = 168.
        tap(row(root, "每日坚果礼盒").findViewById(R.id.cb_product));
        assertTrue(await(() -> "¥168".equals(text(root, R.id.tv_total_price))));

        tap(root.findViewById(R.id.tv_settle));
        Intent next = nextScreen();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        // The submit screen receives a booking key, and the test looks up that booking in the
        // store to check it came from the cart with the quantity of 2.
        Booking booking = backend.store().shop().booking(next.getStringExtra("it_order_submit_book_key"));
        assertEquals("CART", booking.from);
        assertEquals(2, booking.items.get(0).quantity);
    }
}
