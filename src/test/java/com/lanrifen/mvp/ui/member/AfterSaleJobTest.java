/*
 * Tests the member centre's after-sale list on Robolectric against a backend started on port 8091
 * for each test. setUp starts that backend, marks first use as done and calls clockAt(backend, 4);
 * tearDown closes the screens, then stops the backend. inviteesPaidOrder places and pays an order
 * as the buyer and returns the backend's paid trade. The test opens a refund on that trade's first
 * line and checks the list as INVITER sees it. It then finishes the refund in the backend and
 * pulls to refresh.
 */
package com.lanrifen.mvp.ui.member;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.ShopScreens.INVITER;
import static com.lanrifen.mvp.ui.ShopScreens.address;
import static com.lanrifen.mvp.ui.ShopScreens.await;
import static com.lanrifen.mvp.ui.ShopScreens.bookKey;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.payable;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.settled;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.util.SharedPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import backend.Backend;
import backend.Model.Trade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After-sale: the refunds on a member's sales, as the replacement holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AfterSaleJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        SharedPrefs.setFirstUse(false);
        clockAt(backend, 4);
    }

    @After
    public void tearDown() {
        // Screens close first, then the backend stops; each test starts a new backend on port
        // 8091.
        closeAll();
        backend.stop();
    }

    /** A paid order of face cream by a user the inviter brought in. */
    private Trade inviteesPaidOrder(String mobile) {
        signIn(backend, mobile);
        address("冯二", 1);
        // createOrder takes the booking key in a JSON body and answers the shop trade id;
        // blockingFirst waits for the call's first result.
        String id = repo().createOrder(json("{\"bookKey\":\"" + bookKey(1003, 100301, 1) + "\"}")).blockingFirst().data.shopTradeId;
        LookCreateOrderBean look = payable(id);
        repo().execPay(json("{\"payTradeId\":\"" + look.payTradeId + "\",\"token\":\"" + look.payToken + "\",\"channelCode\":\"ALIPAY_APP\"}")).blockingFirst();
        // execPay alone does not make the order paid; the test delivers the gateway's notice
        // through payNotify, whose returned Trade carries the order lines.
        return backend.store().shop().payNotify(look.payTradeId);
    }

    @Test
    public void memberCentreAfterSaleListsRefundsOnTheirSales() throws Exception {
        Trade sale = inviteesPaidOrder("13900000601");
        long line = sale.lines.get(0).id;
        // The refund is opened on the backend directly, on the one line ordered, with amount
        // 15900.
        backend.store().shop().refund(line, 15900);
        // The list is read as the inviter, so the buyer's session from the helper is replaced.
        signIn(backend, INVITER);
        MainActivity main = open(MainActivity.class, null);
        tap(tab(main, 1));
        // The entry is polled because the tab's content is laid out only after the tap.
        assertTrue(await(() -> main.findViewById(R.id.fl_after_sale) != null && main.findViewById(R.id.fl_after_sale).isShown()));
        tap(main.findViewById(R.id.fl_after_sale));
        // nextScreen gives the intent the tap started; the test then opens that activity itself.
        Intent next = nextScreen();
        assertEquals(AfterSaleActivity.class.getName(), next.getComponent().getClassName());
        AfterSaleActivity afterSale = open(AfterSaleActivity.class, next);
        View root = afterSale.getWindow().getDecorView();
        assertTrue(await(() -> row(root, "保湿修护面霜 50ml") != null));
        // The buyer's name asserted ends with the last four digits of the mobile 13900000601.
        assertTrue(texts(root).containsAll(List.of("用户0601", "退款中")));

        // Only the backend changes here; the shown list keeps 退款中 until it reloads.
        backend.store().shop().refundDone(line);
        SmartRefreshLayout refresh = afterSale.findViewById(R.id.smart_refresh_layout);
        // autoRefresh is started only after the layout has settled, so it reloads from the
        // backend's new state.
        assertTrue(await(() -> settled(refresh)));
        refresh.autoRefresh();
        // The new state must be present and the old one gone, so a leftover row cannot pass.
        assertTrue(await(() -> texts(root).contains("退款成功") && !texts(root).contains("退款中")));
    }
}
