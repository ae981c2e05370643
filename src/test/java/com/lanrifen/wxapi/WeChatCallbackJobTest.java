/*
 * Replays WeChat's answers to the app's wxapi entry screens under Robolectric. Each test first
 * signs the seeded member in through DataRepository. fromWeChat then packs an SDK response into a
 * Bundle and sends it through MMessageActV2, so the entry intent carries the channel's extras, and
 * the recorded start is opened with open. Share answers are judged by the static App.sharing flag,
 * which the share dialog sets and the entry clears. Pay answers are judged by whether an open
 * SubmitOrderActivity finishes or hands over to OrderListActivity, and a hand-built intent without
 * the channel extras shows the pay entry ignoring it.
 */
package com.lanrifen.wxapi;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.order.OrderListActivity;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.BottomShareDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's answers to a share and to a payment, handed to the app's entry screens as WeChat does
 * (the SDK's message channel, addressed to the package's wxapi entries), against the backend
 * replacement. WeChat itself is not on this machine, so the app's own "not installed" path shows
 * where it would be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackJobTest {
    /**
     * The seeded member's mobile; loginMember requests a code for it and reads that code back from
     * the store.
     */
    private static final String MOBILE = "13800000001";

    private Backend backend;
    private Application app;
    private DataRepository repository;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        app = RuntimeEnvironment.getApplication();
        // Taken from the app component, so logins and book keys made through it go through the
        // app's own data layer.
        repository = App.getAppComponent().getModel();
        SharedPrefs.setFirstUse(false);
        // App.sharing is a static flag that tests set, so each test starts with it false.
        App.sharing = false;
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /** Signs the seeded member in through the data layer, as the login screen stores it. */
    private void loginMember() {
        // The code request must come first, because the store has a code to read back only after
        // one was sent; blockingFirst makes each call finish before the next line runs.
        repository.getVerifyCode(json("{\"mobile\":\"" + MOBILE + "\"}")).blockingFirst();
        ApiResponse<LoginResultBean> login = repository.loginByCode(json("{\"mobile\":\"" + MOBILE
                + "\",\"captcha\":\"" + backend.store().lastSmsCode(MOBILE) + "\"}")).blockingFirst();
        SharedPrefs.saveUser(login.getData());
        UserManager.getInstance().saveToken(login.getData().getToken());
    }

    /**
     * Sends a result the way WeChat does: its message channel to this package's entry screen
     * (null: the default wxapi.WXEntryActivity). Returns the intent that starts the entry.
     */
    private Intent fromWeChat(BaseResp resp, String entry) {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, and the token key is added beside
        // them as the SDK's channel carries it.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry;
        args.content = "weixin://sendresp?appid=" + App.WECHAT_APP_ID;
        args.bundle = bundle;
        // send must report success; under Robolectric the activity start it makes is only
        // recorded, and getNextStartedActivity takes it from that record.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first shown TextView whose text matches exactly; contentEquals
     * compares against any CharSequence, so styled text matches too; null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first feed row offering "分享赚钱", scrolling the home feed until one is laid out. */
    private static View shareButton(MainActivity main) throws InterruptedException {
        // One-element arrays let the polling lambda update the found view and the scroll step,
        // since captured locals cannot be reassigned.
        View[] found = new View[1];
        int[] step = {0};
        await(() -> {
            found[0] = findText(main.getWindow().getDecorView(), "分享赚钱");
            if (found[0] == null) {
                RecyclerView list = findList(main.getWindow().getDecorView());
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    // Each poll that misses scrolls one position further, clamped at the last
                    // item: with 5 items the positions tried are 0, 1, 2, 3, 4, 4, … until the
                    // button appears or await gives up.
                    list.scrollToPosition(Math.min(step[0]++, list.getAdapter().getItemCount() - 1));
                    // Measuring and laying out at a fixed 480×800 makes the list bind rows for the
                    // new position now, so the next search can find them.
                    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 480, 800);
                }
            }
            return found[0] != null;
        });
        // Null when await gave up; the caller asserts on it.
        return found[0];
    }

    /**
     * Depth-first search for the first shown RecyclerView, which the share search treats as the
     * home feed.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shareResultFromWeChatIsToldToTheUser() throws Exception {
        loginMember();
        MainActivity main = open(MainActivity.class, null);
        View share = shareButton(main);
        assertNotNull("a member's home feed offers 分享赚钱", share);
        tap(share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The tap on the feed row must have shown this dialog as the latest one.
        assertTrue(dialog instanceof BottomShareDialog);

        // opening WeChat itself: it is not installed here, the dialog says so and stays
        tap(dialog.findViewById(R.id.iv_friends_weixin));
        assertEquals("您还没有安装微信", lastToast());
        // The failed WeChat open leaves the dialog up, unlike the friend share below, which closes
        // it.
        assertTrue(dialog.isShowing());
        // sharing to a friend marks the share and closes the dialog; once its picture has loaded,
        // the share finds WeChat missing too
        int toasts = ShadowToast.shownToastCount();
        tap(dialog.findViewById(R.id.iv_friends));
        assertTrue(App.sharing);
        assertFalse(dialog.isShowing());
        assertTrue(await(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("您还没有安装微信", lastToast());

        // WeChat answers the share
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Intent callback = fromWeChat(resp, null);
        // A null entry in fromWeChat ends at WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        WXEntryActivity entry = open(WXEntryActivity.class, callback);
        assertEquals("分享成功", lastToast());
        // As the last test shows, an OK share answer with App.sharing false gives no toast; here
        // the flag was set, so the toast shows and the flag is cleared.
        assertFalse(App.sharing);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payResultFromWeChatReachesTheCheckoutAsPayResultEvent() throws Exception {
        loginMember();
        String bookKey = repository.createBookKey(json("{\"from\":\"GOODS\",\"items\":[{\"goodsId\":1001,\"skuId\":100101,\"quantity\":1}]}"))
                .blockingFirst().getData().bookKey;
        SubmitOrderActivity checkout = open(SubmitOrderActivity.class,
                new Intent(app, SubmitOrderActivity.class).putExtra("it_order_submit_book_key", bookKey));
        // settle lets the checkout finish loading; clearing the recorded starts afterwards means
        // later reads see only what the payment answer started.
        settle();
        shadowOf(app).clearNextStartedActivities();
        assertFalse(checkout.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // The pay answer is addressed to WXPayEntryActivity by its full name instead of the
        // default entry.
        Intent callback = fromWeChat(paid, app.getPackageName() + ".wxapi.WXPayEntryActivity");
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, callback);
        assertTrue(entry.isFinishing());
        settle();
        // paid: the checkout closes
        assertTrue(checkout.isFinishing());
        // A paid order closes the checkout without starting another screen; the cancelled case
        // below starts the order list.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedPaymentsAndResultsNotFromWeChatAreHandledAsWritten() throws Exception {
        loginMember();
        String bookKey = repository.createBookKey(json("{\"from\":\"GOODS\",\"items\":[{\"goodsId\":1002,\"skuId\":100201,\"quantity\":1}]}"))
                .blockingFirst().getData().bookKey;
        SubmitOrderActivity checkout = open(SubmitOrderActivity.class,
                new Intent(app, SubmitOrderActivity.class).putExtra("it_order_submit_book_key", bookKey));
        settle();
        shadowOf(app).clearNextStartedActivities();

        // an intent that did not come through WeChat's channel is ignored
        PayResp forged = new PayResp();
        forged.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        forged.toBundle(extras);
        // The intent holds only the response fields, none of the extras MMessageActV2 adds, and
        // the checkout stays open.
        open(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class).putExtras(extras));
        settle();
        assertFalse(checkout.isFinishing());

        // a cancelled payment: the checkout hands over to the unpaid orders
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        open(WXPayEntryActivity.class, fromWeChat(cancelled, app.getPackageName() + ".wxapi.WXPayEntryActivity"));
        settle();
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // Index 1 is the value the checkout passes; the default of -1 would show the extra
        // missing.
        assertEquals(1, orders.getIntExtra("it_myorder_current_index", -1));
        assertTrue(checkout.isFinishing());

        // a share answer with no share under way, or a cancelled share, tells the user nothing
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // App.sharing is still false from setUp here, so the OK answer is dropped and the entry
        // just finishes.
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(shared, null));
        assertTrue(entry.isFinishing());
        App.sharing = true;
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry = open(WXEntryActivity.class, fromWeChat(shared, null));
        assertTrue(entry.isFinishing());
        assertFalse(App.sharing);
        // No step since the pay answers shows the success text, so this covers both share answers.
        assertFalse("分享成功".equals(lastToast()));
    }
}
