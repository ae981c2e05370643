/*
 * Tests the member-centre screens on Robolectric against a backend started on port 8091 for each
 * test, whose seeded users are found by the mobiles in MemberScreens. setUp keeps the inviter's
 * User from the store, and tests write its authStatus directly; the next withdrawal request
 * answers by it. friendsBought leaves the fan's order paid and received and the member's order
 * paid only, then signs in as the inviter, so the balances and earnings come from those two
 * orders. The page helpers move a ViewPager and read the fragment or list it shows. rows, names,
 * withdraw and findEdit read what is laid out on screen.
 */
package com.lanrifen.mvp.ui.member;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.find;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.member.MemberScreens.FAN;
import static com.lanrifen.mvp.ui.member.MemberScreens.INVITER;
import static com.lanrifen.mvp.ui.member.MemberScreens.MEMBER;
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
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.TeamDetailBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.ui.my.AccountSecurity.RealAuthenticationActivity;
import com.lanrifen.mvp.ui.my.Personalnfo.PersonalnfoActivity;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.MemberStore;
import backend.Model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The member centre's screens against the backend replacement: wallet and earnings, withdrawal,
 * team, college, sales and contact info, for the seeded inviter and the friends they invited.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest {
    private Backend backend;
    /**
     * The store's own User for INVITER, so a change to its authStatus is seen by the backend on
     * the next request.
     */
    private User inviter;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        inviter = backend.store().userByMobile(INVITER);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /**
     * The fan's nuts received (8.00 settled for the inviter), the member's face cream paid
     * (20.00 pending).
     */
    private void friendsBought() {
        // Paid and received: this order gives the inviter the 8.00 that is settled and
        // withdrawable.
        order(backend, FAN, 1001, 100101, true, true);
        // Paid but not received: this order gives the 20.00 still pending.
        order(backend, MEMBER, 1003, 100301, true, false);
        // order leaves the last buyer signed in, so the session goes back to the inviter.
        signIn(backend, INVITER);
    }

    /** The page a tabbed screen shows at that position, once shown. */
    private static View page(FragmentActivity screen, int pager, int position) throws InterruptedException {
        ((ViewPager) screen.findViewById(pager)).setCurrentItem(position);
        // settle lets the pager attach the fragment for that position before it is looked up.
        settle();
        // FragmentPagerAdapter tags the fragments it adds "android:switcher:<pager
        // id>:<position>", so the page is found without the adapter; a page not yet created gives
        // null here and fails.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    /** The list of the page a tabbed screen shows at that position. */
    private static RecyclerView page(FragmentActivity screen, int position) throws InterruptedException {
        // This needs a pager with id vp and a list with id rcy_list on the page; the contact
        // screen's pager differs, so its tests use the three-argument form.
        return page(screen, R.id.vp, position).findViewById(R.id.rcy_list);
    }

    @Test
    public void walletShowsBalancesAndEarningsComputedFromFriendsOrders() throws Exception {
        friendsBought();
        MemberWalletActivity wallet = open(MemberWalletActivity.class, null);
        View root = wallet.getWindow().getDecorView();
        // The first field is polled because the wallet loads from the backend; the other fields
        // are read once it has arrived.
        assertTrue(await(() -> "8.00".equals(text(root, R.id.tv_can_out_income))));
        assertEquals("20.00", text(root, R.id.tv_wait_setting_earn));
        assertEquals("8.00", text(root, R.id.tv_already_setting_earn));
        // The audit block stays hidden while no withdrawal has been rejected; the rejection test
        // expects it shown.
        assertFalse(root.findViewById(R.id.ll_state_audit).isShown());

        tap(wallet.findViewById(R.id.tv_right));
        Intent toEarnings = nextScreen();
        assertEquals(EarningsActivity.class.getName(), toEarnings.getComponent().getClassName());
        EarningsActivity earnings = open(EarningsActivity.class, toEarnings);
        settle();
        // The first tab lists both orders with their earnings; the third lists only the received
        // order and the fourth shows no amount at all.
        List<String> all = rows(page(earnings, 0));
        assertTrue(all.toString(), all.contains("每日坚果礼盒") && all.contains("保湿修护面霜 50ml"));
        assertTrue(all.toString(), all.contains("8.00元") && all.contains("20.00元"));
        List<String> settled = rows(page(earnings, 2));
        assertTrue(settled.toString(), settled.contains("每日坚果礼盒") && settled.contains("已入账"));
        assertFalse(settled.toString(), settled.contains("保湿修护面霜 50ml"));
        List<String> voided = rows(page(earnings, 3));
        assertTrue(voided.toString(), voided.stream().noneMatch(t -> t.endsWith("元")));

        // the wallet's other ways on
        tap(wallet.findViewById(R.id.tv_button));
        // nextScreen only reads the started intent, so the wallet stays in front for the second
        // tap.
        assertEquals(WithDrawalActivity.class.getName(), nextScreen().getComponent().getClassName());
        tap(wallet.findViewById(R.id.iv_withdrawal_record));
        assertEquals(WithdrawalRecordActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void withdrawalBySmsCodeLowersTheBalanceAndShowsInTheRecords() throws Exception {
        friendsBought();
        // Without an approved real-name status, the withdrawal stops at the authentication dialog
        // instead.
        inviter.authStatus = MemberStore.AUTH_APPROVED;
        WithDrawalActivity screen = open(WithDrawalActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // The bank name shows that the card data has loaded before typing.
        assertTrue(await(() -> "中国工商银行".equals(text(root, R.id.tv_bank_name))));
        assertEquals("尾号8909", text(root, R.id.tv_bank_name_desc));
        type(root, R.id.edt_money, "2");
        tap(root.findViewById(R.id.tv_button));
        assertTrue(await(() -> dialog() != null && find(dialog(), "提现¥2到中国工商银行(尾号8909)，预计1-3个工作日到账") != null));
        tap(dialog().findViewById(R.id.positiveButton));
        // no pay password: the code goes to the user's mobile and the code dialog opens
        assertTrue(await(() -> backend.store().smsCode(MemberStore.SMS_CASHOUT, INVITER) != null && dialog() != null));
        View codeDialog = dialog();
        // The code is read from the backend's store, as if it came by SMS.
        findEdit(codeDialog).setText(backend.store().smsCode(MemberStore.SMS_CASHOUT, INVITER).code);
        tap(codeDialog.findViewById(R.id.positiveButton));

        Intent result = nextScreen();
        assertEquals(WithDrawalResultActivity.class.getName(), result.getComponent().getClassName());
        // Amounts in the store are in hundredths: 800 withdrawable less 200 for the ¥2 typed
        // leaves 600.
        assertEquals(600, backend.store().members().balance(inviter.id));
        assertEquals(200, backend.store().members().withdrawals(inviter.id).get(0).amount);

        // A fresh records screen loads the withdrawal just made; its state is 审核中 until it is
        // reviewed.
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class, null);
        settle();
        List<String> shown = rows(records.findViewById(R.id.rcy_list));
        assertTrue(shown.toString(), shown.contains("¥2.00") && shown.contains("审核中")
                && shown.contains("提现到中国工商银行(尾号8909)"));
    }

    @Test
    public void teamListsTheInvitedMembersAndFansAndOpensAFriendsDetail() throws Exception {
        signIn(backend, INVITER);
        // The screen is opened with it_team_index 1; the test still reads both pages through the
        // pager.
        Intent toTeam = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class).putExtra("it_team_index", 1);
        TeamActivity team = open(TeamActivity.class, toTeam);
        settle();
        // The first page holds the member the inviter invited; the fans are on the second.
        assertEquals(List.of("会员好友"), names(page(team, 0)));
        View fansPage = page(team, R.id.vp, 1);
        RecyclerView fans = fansPage.findViewById(R.id.rcy_list);
        // Unfiltered, the fans list holds the fan's own invitee as well as the inviter's fan.
        assertEquals(List.of("二级粉丝", "粉丝好友"), names(fans));
        // only those who used the inviter's own code
        tap(fansPage.findViewById(R.id.ll_indicator));
        // The filter opens as a popup window, so its choice is found through the latest popup of
        // the application.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_type_direct_line));
        // Polled because the list reloads after the filter is chosen.
        assertTrue(await(() -> names(fans).equals(List.of("粉丝好友"))));

        // After the filter, the first row is the one fan left.
        tap(fans.getChildAt(0));
        Intent toFriend = nextScreen();
        assertEquals(TeamDetailActivity.class.getName(), toFriend.getComponent().getClassName());
        TeamDetailActivity friend = open(TeamDetailActivity.class, toFriend);
        settle();
        View root = friend.getWindow().getDecorView();
        assertEquals("粉丝好友", text(root, R.id.tv_user_name));
        assertTrue(root.findViewById(R.id.tv_remind_add_wechat).isShown());
        List<String> shown = rows(friend.findViewById(R.id.rcy_list));
        // The mobile is shown masked, first three and last four digits: 13711110003 becomes
        // 137****0003.
        assertTrue(shown.toString(), shown.contains("137****0003") && shown.contains("邀请人") && shown.contains("1天"));

        // the member's team is only the member's: the fan the inviter invited is not in it
        signIn(backend, MEMBER);
        // The request goes through the data layer with the member's token; asking for a user
        // outside their team answers code 404.
        ApiResponse<TeamDetailBean> refused = repo().getTeamDetail(backend.store().userByMobile(FAN).id).blockingFirst();
        assertEquals(404, refused.getCode());
    }

    /**
     * Reads only the children laid out now, not the adapter's count, so rows off screen are left
     * out.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tv_user_name));
        }
        return out;
    }

    @Test
    public void collegeShowsTheRecommendedArticlesAndEachTabsCourses() throws Exception {
        signIn(backend, INVITER);
        MemberCollegeActivity college = open(MemberCollegeActivity.class, null);
        settle();
        RecyclerView recommended = college.findViewById(R.id.rcy_top);
        // The adapter's count is used, so all recommended items count even when not laid out.
        assertEquals(3, recommended.getAdapter().getItemCount());
        List<String> first = rows(page(college, 0));
        assertTrue(first.toString(), first.contains("三分钟了解开店流程") && first.contains("如何邀请第一位好友"));
        // The draft article exists in the backend but is never listed.
        assertFalse(first.contains("未发布的草稿"));
        RecyclerView stories = page(college, 3);
        assertEquals(List.of("我的开店故事", "店主小王"), rows(stories));

        tap(stories.getChildAt(0));
        Intent article = nextScreen();
        assertEquals("http://127.0.0.1:8091/h5/page?name=college-5", article.getStringExtra("url"));
        assertEquals("我的开店故事", article.getStringExtra("title"));
    }

    @Test
    public void mySalesListTheFriendsOrdersByStateWithTheEarnings() throws Exception {
        friendsBought();
        // it_mysale_current_index 2 opens the screen on the third tab, the one read first below.
        Intent toSales = new Intent(RuntimeEnvironment.getApplication(), MySaleActivity.class).putExtra("it_mysale_current_index", 2);
        MySaleActivity sales = open(MySaleActivity.class, toSales);
        settle();
        List<String> waitingShipment = rows(page(sales, 2));
        assertTrue(waitingShipment.toString(), waitingShipment.contains("会员好友") && waitingShipment.contains("保湿修护面霜 50ml 50ml"));
        assertTrue(waitingShipment.toString(), waitingShipment.contains("赚¥20.00"));
        // The fan's order is already received, so it is not waiting for shipment.
        assertFalse(waitingShipment.contains("粉丝好友"));
        List<String> all = rows(page(sales, 0));
        // The first tab lists every state, including the fan's finished order.
        assertTrue(all.toString(), all.contains("粉丝好友") && all.contains("会员好友") && all.contains("已完成"));
    }

    @Test
    public void contactShowsTheInvitersWechatAndSavesTheUsersOwn() throws Exception {
        signIn(backend, MEMBER);
        ContactInfoActivity contact = open(ContactInfoActivity.class, null);
        settle();
        View inviterPage = page(contact, R.id.vp_contact, 0);
        assertEquals("邀请人", text(inviterPage, R.id.tv_name));
        assertEquals("inviter_wx", text(inviterPage, R.id.edt_wechat));
        // The button copies the inviter's WeChat id to the system clipboard.
        tap(inviterPage.findViewById(R.id.tv_button));
        assertEquals("inviter_wx", ((ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        View mine = page(contact, R.id.vp_contact, 1);
        assertEquals("member_wx", text(mine, R.id.edt_wechat));
        // The first tap only switches the field into editing, which the label 保存微信 shows.
        tap(mine.findViewById(R.id.tv_button));
        assertEquals("保存微信", text(mine, R.id.tv_button));
        type(mine, R.id.edt_wechat, "new_wx_2024");
        // The second tap saves; success shows as a toast, and the label goes back to 修改微信.
        tap(mine.findViewById(R.id.tv_button));
        assertTrue(await(() -> "修改成功".equals(lastToast())));
        assertEquals("修改微信", text(mine, R.id.tv_button));
        // The saved id is kept in the user's userPlateFormNickName field.
        assertEquals("new_wx_2024", backend.store().userByMobile(MEMBER).userPlateFormNickName);
    }

    /** Types an amount and taps the withdraw button; returns the message of the dialog that opens. */
    private static String withdraw(View root, String amount) throws InterruptedException {
        type(root, R.id.edt_money, amount);
        // Clearing Robolectric's record of dialogs keeps dialog() from returning one left over
        // from an earlier call.
        ShadowDialog.reset();
        tap(root.findViewById(R.id.tv_button));
        // The wait's result is not checked: when no dialog opens, the method returns null.
        await(() -> dialog() != null);
        return dialog() == null ? null : text(dialog(), R.id.message);
    }

    @Test
    public void withdrawalAnswersTheRealNameAndProfileChecksWithTheirCodesUntilMet() throws Exception {
        friendsBought();
        WithDrawalActivity screen = open(WithDrawalActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // The screen is ready when either the button is enabled or the bank name has loaded.
        assertTrue(await(() -> root.findViewById(R.id.tv_button).isEnabled() || "中国工商银行".equals(text(root, R.id.tv_bank_name))));
        // The seeded inviter is not approved, so the first answer is the real-name dialog.
        assertEquals("请先实名认证！", withdraw(root, "2"));
        tap(dialog().findViewById(R.id.positiveButton));
        assertEquals(RealAuthenticationActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Each status is set on the shared User, and the next tap shows the message that goes with
        // it.
        inviter.authStatus = MemberStore.AUTH_REVIEWING;
        assertEquals("实名认证正在审核中", withdraw(root, "2"));
        inviter.authStatus = MemberStore.AUTH_REJECTED;
        assertEquals("实名认证失败，请重新认证", withdraw(root, "2"));
        inviter.authStatus = MemberStore.AUTH_APPROVED;
        // Once approved, the confirmation dialog opens; it is not confirmed, so no withdrawal is
        // made.
        assertEquals("提现¥2到中国工商银行(尾号8909)，预计1-3个工作日到账", withdraw(root, "2"));

        // the member's profile has no district
        signIn(backend, MEMBER);
        WithDrawalActivity member = open(WithDrawalActivity.class, null);
        View memberRoot = member.getWindow().getDecorView();
        assertTrue(await(() -> "中国建设银行".equals(text(memberRoot, R.id.tv_bank_name))));
        // 0.5 is below the ¥1 minimum, yet the profile message comes, so the profile check answers
        // before the amount check.
        assertEquals("请先完善个人信息", withdraw(memberRoot, "0.5"));
        tap(dialog().findViewById(R.id.positiveButton));
        assertEquals(PersonalnfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        // None of the answered checks left a withdrawal in the inviter's records.
        assertTrue(backend.store().members().withdrawals(inviter.id).isEmpty());
    }

    @Test
    public void withdrawalAmountAndCodeAreCheckedAndARejectedPayoutComesBack() throws Exception {
        friendsBought();
        inviter.authStatus = MemberStore.AUTH_APPROVED;
        WithDrawalActivity screen = open(WithDrawalActivity.class, null);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(() -> "中国工商银行".equals(text(root, R.id.tv_bank_name))));
        // above the balance: the screen puts the balance in instead
        type(root, R.id.edt_money, "9");
        // The screen writes the 8 yuan balance back into the field as 8.0.
        assertEquals("8.0", text(root, R.id.edt_money));
        assertEquals("已超过可提现金额", lastToast());
        // below the smallest withdrawal: the replacement refuses
        type(root, R.id.edt_money, "0.5");
        // The minimum is not checked on typing; the toast comes only after the tap.
        tap(root.findViewById(R.id.tv_button));
        assertTrue(await(() -> "单笔提现金额不能低于¥1".equals(lastToast())));

        withdraw(root, "8");
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> backend.store().smsCode(MemberStore.SMS_CASHOUT, INVITER) != null && dialog() != null));
        String code = backend.store().smsCode(MemberStore.SMS_CASHOUT, INVITER).code;
        // The wrong code always differs from the sent one: 111111 when the sent code is 000000,
        // otherwise 000000.
        findEdit(dialog()).setText(code.equals("000000") ? "111111" : "000000");
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> "验证码错误".equals(lastToast())));
        // A wrong code makes no withdrawal, and the balance stays as it was.
        assertTrue(backend.store().members().withdrawals(inviter.id).isEmpty());

        // with the right code it goes; the payout is then rejected and the money returns
        withdraw(root, "8");
        tap(dialog().findViewById(R.id.positiveButton));
        // Waits for the code dialog's field; findEdit gives null until that dialog is shown.
        assertTrue(await(() -> findEdit(dialog()) != null));
        // The code read from the store earlier is entered again; the store is not read a second
        // time.
        findEdit(dialog()).setText(code);
        tap(dialog().findViewById(R.id.positiveButton));
        assertTrue(await(() -> !backend.store().members().withdrawals(inviter.id).isEmpty()));
        // Withdrawing the whole 8.00 leaves 0 in hundredths.
        assertEquals(0, backend.store().members().balance(inviter.id));
        MemberStore.Withdrawal w = backend.store().members().withdrawals(inviter.id).get(0);
        // A rejected review returns the 800 to the balance, with the remark given here.
        backend.store().members().reviewWithdrawal(w.id, false, "银行卡信息有误");
        MemberWalletActivity wallet = open(MemberWalletActivity.class, null);
        View walletRoot = wallet.getWindow().getDecorView();
        assertTrue(await(() -> "8.00".equals(text(walletRoot, R.id.tv_can_out_income))));
        // After a rejection the wallet shows the audit block with the review's remark.
        assertTrue(walletRoot.findViewById(R.id.ll_state_audit).isShown());
        assertEquals("银行卡信息有误", text(walletRoot, R.id.tv_apply_remark));
    }

    @Test
    public void contactRemindsAnInviterWithoutWechatOnceAndRefusesAMalformedId() throws Exception {
        // The fan's own invitee is signed in; their inviter is the fan, who has no WeChat id, so
        // the page offers a reminder.
        signIn(backend, MemberScreens.FAN_OF_FAN);
        ContactInfoActivity contact = open(ContactInfoActivity.class, null);
        settle();
        View inviterPage = page(contact, R.id.vp_contact, 0);
        assertEquals("粉丝好友", text(inviterPage, R.id.tv_name));
        assertEquals("一键提醒", text(inviterPage, R.id.tv_button));
        tap(inviterPage.findViewById(R.id.tv_button));
        assertTrue(await(() -> "提醒成功".equals(lastToast())));
        User fan = backend.store().userByMobile(FAN);
        // The reminder reaches the fan as a notice naming who sent it.
        assertTrue(backend.store().notices(fan.id).stream().anyMatch(n -> n.message.contains("二级粉丝提醒您填写微信号")));
        tap(inviterPage.findViewById(R.id.tv_button));
        // A second reminder is refused, and the fan still has only one notice.
        assertTrue(await(() -> "已经提醒过了，请24小时后再试".equals(lastToast())));
        assertEquals(1, backend.store().notices(fan.id).size());

        View mine = page(contact, R.id.vp_contact, 1);
        tap(mine.findViewById(R.id.tv_button));
        // The first tap opens editing; the second saves with the field empty, and the refusal
        // toast shows without a wait.
        tap(mine.findViewById(R.id.tv_button));
        assertEquals("请输入正确的微信号", lastToast());
        type(mine, R.id.edt_wechat, "wx id");
        tap(mine.findViewById(R.id.tv_button));
        // An id with a space passes the first check but is refused after the tap, hence the wait.
        assertTrue(await(() -> "微信号格式不正确".equals(lastToast())));
        // Neither refusal saved anything for this user.
        assertEquals(null, backend.store().userByMobile(MemberScreens.FAN_OF_FAN).userPlateFormNickName);

        // the inviter has no inviter to remind
        signIn(backend, INVITER);
        ContactInfoActivity own = open(ContactInfoActivity.class, null);
        settle();
        tap(page(own, R.id.vp_contact, 0).findViewById(R.id.tv_button));
        // The inviter has no inviter of their own, so the reminder is refused.
        assertTrue(await(() -> "只能提醒您的邀请人".equals(lastToast())));
    }

    /** The first text field under a view: the SMS dialog's code field has no id. */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
