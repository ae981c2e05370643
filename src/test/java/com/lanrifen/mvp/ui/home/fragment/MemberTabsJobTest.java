/*
 * Opens the main screen as seeded users and checks two tabs against the in-process backend: the
 * personal tab and the member tab, which shows either a member centre or an ordinary page. Each
 * test places orders or signs in through helper calls, opens the tab, waits for the texts the
 * backend's replies fill in, and then taps each entry. Every entry is expected to start a given
 * screen with given extras. The last test buys a gift pack as a fan. It checks that the user type
 * changes only when the backend receives the payment notice, and that the app then stores the new
 * level.
 */
package com.lanrifen.mvp.ui.home.fragment;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static com.lanrifen.mvp.ui.ShopScreens.alipayAnswers;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.tapPay;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.member.MemberScreens.FAN;
import static com.lanrifen.mvp.ui.member.MemberScreens.INVITER;
import static com.lanrifen.mvp.ui.member.MemberScreens.MEMBER;
import static com.lanrifen.mvp.ui.member.MemberScreens.bookKey;
import static com.lanrifen.mvp.ui.member.MemberScreens.order;
import static com.lanrifen.mvp.ui.member.MemberScreens.rows;
import static com.lanrifen.mvp.ui.member.MemberScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanrifen.R;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.WebActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeActivity;
import com.lanrifen.mvp.ui.member.ContactInfoActivity;
import com.lanrifen.mvp.ui.member.MemberCollegeActivity;
import com.lanrifen.mvp.ui.member.MemberWalletActivity;
import com.lanrifen.mvp.ui.member.MySaleActivity;
import com.lanrifen.mvp.ui.member.TeamActivity;
import com.lanrifen.mvp.ui.member.TeamDetailActivity;
import com.lanrifen.mvp.ui.member.fragment.MemberMemberFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberNormalFragment;
import com.lanrifen.mvp.ui.my.Personalnfo.PersonalnfoActivity;
import com.lanrifen.mvp.ui.my.SettingActivity;
import com.lanrifen.mvp.ui.my.discountcoupon.DiscountCouponActivity;
import com.lanrifen.mvp.ui.order.OrderListActivity;
import com.lanrifen.mvp.ui.order.PaySuccessActivity;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

import backend.Backend;
import backend.Model.Trade;
import backend.Model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The personal tab (MineMainFragment) and the member tab (FindMainFragment with the member or the
 * ordinary page) from the main screen, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTabsJobTest {
    /**
     * Restarted for each test on port 8091, the port the expected page URLs point at.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        // Clears the first-use flag before the main screen opens.
        SharedPrefs.setFirstUse(false);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /**
     * Looks for a visible fragment of the given type, checking each top-level fragment's children
     * before the fragment itself, because the member pages sit inside a tab fragment. Returns null
     * while nothing matching is visible, so callers wrap it in await.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isVisible()) {
                    return type.cast(child);
                }
            }
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps a view and returns the screen the app starts. */
    private static Intent opens(View view) throws InterruptedException {
        tap(view);
        return nextScreen();
    }

    private static String name(Intent intent) {
        // Null-safe, so a tap that starts no screen fails the equality check instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUsersInfoLevelAndOrderCountsAndOpensEachEntry() throws Exception {
        // The order helper places orders for the user, which gives the order badges on the
        // personal tab their counts.
        order(backend, INVITER, 1002, 100201, false, false);
        order(backend, INVITER, 1001, 100101, true, false);
        // Makes the repository call for the user's remaining coupons before the tab opens; the tab
        // is expected to show one coupon.
        repo().getResidueCoupon(3).blockingFirst();
        MainActivity main = open(MainActivity.class, null);
        // Lets pending work on the main screen finish before the tab is switched.
        settle();
        tap(tab(main, 3));
        // The badge count arrives with a later reply, so the wait covers both the fragment and the
        // "1" on the first order badge.
        assertTrue(await(() -> shown(main, MineMainFragment.class) != null && "1".equals(text(main.getWindow().getDecorView(), R.id.cart_count))));
        View mine = shown(main, MineMainFragment.class).getView();
        assertEquals("邀请人", text(mine, R.id.tv_nickName));
        assertEquals("1", text(mine, R.id.cart_count2));
        assertFalse(mine.findViewById(R.id.cart_count3).isShown());
        assertEquals("1张", text(mine, R.id.tv_discount_count));
        assertTrue(mine.findViewById(R.id.tv_levelName).isShown());
        // The seeded inviter gets the open-VIP button disabled, while the fan in the last test
        // gets it enabled.
        assertFalse(mine.findViewById(R.id.iv_open_vip).isEnabled());
        // the unread-notice dot comes with its own reply
        assertTrue(await(() -> mine.findViewById(R.id.iv_red).isShown()));

        Intent orders = opens(mine.findViewById(R.id.tv_order_all));
        assertEquals(OrderListActivity.class.getName(), name(orders));
        // The order list opens at tab 0 for all orders; the three status entries below open at
        // tabs 1, 2 and 3.
        assertEquals(0, orders.getIntExtra("it_myorder_current_index", -1));
        assertEquals(1, opens(mine.findViewById(R.id.ll_watitingPay)).getIntExtra("it_myorder_current_index", -1));
        assertEquals(2, opens(mine.findViewById(R.id.ll_waitingSend)).getIntExtra("it_myorder_current_index", -1));
        assertEquals(3, opens(mine.findViewById(R.id.ll_waitingRevice)).getIntExtra("it_myorder_current_index", -1));
        assertEquals(SettingActivity.class.getName(), name(opens(mine.findViewById(R.id.tv_setting))));
        assertEquals(PersonalnfoActivity.class.getName(), name(opens(mine.findViewById(R.id.iv_headerImage))));
        assertEquals(DiscountCouponActivity.class.getName(), name(opens(mine.findViewById(R.id.rl_coupon))));
        assertEquals(HomeNoticeActivity.class.getName(), name(opens(mine.findViewById(R.id.tv_message))));
        Intent banner = opens(mine.findViewById(R.id.iv_banner));
        assertEquals(WebActivity.class.getName(), name(banner));
        // The banner opens the web screen with a page URL served by the backend on the test port.
        assertEquals("http://127.0.0.1:8091/h5/page?name=vip", banner.getStringExtra("url"));
        tap(mine.findViewById(R.id.rl_help_service));
        // This entry starts no screen and only shows a toast.
        assertEquals("在线客服暂不可用", lastToast());
    }

    @Test
    public void memberTabShowsTheCentreTheReplacementComputesAndOpensEachEntry() throws Exception {
        // Orders by a fan and by a member are placed first, so the inviter's centre has fan
        // counts, a waiting-to-send badge and income to show.
        order(backend, FAN, 1001, 100101, true, true);
        order(backend, MEMBER, 1003, 100301, true, false);
        // The signed-in account is switched to the inviter after the orders, so the centre is the
        // inviter's.
        signIn(backend, INVITER);
        MainActivity main = open(MainActivity.class, null);
        settle();
        tap(tab(main, 1));
        // The income text is filled in by a later reply, so the wait is on the "8.00" value and
        // not only on the fragment.
        assertTrue(await(() -> shown(main, MemberMemberFragment.class) != null
                && "8.00".equals(text(shown(main, MemberMemberFragment.class).getView(), R.id.tv_cash_income))));
        View centre = shown(main, MemberMemberFragment.class).getView();
        assertEquals("邀请人", text(centre, R.id.tv_user_name));
        assertEquals("2", text(centre, R.id.tv_fans_number));
        assertEquals("1", text(centre, R.id.tv_vip_fans_number));
        assertEquals("1", text(centre, R.id.tv_wait_send_badge));
        // Only a waiting-to-send badge is expected for these orders, so the waiting-to-pay badge
        // stays hidden.
        assertFalse(centre.findViewById(R.id.fl_wait_pay_badge).isShown());
        assertTrue(await(() -> rows(centre.findViewById(R.id.rcv_products)).contains("会员礼包")));

        assertEquals(MemberWalletActivity.class.getName(), name(opens(centre.findViewById(R.id.ll_go_wallet))));
        // Both fan entries open the team screen: all fans at index 1, member fans at index 0.
        assertEquals(1, opens(centre.findViewById(R.id.ll_already_fans)).getIntExtra("it_team_index", -1));
        Intent team = opens(centre.findViewById(R.id.ll_already_vip_fans));
        assertEquals(TeamActivity.class.getName(), name(team));
        assertEquals(0, team.getIntExtra("it_team_index", -1));
        Intent sales = opens(centre.findViewById(R.id.fl_wait_send));
        assertEquals(MySaleActivity.class.getName(), name(sales));
        assertEquals(2, sales.getIntExtra("it_mysale_current_index", -1));
        assertEquals(MemberCollegeActivity.class.getName(), name(opens(centre.findViewById(R.id.ll_member_college))));
        assertEquals(ContactInfoActivity.class.getName(), name(opens(centre.findViewById(R.id.iv_link_inviter))));
        Intent self = opens(centre.findViewById(R.id.tv_invite_code));
        assertEquals(TeamDetailActivity.class.getName(), name(self));
        // Tapping the user's own invite code opens the team detail screen with the type extra 302.
        assertEquals(302, self.getIntExtra("it_team_detail_type", -1));
        assertEquals("http://127.0.0.1:8091/h5/page?name=newbie", opens(centre.findViewById(R.id.ll_member_person_course)).getStringExtra("url"));
        tap(centre.findViewById(R.id.tv_invite_code_copy));
        // The copy button puts the invite code on the system clipboard, which the test reads back
        // through the clipboard service.
        assertEquals("INV888", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void fanSeesTheGiftPacksAndBecomesAMemberOnlyOnceThePaymentGoesThrough() throws Exception {
        signIn(backend, FAN);
        MainActivity main = open(MainActivity.class, null);
        settle();
        // "open VIP" on the personal tab leads to the member tab
        tap(tab(main, 3));
        assertTrue(await(() -> shown(main, MineMainFragment.class) != null));
        View mine = shown(main, MineMainFragment.class).getView();
        assertTrue(mine.findViewById(R.id.iv_open_vip).isEnabled());
        tap(mine.findViewById(R.id.iv_open_vip));
        assertTrue(await(() -> shown(main, MemberNormalFragment.class) != null));
        // For a fan the member tab shows the ordinary page with gift packs instead of the member
        // centre.
        RecyclerView packs = shown(main, MemberNormalFragment.class).getView().findViewById(R.id.rcv_products);
        // the six benefits above the packs, each with its icon, title and description
        ViewGroup benefits = shown(main, MemberNormalFragment.class).getView().findViewById(R.id.gl_benefits);
        // The benefit grid has exactly six children; the first and last are checked for their
        // texts and the last for its icon resource.
        assertEquals(6, benefits.getChildCount());
        assertEquals(List.of("永久身份", "无需续费 终身收益"), texts(benefits.getChildAt(0)));
        assertEquals(List.of("专属培训", "名师营销课程免费听"), texts(benefits.getChildAt(5)));
        ImageView sixth = benefits.getChildAt(5).findViewById(R.id.iv_tip);
        assertEquals(R.drawable.members_icon_six, shadowOf(sixth.getDrawable()).getCreatedFromResId());
        assertTrue(await(() -> rows(packs).contains("会员礼包")));
        List<String> shownPacks = rows(packs);
        // Only packs are listed; an ordinary product from the cart test is expected to be absent.
        assertFalse(shownPacks.toString(), shownPacks.contains("每日坚果礼盒"));
        Intent product = opens(packs.getChildAt(0));
        assertEquals(ProductDetailActivity.class.getName(), name(product));
        // The first pack row opens the product screen with goods id 1005 passed as a string extra.
        assertEquals("1005", product.getStringExtra("goodsId"));

        // the pack bought and paid in the app: Alipay says paid, but only the gateway's notice counts
        User fan = backend.store().userByMobile(FAN);
        // The submit screen is opened directly with a booking made by the helper, skipping the
        // product screen.
        SubmitOrderActivity submit = open(SubmitOrderActivity.class,
                new Intent().putExtra("it_order_submit_book_key", bookKey(backend, FAN, 1005, 100501)));
        settle();
        tap(submit.findViewById(R.id.tv_go_pay));
        // Paying first shows a dialog that has its own pay button, which the test waits for.
        assertTrue(await(() -> dialog() != null && dialog().findViewById(R.id.tv_go_pay) != null));
        alipayAnswers("9000");
        Trade pack = tapPay(backend, fan.id, dialog().findViewById(R.id.tv_go_pay));
        // The user object comes from the store, so this check shows that the app's payment result
        // alone has not changed the user type.
        assertEquals(0, fan.userType);
        // The payment notice for the trade makes the backend upgrade the fan to user type 1 and
        // level 1.
        backend.store().shop().payNotify(pack.payTradeId);
        assertEquals(1, fan.userType);
        assertEquals(1, fan.userLevel);
        // the app's check after Alipay's answer sees checkUpgrade and keeps the level it then asks for
        assertEquals(PaySuccessActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The app's stored user changes only after a later reply, so the wait covers both the user
        // type and the saved level.
        assertTrue(await(() -> UserManager.getInstance().isUserTypeOne()
                && new Gson().toJson(SharedPrefs.getUser().getUser()).contains("\"userLevel\":1")));
    }
}
