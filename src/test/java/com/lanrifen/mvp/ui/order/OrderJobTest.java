/*
 * Covers the buyer's order screens under Robolectric against a backend started for each test, with
 * its shop kept in a field for setting up and checking trades. order creates an order through the
 * data layer; pay pays it and sends the gateway's notice itself. Shipping and traces are calls on
 * the shop. list, actions and titles read one order list page through its adapter, where each
 * order spans several rows and the BOTTOM row carries its buttons. Tests open the list from the
 * main screen and check its tabs, actions, search, detail and logistics against the shop's trade
 * states.
 */
package com.lanrifen.mvp.ui.order;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.ShopScreens.address;
import static com.lanrifen.mvp.ui.ShopScreens.alipayAnswers;
import static com.lanrifen.mvp.ui.ShopScreens.await;
import static com.lanrifen.mvp.ui.ShopScreens.bookKey;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.find;
import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.payable;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.settled;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.ShopScreens.tapPay;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.OrderBean;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.order.adapter.OrderAdapter;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

import backend.Backend;
import backend.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The buyer's orders against the backend replacement: list, search, detail and
 * logistics. Orders come from the checkout's data layer; the merchant's shipping is the test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrderJobTest {

    private Backend backend;
    private Shop shop;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        SharedPrefs.setFirstUse(false);
        clockAt(backend, 4);
        // All trades set up and checked below go through this one shop.
        shop = backend.store().shop();
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /** Submits an order as the submit screen does, which looks at it until it is payable. */
    private static String order(long goodsId, long skuId) {
        // Quantity is 1; payable waits until the created trade is payable, and its shopTradeId is
        // returned.
        return payable(repo().createOrder(json("{\"bookKey\":\"" + bookKey(goodsId, skuId, 1) + "\"}")).blockingFirst().data.shopTradeId).shopTradeId;
    }

    /** Pays through the data layer; the gateway's notice is the test's own call. */
    private void pay(String shopTradeId) {
        // The preview supplies the pay trade id and token that execPay needs.
        LookCreateOrderBean look = repo().previewOrder(shopTradeId).blockingFirst().getData();
        repo().execPay(json("{\"payTradeId\":\"" + look.payTradeId + "\",\"token\":\"" + look.payToken + "\",\"channelCode\":\"ALIPAY_APP\"}")).blockingFirst();
        // In these tests, it is this notice that moves the trade to paid.
        shop.payNotify(look.payTradeId);
    }

    /** The first list of the order screen's page (0 all, 1 unpaid, ...). */
    private static RecyclerView list(OrderListActivity orders, int page) {
        // Finds the page's fragment by the pager's android:switcher:<pager id>:<position> tag and
        // takes its list view.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + page)
                .getView().findViewById(R.id.rcy_list);
    }

    /** The actions row of an order in a list, after layout. */
    private static View actions(RecyclerView list, String shopTradeId) {
        // Each order spans several adapter rows and only its BOTTOM row holds the action buttons,
        // so the BOTTOM row with this id is the one wanted.
        List<OrderBean> rows = ((OrderAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getItemType() == OrderBean.BOTTOM && shopTradeId.equals(rows.get(i).shopTradeId)) {
                // row maps the adapter position to its laid-out view.
                return row(list, i);
            }
        }
        // Returns null when the order has no such row yet, which lets callers wait on it.
        return null;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (OrderBean row : ((OrderAdapter) list.getAdapter()).getData()) {
            // Collects the title of each CONTENT row, in list order.
            if (row.getItemType() == OrderBean.CONTENT) {
                out.add(row.title);
            }
        }
        return out;
    }

    private OrderListActivity ordersFromMine() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        tap(tab(main, 3));
        assertTrue(await(() -> main.findViewById(R.id.tv_order_all).isShown()));
        tap(main.findViewById(R.id.tv_order_all));
        Intent next = nextScreen();
        // The all-orders entry must open the list at page 0.
        assertEquals(0, next.getIntExtra("it_myorder_current_index", -1));
        return open(OrderListActivity.class, next);
    }

    @Test
    public void mineOrdersPayCancelDeleteRemindAndReceive() throws Exception {
        long userId = signIn(backend, "13900000501");
        address("孙八", 1);
        // submitted at checkout, its payment put off
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, new Intent().putExtra("it_order_submit_book_key", bookKey(1001, 100101, 1)));
        assertTrue(await(() -> texts(submit.getWindow().getDecorView()).contains("商品金额")));
        tap(submit.findViewById(R.id.tv_go_pay));
        // The sheet is ready once its close button exists.
        assertTrue(await(() -> dialog() != null && dialog().findViewById(R.id.fl_close) != null));
        tap(dialog().findViewById(R.id.fl_close));
        // Closing the sheet raises a dialog; its negative button puts the payment off and goes to
        // the order list.
        tap(dialog().findViewById(R.id.negativeButton));
        assertEquals(OrderListActivity.class.getName(), nextScreen().getComponent().getClassName());
        // This is the only trade so far, so index 0 is the one submitted at checkout.
        String unpaid = shop.trades(userId).get(0).shopTradeId;
        // Three more orders, one per later state: paid and waiting to ship, shipped, and later,
        // left unpaid.
        String paid = order(1003, 100301);
        pay(paid);
        String shipped = order(1002, 100202);
        pay(shipped);
        shop.ship(shipped, "SF", "SF1001");
        String later = order(1001, 100101);
        OrderListActivity orders = ordersFromMine();
        RecyclerView all = list(orders, 0);
        // Waits until the all page shows each state label before reading the other tabs.
        assertTrue(await(() -> texts(all).containsAll(List.of("待支付", "待发货", "待收货", "每日坚果礼盒"))));
        // each tab holds the orders of its state
        assertEquals(List.of("每日坚果礼盒", "每日坚果礼盒"), titles(list(orders, 1)));
        assertEquals(List.of("保湿修护面霜 50ml"), titles(list(orders, 2)));
        assertEquals(List.of("黄油曲奇 500g"), titles(list(orders, 3)));

        // continue paying: paid only when the test queues Alipay's answer and the gateway's notice;
        // the app then asks about this order, not the one submitted at checkout
        alipayAnswers("9000");
        tap(actions(all, later).findViewById(R.id.tv_pay));
        assertTrue(await(() -> dialog() != null && dialog().findViewById(R.id.rl_alipay) != null && dialog().findViewById(R.id.rl_alipay).isShown()));
        // tapPay returns the trade the tap made, and its notice is sent at once.
        shop.payNotify(tapPay(backend, userId, dialog().findViewById(R.id.tv_go_pay)).payTradeId);
        assertEquals(PaySuccessActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(Shop.WAIT_DELIVERY, shop.trade(later).status);
        // Waits until settled holds before the next order's action row is looked up.
        assertTrue(await(() -> settled(all)));
        // the Alipay stand-in itself answers not paid
        tap(actions(all, unpaid).findViewById(R.id.tv_pay));
        assertTrue(await(() -> dialog() != null && dialog().findViewById(R.id.rl_alipay) != null && dialog().findViewById(R.id.rl_alipay).isShown()));
        // No answer is queued this time.
        tap(dialog().findViewById(R.id.tv_go_pay));
        assertTrue(await(() -> "支付失败".equals(lastToast())));
        assertEquals(Shop.WAIT_PAY, shop.trade(unpaid).status);
        // The failed attempt adds one payment record and leaves the trade unpaid.
        assertEquals(1, shop.trade(unpaid).payments.size());

        assertTrue(await(() -> settled(all)));
        tap(actions(all, paid).findViewById(R.id.tv_remind_send));
        // Reminding is checked only by its toast; no trade state changes are asserted.
        assertEquals("已成功提醒商家发货～", lastToast());

        assertTrue(await(() -> settled(all)));
        tap(actions(all, unpaid).findViewById(R.id.tv_cancel_pay));
        // Cancel, delete and receipt each ask in a dialog, and its positive button confirms.
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> shop.trade(unpaid).status == Shop.CANCELLED && texts(all).contains("已取消")));
        // The cancel is also checked by the stock of goods 1001, SKU 100101, which reads 199
        // afterwards.
        assertEquals(199, shop.stock(1001, 100101));

        assertTrue(await(() -> settled(all)));
        tap(actions(all, unpaid).findViewById(R.id.tv_delete));
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> shop.trade(unpaid).buyerDeleted
                && titles(all).equals(List.of("每日坚果礼盒", "黄油曲奇 500g", "保湿修护面霜 50ml"))));

        assertTrue(await(() -> settled(all)));
        tap(actions(all, shipped).findViewById(R.id.tv_confirm_arrive));
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> shop.trade(shipped).status == Shop.DONE && texts(all).contains("已完成")));
        // The toast is read after the trade has reached DONE.
        assertEquals("确认收货成功", lastToast());
    }

    /** How many pay sheets (the channel choice) the screens have shown. */
    private static long paySheets() {
        // Counts every dialog shown so far that has the Alipay row, closed ones included, so the
        // number only grows as sheets open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rl_alipay) != null).count();
    }

    @Test
    public void checkingAContinuedPaymentKeepsOneSheetAndTheOrderCanBePaidAgainAfter() throws Exception {
        signIn(backend, "13900000504");
        address("郑十一", 1);
        String later = order(1001, 100101);
        OrderListActivity orders = ordersFromMine();
        RecyclerView all = list(orders, 0);
        // Both the order's action row and a settled list are needed before tapping pay.
        assertTrue(await(() -> actions(all, later) != null && settled(all)));
        // Alipay answers paid, but no notice comes: the order is asked about each second, still unpaid
        alipayAnswers("9000");
        tap(actions(all, later).findViewById(R.id.tv_pay));
        assertTrue(await(() -> paySheets() == 1));
        tap(dialog().findViewById(R.id.tv_go_pay));
        // each wait runs the screen's clock 4 s: the checking lasts 10 s
        for (int i = 0; i < 3; i++) {
            // Each await must give up: false means no second sheet appeared during that wait.
            assertFalse("no second pay sheet while the payment is checked", await(() -> paySheets() > 1));
        }
        // the checking has ended; continuing to pay offers the sheet again
        assertTrue(await(() -> settled(all)));
        tap(actions(all, later).findViewById(R.id.tv_pay));
        // A second sheet shows the checking has released the order to be paid again.
        assertTrue(await(() -> paySheets() == 2));
    }

    @Test
    public void searchFromTheOrderListFindsOrdersByGoods() throws Exception {
        signIn(backend, "13900000502");
        address("周九", 1);
        order(1001, 100101);
        String cream = order(1003, 100301);
        OrderListActivity orders = ordersFromMine();
        ViewGroup title = orders.findViewById(R.id.titleBar);
        // The title bar's last child opens the order search.
        tap(title.getChildAt(title.getChildCount() - 1));
        Intent next = nextScreen();
        assertEquals(OrderSearchActivity.class.getName(), next.getComponent().getClassName());
        OrderSearchActivity search = open(OrderSearchActivity.class, next);
        View root = search.getWindow().getDecorView();
        // 面霜 appears only in the cream's title, so the nuts order must not show.
        type(root, R.id.et_search, "面霜");
        tap(root.findViewById(R.id.tv_search));
        assertTrue(await(() -> find(root, "保湿修护面霜 50ml") != null));
        assertEquals(null, find(root, "每日坚果礼盒"));
        // The first search result carries the cream order's trade id.
        assertEquals(cream, ((OrderAdapter) ((RecyclerView) search.findViewById(R.id.rcy_list)).getAdapter()).getData().get(0).shopTradeId);
    }

    @Test
    public void detailShowsTheOrderAndTheTraceTheMerchantKeeps() throws Exception {
        signIn(backend, "13900000503");
        address("吴十", 1);
        String id = order(1003, 100301);
        pay(id);
        shop.ship(id, "SF", "SF2002");
        // Adds a trace step to the shipped order; the logistics screen must show it beside the
        // pickup step.
        shop.trace(id, 2, "快件已到达杭州转运中心");
        OrderListActivity orders = ordersFromMine();
        RecyclerView all = list(orders, 0);
        assertTrue(await(() -> row(all, "保湿修护面霜 50ml") != null));
        tap(row(all, "保湿修护面霜 50ml"));
        Intent next = nextScreen();
        // The tapped row passes the trade id to the detail screen.
        assertEquals(id, next.getStringExtra("it_orderdetail_id"));
        OrderDetailActivity detail = open(OrderDetailActivity.class, next);
        View root = detail.getWindow().getDecorView();
        // The name, state, goods, price 159 and full address line all come from the trade and the
        // address added above.
        assertTrue(await(() -> texts(root).containsAll(List.of("吴十", "待收货", "保湿修护面霜 50ml", "¥159", "浙江省杭州市西湖区吴十家文三路1号"))));

        tap(root.findViewById(R.id.tv_logistics));
        Intent trace = nextScreen();
        // The logistics screen gets the tracking number given when shipping.
        assertEquals("SF2002", trace.getStringExtra("it_logistics_order_num"));
        LogisticsDetailActivity logistics = open(LogisticsDetailActivity.class, trace);
        View traceRoot = logistics.getWindow().getDecorView();
        // The carrier code SF is shown by the carrier's full name.
        assertTrue(await(() -> texts(traceRoot).containsAll(List.of("顺丰速运", "SF2002", "运输中", "快件已到达杭州转运中心", "顺丰速运已揽收"))));

        // root is still the detail screen's view, so receipt is confirmed from the detail screen,
        // not the list.
        tap(root.findViewById(R.id.tv_confirm_arrive));
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> texts(root).contains("已完成")));
        assertEquals(Shop.DONE, shop.trade(id).status);
    }
}
