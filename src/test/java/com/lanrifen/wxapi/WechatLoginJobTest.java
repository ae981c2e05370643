/*
 * Drives WeChat sign-in without WeChat itself: authResult builds the intent WeChat would start
 * WXEntryActivity with, carrying a SendAuth response whose code the Backend takes as the WeChat
 * account. The first login with an unknown code hands a server ticket to BindingPhoneActivity.
 * Binding a mobile there by SMS ties the account to that user, and a later login with the same
 * code signs in at once. The second test checks that a denied auth, a wrong SMS code and an
 * unknown ticket leave no session behind.
 */
package com.lanrifen.wxapi;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.signInBySms;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.login.BindingPhoneActivity;
import com.lanrifen.util.SharedPrefs;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.Backend;
import backend.Model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in with WeChat: the login screen's WeChat button, and the WeChat entry screen given the
 * auth result WeChat hands back, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginJobTest {
    private static final String MOBILE = "13800000001";
    /**
     * Sent as the sending app's package in each result, next to the content and the version.
     */
    private static final String WX_PACKAGE = "com.tencent.mm";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /** The intent WeChat starts the entry screen with after an auth request. */
    static Intent authResult(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + App.WECHAT_APP_ID;
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", WX_PACKAGE);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, WX_PACKAGE));
        return intent;
    }

    @Test
    public void wechatLoginBindsPhoneOnceThenLogsInDirectly() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login.findViewById(R.id.iv_wechat));
        // WeChat is not installed under Robolectric, so the button stops at this toast; the rest
        // of the login is driven through the entry screen directly.
        assertEquals("微信未安装", lastToast());

        // an account WeChat has not seen yet: the entry screen hands a ticket to the bind-phone screen
        WXEntryActivity entry = open(WXEntryActivity.class, authResult(BaseResp.ErrCode.ERR_OK, "wx-user-1"));
        Intent toBind = nextScreen();
        assertEquals(BindingPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // In the Backend's pending records, the ticket maps to the WeChat account from the auth
        // code.
        assertEquals("wx-user-1", backend.store().pending(toBind.getStringExtra("ticket")).wechatOpenId);
        assertTrue(entry.isFinishing());

        BindingPhoneActivity bind = open(BindingPhoneActivity.class, toBind);
        // signInBySms completes the binding on this screen, and the original login screen finishes
        // with it.
        assertTrue(signInBySms(bind, backend, MOBILE));
        assertTrue(login.isFinishing());
        User user = backend.store().userByMobile(MOBILE);
        assertEquals("wx-user-1", user.wechatOpenId);
        assertEquals(1, user.wechatStatus);
        // The token the app now holds belongs to the bound user's session on the Backend.
        assertEquals(user.id, backend.store().userForToken(UserManager.getInstance().getToken()).id);
        assertEquals(MOBILE, SharedPrefs.getUser().getUser().getMobile());

        // logged out, the same WeChat account now logs in at once
        SharedPrefs.getInstance().remove("spUser");
        SharedPrefs.getInstance().remove("key_token");
        LoginActivity again = open(LoginActivity.class, null);
        open(WXEntryActivity.class, authResult(BaseResp.ErrCode.ERR_OK, "wx-user-1"));
        // A bound account skips the bind screen: the login screen finishes and no screen start is
        // recorded.
        assertTrue(await(again::isFinishing));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(user.id, backend.store().userForToken(UserManager.getInstance().getToken()).id);
        assertEquals(user.userTempId, SharedPrefs.getUser().getUser().getUserTempId());
    }

    @Test
    public void deniedAuthAndRefusedBindingLeaveUserLoggedOut() throws Exception {
        // Sessions are counted before anything runs; none of the failures below may add one.
        int sessions = backend.store().sessions().size();
        WXEntryActivity denied = open(WXEntryActivity.class, authResult(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        assertEquals("微信授权失败", lastToast());
        assertTrue(denied.isFinishing());

        open(WXEntryActivity.class, authResult(BaseResp.ErrCode.ERR_OK, "wx-user-2"));
        Intent toBind = nextScreen();
        BindingPhoneActivity bind = open(BindingPhoneActivity.class, toBind);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.input_phone, MOBILE);
        tap(root.findViewById(R.id.send_verify_code));
        assertTrue(await(() -> backend.store().lastSmsCode(MOBILE) != null));
        // The typed code always differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(root, R.id.input_password, backend.store().lastSmsCode(MOBILE).equals("000000") ? "111111" : "000000");
        tap(root.findViewById(R.id.login_button));
        assertTrue(await(() -> "验证码错误".equals(lastToast())));
        assertFalse(bind.isFinishing());
        // A wrong code leaves the account unbound and the ticket still pending, so the user can
        // retry on the same screen.
        assertNull(backend.store().userByMobile(MOBILE).wechatOpenId);
        assertNotNull(backend.store().pending(toBind.getStringExtra("ticket")));

        // a ticket the server does not know
        BindingPhoneActivity stale = open(BindingPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class).putExtra("ticket", "unknown"));
        View staleRoot = stale.getWindow().getDecorView();
        type(staleRoot, R.id.input_phone, MOBILE);
        type(staleRoot, R.id.input_password, "123456");
        tap(staleRoot.findViewById(R.id.login_button));
        assertTrue(await(() -> "登录已过期，请重新登录".equals(lastToast())));
        // settle lets the expired-login handling run before the login state is checked.
        settle();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(sessions, backend.store().sessions().size());
    }
}
