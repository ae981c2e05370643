/*
 * Runs checkout from the submit screen to the pay sheet under Robolectric, against a backend whose
 * clock clockAt sets before each test. The first test picks an address and a coupon through their
 * own screens, hands each pick back with receiveResult, and after a failed Alipay attempt checks
 * the trade's price, address, message and coupon states in the store. The second shows a WeChat
 * attempt refused, and an Alipay payment becoming paid once the test sends the gateway's notice,
 * which also records an income.
 */
package com.lanrifen.mvp.ui.order;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.ShopScreens.address;
import static com.lanrifen.mvp.ui.ShopScreens.alipayAnswers;
import static com.lanrifen.mvp.ui.ShopScreens.await;
import static com.lanrifen.mvp.ui.ShopScreens.bookKey;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.ShopScreens.tapPay;
import static com.lanrifen.mvp.ui.ShopScreens.tappable;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrifen.R;
import com.lanrifen.mvp.ui.address.AddressManageActivity;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

import backend.Backend;
import backend.Model.Trade;
import backend.Model.UserCoupon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Checkout and payment against the backend replacement and the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CheckoutJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        SharedPrefs.setFirstUse(false);
        clockAt(backend, 4);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    private SubmitOrderActivity checkout(String bookKey) throws Exception {
        // The book key extra is all the screen is given; the label 商品金额 appears once the order
        // summary has loaded.
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, new Intent().putExtra("it_order_submit_book_key", bookKey));
        assertTrue(await(() -> texts(submit.getWindow().getDecorView()).contains("商品金额")));
        return submit;
    }

    /** Goes to pay and waits for the pay channels sheet. */
    private View paySheet(SubmitOrderActivity submit) throws Exception {
        tap(submit.findViewById(R.id.tv_go_pay));
        // The sheet counts as open only when the current dialog has the Alipay row.
        assertTrue(await(() -> dialog() != null && dialog().findViewById(R.id.rl_alipay) != null));
        return dialog();
    }

    private UserCoupon coupon(long userId, long templateId) {
        // Linear scan over the user's coupons; returns null when none comes from that template.
        for (UserCoupon c : backend.store().userCoupons(userId)) {
            if (c.templateId == templateId) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void orderWithChosenAddressAndCouponIsMadeAndAlipayLeavesItUnpaid() throws Exception {
        long userId = signIn(backend, "13900000301");
        address("张三", 1);
        // address returns the new address's id; 李四 is added with flag 0 and 张三 with 1, and
        // checkout first shows 张三.
        int other = address("李四", 0);
        repo().getResidueCoupon(1).blockingFirst();
        repo().getResidueCoupon(2).blockingFirst();
        SubmitOrderActivity submit = checkout(bookKey(1001, 100101, 2));
        View root = submit.getWindow().getDecorView();
        // 178 of goods, 10 off by the promotion, the best coupon 25 off, postage free
        assertEquals("¥143", text(root, R.id.tv_pay_price));
        assertTrue(texts(root).containsAll(List.of("张三", "¥178", "-¥10", "-¥25", "包邮")));

        // Tapping the shown address opens the address list; its intent is kept so the result can
        // be delivered against it.
        tap(tappable(root, "张三"));
        Intent pick = nextScreen();
        AddressManageActivity addresses = open(AddressManageActivity.class, pick);
        assertTrue(await(() -> row(addresses.getWindow().getDecorView(), "李四") != null));
        tap(row(addresses.getWindow().getDecorView(), "李四"));
        assertTrue(await(addresses::isFinishing));
        // Robolectric does not hand results back by itself, so the pick is delivered by hand; the
        // result intent is empty, yet 李四 must appear.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertTrue(await(() -> texts(root).contains("李四")));

        // Tapping the coupon discount line opens the coupon choice.
        tap(tappable(root, "-¥25"));
        Intent choose = nextScreen();
        OrderCouponsActivity coupons = open(OrderCouponsActivity.class, choose);
        assertTrue(await(() -> row(coupons.getWindow().getDecorView(), "零食满50减10") != null));
        tap(row(coupons.getWindow().getDecorView(), "零食满50减10"));
        assertTrue(await(coupons::isFinishing));
        shadowOf(submit).receiveResult(choose, Activity.RESULT_OK, new Intent());
        // Worked: 178 goods minus 10 promotion minus 10 from 满50减10 gives 158.
        assertTrue(await(() -> "¥158".equals(text(root, R.id.tv_pay_price))));

        // a message typed and then deleted is not sent
        EditText message = root.findViewById(R.id.edt_leave_message);
        message.setText("请尽快发货");
        // Clearing the field must leave no buyer message on the trade.
        message.setText("");
        View sheet = paySheet(submit);
        assertTrue(sheet.findViewById(R.id.rl_wechat).isShown());
        // Nothing is picked on the sheet, so Alipay is tried, as the trade's payment record shows
        // below; with no answer queued, it fails.
        tap(sheet.findViewById(R.id.tv_go_pay));
        assertTrue(await(() -> "支付失败".equals(lastToast())));
        Intent list = nextScreen();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // A failed payment opens the order list at index 1, the unpaid tab.
        assertEquals(1, list.getIntExtra("it_myorder_current_index", 0));

        Trade t = backend.store().shop().trades(userId).get(0);
        // 3 is the status of the trade left unpaid; the second test reads 4 once the notice has
        // been sent.
        assertEquals(3, t.status);
        // The payment is kept in hundredths: 158 is stored as 15800.
        assertEquals(15800, t.payment);
        assertEquals("李四", t.receiverName);
        assertEquals("", t.buyerMessage);
        // The second stored address has the id that address returned for 李四.
        assertEquals(other, backend.store().shop().addresses(userId).get(1).id);
        assertEquals(coupon(userId, 1).id, t.couponId);
        // The chosen template-1 coupon is tied to the trade and has status 2, while the template-2
        // coupon offered first stays at 1.
        assertEquals(2, coupon(userId, 1).status);
        assertEquals(1, coupon(userId, 2).status);
        assertEquals("ALIPAY_APP", t.payments.get(0).channelCode);
        assertFalse(t.payments.get(0).paid);
    }

    @Test
    public void wechatHasNoAppHereAndOnlyTheGatewaysNoticeMakesAlipayPaid() throws Exception {
        long userId = signIn(backend, "13900000302");
        address("王五", 1);
        SubmitOrderActivity first = checkout(bookKey(1003, 100301, 1));
        View sheet = paySheet(first);
        // Choosing WeChat still creates a trade with a WXPAY_APP payment, and that trade is left
        // at status 3.
        tap(sheet.findViewById(R.id.rl_wechat));
        tap(sheet.findViewById(R.id.tv_go_pay));
        assertTrue(await(() -> "请先安装微信".equals(lastToast())));
        Trade unpaid = backend.store().shop().trades(userId).get(0);
        assertEquals("WXPAY_APP", unpaid.payments.get(0).channelCode);
        assertEquals(3, unpaid.status);

        SubmitOrderActivity second = checkout(bookKey(1003, 100301, 1));
        sheet = paySheet(second);
        // Queues the answer the Alipay call will give; tapPay returns the trade the tap made.
        alipayAnswers("9000");
        Trade paid = tapPay(backend, userId, sheet.findViewById(R.id.tv_go_pay));
        backend.store().shop().payNotify(paid.payTradeId);
        // The pay success screen is checked after the notice has been sent.
        assertEquals(PaySuccessActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(4, paid.status);
        // The earlier WeChat trade is untouched by the second payment.
        assertEquals(3, unpaid.status);
        // Paying records an income of 2000 for the account whose mobile is 13800000001.
        assertEquals(2000, backend.store().shop().incomes(backend.store().userByMobile("13800000001").id).get(0).amount);
    }
}
