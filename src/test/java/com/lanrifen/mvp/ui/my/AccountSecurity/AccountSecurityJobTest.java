/*
 * Drives the account-security screens under Robolectric against a local Backend on port 8091. Each
 * screen is opened directly or from the Intent the previous screen started, and results are
 * checked on the backend's live User object. The four tests cover the pay password being set,
 * changed and reset; WeChat being bound through a hand-built WeChat reply intent and unbound by
 * SMS code; real-name submission with two uploaded ID pictures followed by approval; and refusal
 * of wrong input. Helpers type a new password twice, build WeChat's reply intent, reopen the
 * real-name screen, and compare a password with the stored hash. Camera and storage permissions
 * are granted before each test so the pickers can open.
 */
package com.lanrifen.mvp.ui.my.AccountSecurity;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.ShopScreens.INVITER;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.my.MyScreens.pick;
import static com.lanrifen.mvp.ui.my.MyScreens.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.AccountStore;
import backend.Backend;
import backend.MemberStore;
import backend.Model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Account security against the backend replacement: the pay password (set, changed with the old
 * one, reset by SMS code), WeChat bound through WeChat's answer and unbound by SMS code, and
 * real-name authentication with both ID-card pictures uploaded to the object storage.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {
    /** A member with pay password 135790 (seeded). */
    private static final String MEMBER = "13711110002";
    /**
     * A second seeded member; one test binds its WeChat openId so that the test user's bind
     * clashes with it.
     */
    private static final String FAN = "13711110003";
    /**
     * An eighteen-character ID number typed into the real-name form.
     */
    private static final String ID_CARD = "110105199003071239";

    /**
     * A new instance for each test, stopped in tearDown after the screens are closed.
     */
    private Backend backend;
    /**
     * The signed-in member's User as the backend store holds it; tests read its fields after each
     * request, so this must be the same object the backend updates.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        // Granted up front so that the ID-card and picture pickers open without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    private boolean payPasswordIs(String password) {
        // Hashes the candidate through MemberStore for this user and compares the result with the
        // stored hash; user must be set before this is called.
        return MemberStore.payPasswordHash(user, password).equals(user.payPasswordHash);
    }

    /** A new pay password typed twice on the screen that opened last. */
    private void setPassword(String password) throws InterruptedException {
        // The set-password screen must be the one started last; any other next screen fails here
        // before anything is typed.
        Intent toSet = nextScreen();
        assertEquals(SetPasswordActivity.class.getName(), toSet.getComponent().getClassName());
        SetPasswordActivity set = open(SetPasswordActivity.class, toSet);
        type(set.getWindow().getDecorView(), R.id.et_password, password);
        type(set.getWindow().getDecorView(), R.id.et_password_again, password);
        tap(set.findViewById(R.id.bt_ok));
        // The screen finishing is taken as the sign that the backend accepted the password.
        assertTrue(await(set::isFinishing));
    }

    /** The intent WeChat starts its entry screen with, answering an auth request. */
    private static Intent wechatAnswers(String code, String state) {
        // The reply carries ERR_OK plus the code and state the test chooses; the state decides
        // which flow WXEntryActivity runs, and the code is what ends up stored as the openId.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        // The reply's fields go into the bundle that becomes the intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + App.WECHAT_APP_ID;
        // The same value goes both into its own extra and into the call whose result fills the
        // checksum extra, so content, version and package must match in both places.
        int sdkVersion = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** The real-name screen reopened from account security once it knows the status, showing it. */
    private View realNameReopened(String status) throws InterruptedException {
        // Account security loads the member's status first; waiting until the WeChat label shows
        // the unbound text marks that loading as done before the real-name row is tapped.
        AccountSecurityActivity security = open(AccountSecurityActivity.class, null);
        assertTrue(await(() -> "未绑定".equals(text(security.getWindow().getDecorView(), R.id.tv_wechat))));
        tap(security.findViewById(R.id.rl_real_authentication));
        // The real-name screen is built from the Intent that account security started, then waited
        // on until its status label reads the expected text.
        View root = open(RealAuthenticationActivity.class, nextScreen()).getWindow().getDecorView();
        assertTrue(await(() -> status.equals(text(root, R.id.tv_status))));
        return root;
    }

    @Test
    public void payPasswordIsSetThenChangedWithTheOldOneThenResetBySmsCode() throws Exception {
        // Signs in the seeded INVITER and keeps the backend's User for that account.
        user = backend.store().user(signIn(backend, INVITER));
        AccountSecurityActivity security = open(AccountSecurityActivity.class, null);
        tap(security.findViewById(R.id.rl_pay_password));
        // A member with no pay password is taken straight to the set screen.
        setPassword("135790");
        // On the server, status 1 marks a password as set; the client's UserManager must agree
        // with it.
        assertTrue(payPasswordIs("135790") && user.payPasswordStatus == 1);
        assertTrue(UserManager.getInstance().isPayPasswordSet());

        tap(security.findViewById(R.id.rl_pay_password));
        // Once a password is set, the same row opens the old-password check first; a correct old
        // password leads on to the set screen.
        OriginalPasswordActivity original = open(OriginalPasswordActivity.class, nextScreen());
        type(original.getWindow().getDecorView(), R.id.tv_original_password, "135790");
        tap(original.findViewById(R.id.bt_ok));
        setPassword("246801");
        assertTrue(payPasswordIs("246801"));

        tap(security.findViewById(R.id.rl_pay_password));
        OriginalPasswordActivity forgot = open(OriginalPasswordActivity.class, nextScreen());
        // The forgotten-password link detours through SMS verification.
        tap(forgot.findViewById(R.id.tv_forget));
        AuthenticationActivity sms = open(AuthenticationActivity.class, nextScreen());
        View root = sms.getWindow().getDecorView();
        tap(sms.findViewById(R.id.tv_get_code));
        // The countdown label shows the code request went through; the code is then read from the
        // backend store.
        assertTrue(await(() -> text(root, R.id.tv_get_code).endsWith("s后重发")));
        type(root, R.id.et_verification_code, backend.store().smsCode(AccountStore.SMS_PAY_PASSWORD, INVITER).code);
        tap(sms.findViewById(R.id.bt_ok));
        setPassword("112233");
        assertTrue(payPasswordIs("112233"));
    }

    @Test
    public void wechatIsBoundThroughWechatsAnswerAndUnboundBySmsCode() throws Exception {
        user = backend.store().user(signIn(backend, INVITER));
        // Built with a controller rather than open so the test can pause and resume it, which
        // makes the screen reload the binding status.
        ActivityController<AccountSecurityActivity> controller = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        AccountSecurityActivity security = controller.get();
        View root = security.getWindow().getDecorView();
        assertTrue(await(() -> "未绑定".equals(text(root, R.id.tv_wechat))));
        tap(security.findViewById(R.id.rl_wechat));
        // WeChat is not installed under Robolectric, so the tap only shows a toast; WeChat's reply
        // is fed in by hand next.
        assertEquals("微信未安装", lastToast());

        // WeChat answers a bind request (state "bind") with an auth code
        WXEntryActivity entry = open(WXEntryActivity.class, wechatAnswers("wx-bind-7", WXEntryActivity.STATE_BIND));
        // The entry screen finishes once it has handled the reply; the auth code it carried
        // becomes the user's openId.
        assertTrue(await(entry::isFinishing));
        assertEquals("绑定成功", lastToast());
        assertEquals("wx-bind-7", user.wechatOpenId);
        assertEquals(1, user.wechatStatus);
        // Pausing and resuming makes the screen fetch the binding again, which now shows the
        // WeChat name.
        controller.pause().resume();
        assertTrue(await(() -> user.wechatName.equals(text(root, R.id.tv_wechat))));

        tap(security.findViewById(R.id.rl_wechat));
        // For a bound account the same row leads to SMS verification instead of binding.
        Intent toUnbind = nextScreen();
        assertEquals(AuthenticationActivity.class.getName(), toUnbind.getComponent().getClassName());
        AuthenticationActivity sms = open(AuthenticationActivity.class, toUnbind);
        tap(sms.findViewById(R.id.tv_get_code));
        // Waits for the backend to record the unbind code before reading it, because the request
        // runs asynchronously.
        assertTrue(await(() -> backend.store().smsCode(AccountStore.SMS_WECHAT_UNBIND, INVITER) != null));
        type(sms.getWindow().getDecorView(), R.id.et_verification_code, backend.store().smsCode(AccountStore.SMS_WECHAT_UNBIND, INVITER).code);
        tap(sms.findViewById(R.id.bt_ok));
        assertTrue(await(sms::isFinishing));
        assertEquals(0, user.wechatStatus);
        assertNull(user.wechatOpenId);
        controller.pause().resume();
        assertTrue(await(() -> "未绑定".equals(text(root, R.id.tv_wechat))));
        // The controller-built activity is taken through stop and destroy here.
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void realNameWithBothIdCardPicturesIsKeptUnderReviewThenApproved() throws Exception {
        user = backend.store().user(signIn(backend, INVITER));
        AccountSecurityActivity security = open(AccountSecurityActivity.class, null);
        tap(security.findViewById(R.id.rl_real_authentication));
        RealAuthenticationActivity screen = open(RealAuthenticationActivity.class, nextScreen());
        View root = screen.getWindow().getDecorView();
        // The screen asks the backend for upload credentials when it opens; the test waits until
        // they are issued and settles before picking any picture.
        assertTrue(await(() -> backend.store().account().stsIssued(user.id)));
        settle();
        type(root, R.id.et_name, "张三");
        type(root, R.id.et_IDCard, ID_CARD);
        tap(screen.findViewById(R.id.tv_IDCardFrontImg));
        pick(screen, picture("front.jpg"));
        // the back side is picked while the front one still uploads
        tap(screen.findViewById(R.id.tv_IDCardBackImg));
        pick(screen, picture("back.jpg"));
        // The submit button becomes clickable only once the name, the number and both pictures are
        // ready.
        assertTrue(await(() -> screen.findViewById(R.id.bt_ok).isClickable()));
        tap(screen.findViewById(R.id.bt_ok));
        assertTrue(await(screen::isFinishing));

        // Submitting leaves the member under review with the typed name and number.
        assertEquals(MemberStore.AUTH_REVIEWING, user.authStatus);
        assertEquals("张三", user.realName);
        assertEquals(ID_CARD, user.idCard);
        String[] images = backend.store().account().idCardImages(user.id);
        // The two URLs are stored in order, front then back, each ending with the picked file's
        // name.
        assertTrue(images[0].endsWith("front.jpg") && images[1].endsWith("back.jpg"));
        // reopened, the screen shows the submission's status instead of an empty form
        View reviewing = realNameReopened("审核中：预计审核2-3个工作日");
        // Once reopened, the name field and the button show the saved name and the reviewing
        // label.
        assertEquals("张三 审核中", text(reviewing, R.id.et_name) + " " + text(reviewing, R.id.bt_ok));
        // Approval is done directly on the backend side; the reopened screen then shows success
        // and hides the button.
        backend.store().account().reviewAuthentication(user.id, true);
        assertEquals(MemberStore.AUTH_APPROVED, user.authStatus);
        assertFalse(realNameReopened("审核成功").findViewById(R.id.bt_ok).isShown());
    }

    @Test
    public void wrongPasswordsCodesAndIdentitiesAreRefused() throws Exception {
        // MEMBER already has a pay password, so the screens below are opened directly rather than
        // through account security.
        user = backend.store().user(signIn(backend, MEMBER));
        OriginalPasswordActivity original = open(OriginalPasswordActivity.class, null);
        type(original.getWindow().getDecorView(), R.id.tv_original_password, "000000");
        tap(original.findViewById(R.id.bt_ok));
        // A wrong old password shows a toast with the tries left and keeps the screen open.
        assertTrue(await(() -> "支付密码错误，还可以输入4次".equals(lastToast())));
        assertFalse(original.isFinishing());

        AuthenticationActivity sms = open(AuthenticationActivity.class, null);
        tap(sms.findViewById(R.id.tv_get_code));
        assertTrue(await(() -> backend.store().smsCode(AccountStore.SMS_PAY_PASSWORD, MEMBER) != null));
        String code = backend.store().smsCode(AccountStore.SMS_PAY_PASSWORD, MEMBER).code;
        // Types a code that is sure to differ from the real one, whatever the real one is.
        type(sms.getWindow().getDecorView(), R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        tap(sms.findViewById(R.id.bt_ok));
        settle();
        assertFalse(sms.isFinishing());
        // No screen started and the password left as it was together show that the wrong code was
        // refused.
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertTrue(payPasswordIs("135790"));

        SetPasswordActivity set = open(SetPasswordActivity.class, null);
        View root = set.getWindow().getDecorView();
        // A five-digit password is refused before the second field is read.
        type(root, R.id.et_password, "12345");
        tap(set.findViewById(R.id.bt_ok));
        assertEquals("请输入6位数字密码", lastToast());
        type(root, R.id.et_password, "123456");
        type(root, R.id.et_password_again, "654321");
        tap(set.findViewById(R.id.bt_ok));
        assertEquals("两次输入的密码不一致", lastToast());

        // a WeChat account bound to someone else
        User fan = backend.store().userByMobile(FAN);
        fan.wechatOpenId = "wx-taken";
        fan.wechatStatus = 1;
        open(WXEntryActivity.class, wechatAnswers("wx-taken", WXEntryActivity.STATE_BIND));
        assertTrue(await(() -> "该微信已绑定其他账号".equals(lastToast())));
        // The test user stays unbound.
        assertEquals(0, user.wechatStatus);

        // real name: the name and number typed
        RealAuthenticationActivity real = open(RealAuthenticationActivity.class, null);
        // With a number but no name and no pictures, submit stays disabled and the status is
        // untouched.
        type(real.getWindow().getDecorView(), R.id.et_IDCard, "110105199003071239");
        assertFalse(real.findViewById(R.id.bt_ok).isClickable());
        assertEquals(MemberStore.AUTH_NONE, user.authStatus);
    }
}
