package com.lanrifen.mvp.ui;

import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.app.App;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.util.SharedPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Method;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Model.Trade;
import backend.Shop;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the shop's job tests do besides tapping: sign a user in as the login screens do, fix the
 * replacement's clock, find what a screen shows, queue the Alipay stand-in's answer.
 */
public final class ShopScreens {

    /** The seeded inviter (a member, invitation code INV888). */
    public static final String INVITER = "13800000001";

    private ShopScreens() {
    }

    public static DataRepository repo() {
        return App.getAppComponent().getModel();
    }

    public static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /**
     * Signs in by SMS code through the data layer; an unknown mobile registers with the code
     * INV888. The session is kept as LoginActivity keeps it; returns the replacement's user id.
     */
    public static long signIn(Backend backend, String mobile) {
        DataRepository repo = repo();
        // Asking for a code first makes the replacement store one for this mobile, which the next
        // line reads.
        repo.getVerifyCode(json("{\"mobile\":\"" + mobile + "\"}")).blockingFirst();
        String code = backend.store().lastSmsCode(mobile);
        LoginResultBean r = repo.loginByCode(json("{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + code + "\"}")).blockingFirst().getData();
        // Status 3 is the unknown-mobile case. The ticket from that reply links the
        // invitation-code call to this login.
        if (r.getLoginStatus() == 3) {
            r = repo.fillInvitationCode(json("{\"invitationCode\":\"INV888\",\"ticket\":\"" + r.getTicket() + "\"}")).blockingFirst().getData();
        }
        // Kept in both places, as LoginActivity keeps it, so screens opened afterwards find a
        // signed-in user.
        SharedPrefs.saveUser(r);
        UserManager.getInstance().saveToken(r.getToken());
        return backend.store().userByMobile(mobile).id;
    }

    /** Stops the replacement's clock today at that hour (the rush-buy sessions follow it). */
    public static Clock clockAt(Backend backend, int hour) {
        ZoneId zone = ZoneId.of("Asia/Shanghai");
        // A fixed clock does not tick. For example, hour 4 gives 04:00 today, Shanghai time, until
        // the clock is set again. "Today" is taken in that zone, not the machine's.
        Clock c = Clock.fixed(LocalDate.now(zone).atTime(hour, 0).atZone(zone).toInstant(), zone);
        backend.store().setClock(c);
        return c;
    }

    /**
     * Runs the main looper, letting its clock go on (layout passes, timers), until {@code done}
     * holds or about 6 s pass; returns whether it held.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 20 ms on the looper clock plus a 30 ms real sleep: about 6 s of real time
        // and 4 s of looper time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** Whether the pull-to-refresh layout around a view has finished refreshing. */
    public static boolean settled(View view) {
        // Climbs the parents and ends at the root, whose parent is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof SmartRefreshLayout) {
                return ((SmartRefreshLayout) v).getState() == RefreshState.None;
            }
        }
        // With no refresh layout above the view, there is nothing to wait for.
        return true;
    }

    /** The first visible text view showing exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows this text, or null. */
    public static View row(View root, String text) {
        View v = find(root, text);
        // Stops at the child whose parent is the list, so the result is the whole row rather than
        // a view inside it.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The view a tap on this text reaches: the text's nearest ancestor that takes clicks. */
    public static View tappable(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Saves an address for the signed-in user through the data layer; returns its id. */
    public static int address(String name, int isDefault) {
        // The mobile and region are fixed. The name goes into the JSON as it is, twice, so it must
        // hold no quote or backslash.
        return repo().editAddress(json("{\"receiverName\":\"" + name + "\",\"mobilePhone\":\"13912345678\","
                + "\"provinceName\":\"浙江省\",\"provinceCode\":\"330000\",\"cityName\":\"杭州市\",\"cityCode\":\"330100\","
                + "\"districtName\":\"西湖区\",\"districtCode\":\"330106\",\"isDefault\":" + isDefault + ",\"postCode\":\"\","
                + "\"detail\":\"" + name + "家文三路1号\"}")).blockingFirst().getData().getId();
    }

    /** A book key for buying now, through the data layer. */
    public static String bookKey(long goodsId, long skuId, int quantity) {
        return repo().createBookKey(json("{\"from\":\"GOODS\",\"items\":[{\"goodsId\":" + goodsId + ",\"skuId\":" + skuId
                + ",\"quantity\":" + quantity + "}]}")).blockingFirst().getData().bookKey;
    }

    /** Looks at a submitted order, as the submit screen does, until it is no longer being created. */
    public static LookCreateOrderBean payable(String shopTradeId) {
        LookCreateOrderBean look;
        do {
            look = repo().previewOrder(shopTradeId).blockingFirst().getData();
        } while (look.progress == Shop.PROGRESS_CREATING);
        return look;
    }

    /**
     * Taps pay and waits, the main looper held still (the app hears no answer yet), until the
     * user's newest order has its payment request: the gateway's notice can then come before the
     * app asks how the payment went. Returns the order.
     */
    public static Trade tapPay(Backend backend, long userId, View goPay) throws InterruptedException {
        goPay.performClick();
        // get(0) is taken as the newest order. Sleeping instead of idling keeps the main looper
        // still, so the app's handling of the answer stays queued. After 200 × 30 ms, about 6 s,
        // the order is returned whether or not it has a payment.
        for (int i = 0; i < 200 && backend.store().shop().trades(userId).get(0).payments.isEmpty(); i++) {
            Thread.sleep(30);
        }
        return backend.store().shop().trades(userId).get(0);
    }

    /** The row of a list at an adapter position, after layout. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Layout has to run after the scroll before a holder exists for that position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing counts as none.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /** The Alipay stand-in's next answer, as a test may queue it (and only a test). */
    public static void alipayAnswers(String resultStatus) throws Exception {
        // The test-only setter is private, hence the reflective lookup; it is static, hence the
        // null target.
        Method m = Class.forName("com.alipay.sdk.app.PayTask").getDeclaredMethod("setNextResultForTest", Map.class);
        m.setAccessible(true);
        m.invoke(null, Map.of("resultStatus", resultStatus, "result", "", "memo", ""));
    }
}
