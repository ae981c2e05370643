/*
 * Drives the login screens as a user would, against the backend started on port 8091 for each
 * test. Screens are opened, typed into and tapped through the LoginScreens helpers, and each
 * intent a screen starts is taken with nextScreen() and opened by hand, so every hop between
 * screens is asserted. backend.store() supplies the sent SMS code and shows the server's users and
 * sessions. tearDown closes every screen and stops the backend, so each test starts without open
 * screens or a running server.
 */
package com.lanrifen.mvp.ui;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.signInBySms;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.home.BrowseScreens.forgetStarted;
import static com.lanrifen.mvp.ui.member.MemberScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.flyco.tablayout.CommonTabLayout;
import com.lanrifen.R;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.ui.home.fragment.FindMainFragment;
import com.lanrifen.mvp.ui.home.fragment.MineMainFragment;
import com.lanrifen.mvp.ui.my.SettingActivity;
import com.lanrifen.util.SharedPrefs;

import java.time.Clock;
import java.time.Duration;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in by SMS code from the main screen's tabs, and the session's end, against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static final String MOBILE = "13800000001";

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

    /**
     * A fragment counts only if it is of the type and visible; a tab fragment that is attached but
     * hidden does not.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void smsLoginAskedByMineTabSavesSessionAndOpensMemberTab() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        settle();
        // Tab 3 is where the member area lives; while logged out, tapping it starts LoginActivity
        // instead of showing MineMainFragment.
        tap(tab(main, 3));
        Intent toLogin = nextScreen();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(shown(main, MineMainFragment.class));

        LoginActivity login = open(LoginActivity.class, toLogin);
        View send = login.findViewById(R.id.send_verify_code);
        // The send button stays disabled until a number is typed; the next test shows a ten-digit
        // number keeps it disabled.
        assertFalse(send.isEnabled());
        type(login.getWindow().getDecorView(), R.id.input_phone, MOBILE);
        assertTrue(send.isEnabled());
        tap(send);
        // await() is needed because the countdown label only appears once the server has answered
        // the send request.
        assertTrue(await(() -> text(login.getWindow().getDecorView(), R.id.send_verify_code).endsWith("秒后重发")));
        assertFalse(send.isEnabled());
        // The code is read from the store, as the SMS would have delivered it.
        String code = backend.store().lastSmsCode(MOBILE);
        assertNotNull(code);

        type(login.getWindow().getDecorView(), R.id.input_password, code);
        tap(login.findViewById(R.id.login_button));
        // A successful login finishes the login screen.
        assertTrue(await(login::isFinishing));

        String token = UserManager.getInstance().getToken();
        // The saved token belongs, on the server, to the same user as the mobile number.
        assertEquals(backend.store().userByMobile(MOBILE).id, backend.store().userForToken(token).id);
        assertEquals(MOBILE, SharedPrefs.getUser().getUser().getMobile());
        settle();
        // Back on the main screen the tab bar is on tab 1 with FindMainFragment visible.
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab());
        assertTrue(shown(main, FindMainFragment.class));
    }

    @Test
    public void loginScreenChecksNumberAndCodeAndShowsWhatTheServerRefuses() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        View root = login.getWindow().getDecorView();
        // Ten digits keep send disabled, and tapping login with them shows the phone-number toast
        // without a request.
        type(root, R.id.input_phone, "1380000000");
        assertFalse(root.findViewById(R.id.send_verify_code).isEnabled());
        type(root, R.id.input_password, "1234");
        tap(root.findViewById(R.id.login_button));
        assertEquals("请输入正确的手机号！", lastToast());

        type(root, R.id.input_phone, MOBILE);
        // A three-character code is refused by the screen itself once the number is valid.
        type(root, R.id.input_password, "123");
        tap(root.findViewById(R.id.login_button));
        assertEquals("请输入正确的验证码！", lastToast());

        // eleven characters pass the screen's length check; the server refuses the number
        type(root, R.id.input_phone, "1380000000a");
        tap(root.findViewById(R.id.send_verify_code));
        assertTrue(await(() -> "手机号格式不正确".equals(lastToast())));
        // After the server refuses the number, the button shows its first label and is enabled
        // again, so no countdown ran.
        assertEquals("获取验证码", text(root, R.id.send_verify_code));
        assertTrue(root.findViewById(R.id.send_verify_code).isEnabled());

        type(root, R.id.input_phone, MOBILE);
        tap(root.findViewById(R.id.send_verify_code));
        assertTrue(await(() -> text(root, R.id.send_verify_code).endsWith("秒后重发")));
        // Types a code that must differ from the sent one, as in SessionTest.
        type(root, R.id.input_password, backend.store().lastSmsCode(MOBILE).equals("000000") ? "111111" : "000000");
        tap(root.findViewById(R.id.login_button));
        assertTrue(await(() -> "验证码错误".equals(lastToast())));
        // A refused code keeps the screen open, logs nobody in and leaves no session.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(backend.store().sessions().isEmpty());
    }

    @Test
    public void expiredSessionLogsOutAndReturnsToOneLoginScreen() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        settle();
        // signed in as the personal tab asked
        tap(tab(main, 3));
        assertTrue(signInBySms(open(LoginActivity.class, nextScreen()), backend, MOBILE));
        settle();
        forgetStarted();
        // The store now judges tokens from 31 days ahead, so the saved token is refused on the
        // next call.
        backend.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(31)));
        // the cart tab opens for the saved token; its one api call answers 1000
        tap(tab(main, 2));
        // Polled, because the logout happens only after the refused reply comes back.
        assertTrue(await(() -> !UserManager.getInstance().isLoggedIn()));
        settle();
        // the login screen, over the main screen started again, whose new intent opens no other
        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The started intents come in order: the login screen first, then MainActivity again.
        Intent again = nextScreen();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // Delivers the new intent to the existing main screen by hand; that nothing is started
        // afterwards shows only one login screen is open.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, again);
        settle();
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        // The saved user is cleared, the server keeps no session, and the main screen is back on
        // tab 0.
        assertNull(SharedPrefs.getUser().getUser());
        assertTrue(backend.store().sessions().isEmpty());
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab());
        // signing in on it leaves no login screen behind and opens the member tab
        assertTrue(signInBySms(open(LoginActivity.class, login), backend, MOBILE));
        settle();
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab());
    }

    @Test
    public void settingsLogoutClearsSavedSession() throws Exception {
        // Signing in before the main screen opens lets tab 3 show the member page and its settings
        // entry at once.
        signIn(backend, MOBILE);
        MainActivity main = open(MainActivity.class, null);
        settle();
        tap(tab(main, 3));
        settle();
        tap(main.findViewById(R.id.tv_setting));
        Intent toSettings = nextScreen();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());

        SettingActivity settings = open(SettingActivity.class, toSettings);
        tap(settings.findViewById(R.id.bt_logout));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(SharedPrefs.getUser().getUser());
        assertTrue(settings.isFinishing());
        // Logging out finishes the settings screen and starts MainActivity; the tab switch is
        // polled because it happens later.
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(await(() -> ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getCurrentTab() == 0));
        assertFalse(shown(main, MineMainFragment.class));
    }
}
