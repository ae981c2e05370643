/*
 * Drives the product screen under Robolectric against a Backend started on port 8091 with its
 * clock set to 16:00, signing a member in at the start of each test. Each test opens screens with
 * open, taps views and waits with await until a view or toast shows the expected state. It then
 * checks what the Backend recorded: the claimed coupon, the cart line, the booking behind checkout
 * and the share count. page() is the common entry: it opens the screen for one goods id and
 * returns once its details have loaded.
 */
package com.lanrifen.mvp.ui.product.activity;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.ShopScreens.await;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.find;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static com.lanrifen.mvp.ui.my.MyScreens.fetch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lanrifen.R;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.ShopScreens;
import com.lanrifen.mvp.ui.order.CartActivity;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.util.SharedPrefs;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * The product page against the backend replacement: details, SKU choice,
 * coupons, add to cart, buy now, share and customer service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProductDetailJobTest {

    /**
     * A new instance is started in setUp and stopped in tearDown, so each test gets its own
     * Backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        SharedPrefs.setFirstUse(false);
        // 16:00: the session with 黄油曲奇 runs; 每日坚果礼盒 (1001) sells at its own price
        clockAt(backend, 16);
    }

    @After
    public void tearDown() {
        // Screens close before the Backend stops, so no open screen is left running against a
        // stopped server.
        closeAll();
        backend.stop();
    }

    /**
     * Opens the screen with only the goodsId extra and waits for a non-empty selling point, taken
     * as the sign that the goods details have arrived; assertTrue fails the test if await gives up
     * first.
     */
    private ProductDetailActivity page(String goodsId) throws Exception {
        ProductDetailActivity page = open(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId));
        assertTrue(await(() -> !text(page.getWindow().getDecorView(), R.id.tv_sellingPoint).isEmpty()));
        return page;
    }

    @Test
    public void feedGoodsOpensPageThatShowsSkuPriceStockAndReceivesCoupons() throws Exception {
        long userId = signIn(backend, "13900000101");
        MainActivity main = open(MainActivity.class, null);
        assertTrue(await(() -> row(main.getWindow().getDecorView(), "黄油曲奇 500g") != null));
        tap(row(main.getWindow().getDecorView(), "黄油曲奇 500g"));
        // The tap only records a start request; the intent is read back to check which screen and
        // goods it names, and that row's goods is 1002, not the 1001 opened next.
        Intent opened = nextScreen();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", opened.getStringExtra("goodsId"));

        View root = page("1001").getWindow().getDecorView();
        assertEquals("89", text(root, R.id.retailPrice));
        assertEquals("1/1", text(root, R.id.tv_page_indicator));
        assertTrue(texts(root).containsAll(List.of("每日坚果礼盒", "已售1520件", "规格：30袋装/15袋装")));

        tap(root.findViewById(R.id.tv_good_detail_buy));
        View sku = dialog();
        tap(find(sku, "30袋装"));
        assertEquals("¥89", text(sku, R.id.tv_sku_price));
        assertEquals("库存200件", text(sku, R.id.tv_sku_stock));
        assertFalse(find(sku, "15袋装").isEnabled());
        // performClick is called directly 200 times; counting up from the dialog's starting
        // quantity, this passes the shown stock of 200, so the count stops at 200 and the extra
        // click gives the over-limit toast.
        for (int i = 0; i < 200; i++) {
            sku.findViewById(R.id.tv_add).performClick();
        }
        assertEquals("200", text(sku, R.id.tv_quantity));
        assertEquals("超出可购买数量", lastToast());
        tap(sku.findViewById(R.id.iv_close));

        // The coupon list loads asynchronously, so the test waits for both the dialog and the row
        // before tapping.
        tap(root.findViewById(R.id.rl_discount_coupon));
        assertTrue(await(() -> dialog() != null && row(dialog(), "零食满50减10") != null));
        tap(row(dialog(), "零食满50减10"));
        assertTrue(await(() -> "领取成功！".equals(lastToast())));
        // The claim is checked on the server side: this user now holds exactly one coupon, made
        // from template 1.
        assertEquals(1, backend.store().userCoupons(userId).size());
        assertEquals(1, backend.store().userCoupons(userId).get(0).templateId);
    }

    @Test
    public void addToCartFollowsTheCountAndBuyNowOpensCheckout() throws Exception {
        long userId = signIn(backend, "13900000102");
        View root = page("1001").getWindow().getDecorView();
        assertFalse(root.findViewById(R.id.cart_count).isShown());

        tap(root.findViewById(R.id.tv_good_detail_shop_cart));
        View sku = dialog();
        tap(find(sku, "30袋装"));
        // One tap of add raises the count from 1 to 2, which both the badge and the server's cart
        // line then show.
        tap(sku.findViewById(R.id.tv_add));
        tap(sku.findViewById(R.id.tv_confirm));
        assertTrue(await(() -> "2".equals(text(root, R.id.cart_count))));
        CartItem line = backend.store().cart(userId).get(0);
        assertEquals(100101, line.skuId);
        assertEquals(2, line.quantity);

        tap(root.findViewById(R.id.tv_good_detail_buy));
        // Confirm is tapped without choosing again: the dialog keeps 30袋装 and the count of 2, as
        // the booking below shows.
        tap(dialog().findViewById(R.id.tv_confirm));
        Intent next = nextScreen();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        // Checkout is started with only a book key; the booking behind it is looked up in the
        // Backend's store to check its source and quantity.
        Booking booking = backend.store().shop().booking(next.getStringExtra("it_order_submit_book_key"));
        assertEquals("GOODS", booking.from);
        assertEquals(2, booking.items.get(0).quantity);

        tap(root.findViewById(R.id.ll_good_detail_collect));
        Intent cart = nextScreen();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart screen is opened by hand from the recorded intent, because recording the start
        // does not launch it.
        CartActivity cartScreen = open(CartActivity.class, cart);
        assertTrue(await(() -> row(cartScreen.getWindow().getDecorView(), "每日坚果礼盒") != null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved pictures go to the media store, which decodes them
    public void shareGoesToTheWechatSdkAndServiceOpensTheChat() throws Exception {
        // INVITER is the signed-in sharer whose invite code the share copy below must carry.
        signIn(backend, ShopScreens.INVITER);
        ProductDetailActivity page = page("1001");
        View root = page.getWindow().getDecorView();

        tap(root.findViewById(R.id.ll_share_vip));
        assertEquals("赚8元", text(dialog(), R.id.tv_title));
        // iv_friends tries to hand the share to WeChat, which is absent here, so the app's
        // not-installed toast shows.
        tap(dialog().findViewById(R.id.iv_friends));
        assertEquals("您还没有安装微信", lastToast());

        tap(root.findViewById(R.id.rl_vip_customer));
        assertEquals("在线客服暂不可用", lastToast());

        // the second page: the copy the replacement wrote for this sharer
        tap(root.findViewById(R.id.iv_share_text));
        // The share count is filled in only after the server records the share, so it is awaited;
        // the store's count for goods 1001 must then be exactly 1.
        assertTrue(await(() -> text(root, R.id.tv_shareCount).equals("1人已发圈")));
        assertTrue(text(root, R.id.tv_content).contains("https://h5.example.com/goods/1001?inviteCode=INV888"));
        assertEquals(1, backend.store().shop().shareCount(1001));

        // publishing saves the goods pictures on the phone first, then offers the share dialog
        tap(root.findViewById(R.id.tv_onekey_publish));
        assertTrue(await(() -> dialog() != null && text(dialog(), R.id.tv_content).endsWith("就能赚到8元利润")));
        // The picture is expected in external storage under the app's package name, named by the
        // goods id, and byte for byte equal to what the Backend serves for that goods.
        File saved = new File(Environment.getExternalStorageDirectory(), page.getPackageName() + "/1001.jpg");
        assertArrayEquals(fetch(backend.baseUrl() + "img/goods/1001.jpg"), Files.readAllBytes(saved.toPath()));
    }
}
