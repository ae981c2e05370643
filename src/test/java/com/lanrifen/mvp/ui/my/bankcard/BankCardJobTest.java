/*
 * Drives the bank card screens under Robolectric against a backend started on port 8091 for each
 * test, comparing each screen's toasts with what the backend's member store holds. The helpers
 * chain one path. cardList follows account security's bank card row into the list. unbind goes
 * from a list row through the card's detail and menu to an identity screen. fill types the four
 * add-card fields and submits. One test adds a card and unbinds it by SMS code; the other unbinds
 * by pay password, then feeds the add screen details it must refuse.
 */
package com.lanrifen.mvp.ui.my.bankcard;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.member.MemberScreens.INVITER;
import static com.lanrifen.mvp.ui.member.MemberScreens.MEMBER;
import static com.lanrifen.mvp.ui.member.MemberScreens.rows;
import static com.lanrifen.mvp.ui.member.MemberScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.mvp.ui.my.AccountSecurity.AccountSecurityActivity;
import com.lanrifen.mvp.ui.my.AccountSecurity.AuthenticationActivity;
import com.lanrifen.mvp.ui.my.AccountSecurity.CheckIdentityPasswordActivity;

import java.util.List;

import backend.Backend;
import backend.MemberStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bank cards from the account security screen: the list, adding a card, and unbinding one by
 * SMS code or by the pay password, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own backend here, and tearDown stops it after closing the screens
        // the helpers opened.
        backend = Backend.start(8091);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /**
     * Counts the cards the store holds for the member with this mobile, read from the store rather
     * than the screen, so a test can set what the UI claims against what was saved; the int size
     * widens to long.
     */
    private long cards(String mobile) {
        return backend.store().members().cards(backend.store().userByMobile(mobile).id).size();
    }

    /** Opens the card list from account security. */
    private BankCardListActivity cardList() throws InterruptedException {
        AccountSecurityActivity security = open(AccountSecurityActivity.class, null);
        tap(security.findViewById(R.id.rl_bank_card));
        Intent toList = nextScreen();
        // Fails early if the bank card row leads anywhere but the card list; the same intent then
        // opens the list so its extras arrive.
        assertEquals(BankCardListActivity.class.getName(), toList.getComponent().getClassName());
        BankCardListActivity list = open(BankCardListActivity.class, toList);
        // Lets the list's first load finish before callers read its rows.
        settle();
        return list;
    }

    /** Taps a card's row, then "unbind" in the card's menu; returns the screen that asks who it is. */
    private Intent unbind(BankCardListActivity list, String bank) throws InterruptedException {
        // row finds the list row showing this bank name, and the detail screen is opened from the
        // intent that tap produced.
        tap(row(list.getWindow().getDecorView(), bank));
        BankCardInfoActivity info = open(BankCardInfoActivity.class, nextScreen());
        BaseTitle title = info.findViewById(R.id.titleLayout);
        // The title's last child opens the card's menu, shown as the dialog whose unbind item is
        // tapped next.
        tap(((ViewGroup) title).getChildAt(title.getChildCount() - 1));
        tap(dialog().findViewById(R.id.tv_unbind));
        // The intent is returned unopened so the caller can check which identity screen was
        // chosen: the SMS code screen or the pay password screen.
        return nextScreen();
    }

    private static void fill(Activity add, String owner, String idCard, String cardNo, String mobile) {
        View root = add.getWindow().getDecorView();
        type(root, R.id.cardOwner, owner);
        type(root, R.id.IDCard, idCard);
        type(root, R.id.bankCard, cardNo);
        type(root, R.id.reservedMobile, mobile);
        // Each call is one submit attempt; after a refusal the add screen stays open, so fill can
        // be called on it again.
        tap(add.findViewById(R.id.bt_ok));
    }

    @Test
    public void addedCardIsListedAndUnbindsWithTheSmsCode() throws Exception {
        signIn(backend, INVITER);
        BankCardListActivity list = cardList();
        // INVITER starts with one card, listed masked to its last four digits 8909, which is why
        // the count after adding is 2.
        assertTrue(rows(list.findViewById(R.id.recycleview)).contains("**** **** **** 8909"));

        tap(list.findViewById(R.id.bt_ok));
        AddBankCardActivity add = open(AddBankCardActivity.class, nextScreen());
        fill(add, "李邀请", "33010619900101123X", "6228480011223344554", "13800000001");
        // Success shows this toast and finishes the add screen; the list opened earlier then
        // refreshes to show the new bank.
        assertTrue(await(() -> "添加银行卡成功！".equals(lastToast())));
        assertTrue(add.isFinishing());
        assertEquals(2, cards(INVITER));
        assertTrue(await(() -> rows(list.findViewById(R.id.recycleview)).contains("中国农业银行")));

        // no pay password: the identity is checked by a code sent to the user's mobile
        Intent ask = unbind(list, "中国农业银行");
        assertEquals(AuthenticationActivity.class.getName(), ask.getComponent().getClassName());
        AuthenticationActivity auth = open(AuthenticationActivity.class, ask);
        tap(auth.findViewById(R.id.tv_get_code));
        assertTrue(await(() -> backend.store().smsCode(MemberStore.SMS_CARD_UNBIND, INVITER) != null));
        String code = backend.store().smsCode(MemberStore.SMS_CARD_UNBIND, INVITER).code;
        // Types a code certain to differ from the one sent: if the real code is 000000 it types
        // 111111, otherwise 000000, so the refusal never depends on chance.
        type(auth.getWindow().getDecorView(), R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        tap(auth.findViewById(R.id.bt_ok));
        assertTrue(await(() -> "验证码错误".equals(lastToast())));
        // A wrong code removes no card and leaves the authentication screen open for a second try
        // with the real code.
        assertEquals(2, cards(INVITER));
        type(auth.getWindow().getDecorView(), R.id.et_verification_code, code);
        tap(auth.findViewById(R.id.bt_ok));
        assertTrue(await(() -> "解绑成功!".equals(lastToast())));
        assertEquals(1, cards(INVITER));
        // After unbinding, the list drops the bank's row without being reopened.
        assertTrue(await(() -> !rows(list.findViewById(R.id.recycleview)).contains("中国农业银行")));
    }

    @Test
    public void payPasswordUnbindsAndWrongPasswordsOrCardDetailsAreRefused() throws Exception {
        signIn(backend, MEMBER);
        BankCardListActivity list = cardList();
        // For MEMBER, unbinding asks for the pay password instead of an SMS code.
        Intent ask = unbind(list, "中国建设银行");
        assertEquals(CheckIdentityPasswordActivity.class.getName(), ask.getComponent().getClassName());
        CheckIdentityPasswordActivity check = open(CheckIdentityPasswordActivity.class, ask);
        type(check.getWindow().getDecorView(), R.id.tv_original_password, "111111");
        tap(check.findViewById(R.id.bt_ok));
        // One wrong pay password is refused with 4 tries left and no card removed; 135790 is the
        // one accepted next.
        assertTrue(await(() -> "支付密码错误，还可以输入4次".equals(lastToast())));
        assertEquals(1, cards(MEMBER));
        type(check.getWindow().getDecorView(), R.id.tv_original_password, "135790");
        tap(check.findViewById(R.id.bt_ok));
        assertTrue(await(() -> "解绑成功!".equals(lastToast())));
        assertEquals(0, cards(MEMBER));

        // a card must be the real-name holder's, once there is one
        backend.store().userByMobile(MEMBER).realName = "王会员";
        backend.store().userByMobile(MEMBER).idCard = "110101198505054324";
        AddBankCardActivity add = open(AddBankCardActivity.class, null);
        // These card details are otherwise the valid set, so only the owner name not matching the
        // real name causes this refusal.
        fill(add, "张三", "33010619900101123X", "6228480011223344554", MEMBER);
        assertTrue(await(() -> "持卡人信息与实名认证信息不一致".equals(lastToast())));
        // Each row holds a card number, an ID number and the expected toast; fill takes the ID
        // before the card, hence c[1] then c[0]. Against the valid pair, card ending 4554 and ID
        // ending 4324, each row changes one thing: card 4555, ID 4325, a card from an unsupported
        // bank, and a card ending 8909, the ending shown for INVITER's card in the other test.
        String[][] refused = {
            {"6228480011223344555", "110101198505054324", "银行卡号不正确"},
            {"6228480011223344554", "110101198505054325", "身份证号不正确"},
            {"4111111111111111", "110101198505054324", "暂不支持该银行的银行卡"},
            {"6222020212345678909", "110101198505054324", "该银行卡已绑定"},
        };
        for (String[] c : refused) {
            fill(add, "王会员", c[1], c[0], MEMBER);
            // The expected toast is also the assert message, so a failure names the row that was
            // not refused as expected.
            assertTrue(c[2], await(() -> c[2].equals(lastToast())));
        }
        assertEquals(0, cards(MEMBER));
        List<String> shown = rows(list.findViewById(R.id.recycleview));
        // The list opened before the unbinding is still showing and has no rows, matching the
        // store's zero.
        assertTrue(shown.toString(), shown.isEmpty());
    }
}
