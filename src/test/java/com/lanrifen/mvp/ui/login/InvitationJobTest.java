/*
 * Registers a new phone number against the in-process backend through the invitation code screen,
 * reached in three ways. One path is an SMS login. Another is binding a phone to a WeChat account
 * the backend has not seen. The third opens the invitation screen directly to check its input
 * rules. In the first two flows the backend first holds the number as a pending registration under
 * a ticket, and the user is created only once a known invitation code is accepted. The shared
 * checks then confirm the referrer link, the logged-in token, the saved user and the inviter's new
 * notice.
 */
package com.lanrifen.mvp.ui.login;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.util.SharedPrefs;

import backend.Backend;
import backend.Model.User;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration of a new number: the invitation code after an SMS login, and after binding a
 * phone to a new WeChat account, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationJobTest {
    /**
     * A number the seeded data does not contain, so logging in leads to registration.
     */
    private static final String NEW_MOBILE = "13900000002";
    /**
     * The seeded inviter, whose code INV888 the tests enter.
     */
    private static final String INVITER_MOBILE = "13800000001";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh store per test, so the new number is never already registered.
        backend = Backend.start(8091);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    private static RequestBody json(String body) {
        // Builds a JSON request body for the repository calls made without the UI.
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /** Types the SMS code the replacement sent and taps the screen's login/bind button. */
    private void sendCodeAndSubmit(Activity screen) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        type(root, R.id.input_phone, NEW_MOBILE);
        tap(root.findViewById(R.id.send_verify_code));
        // The code is sent by an asynchronous request, so the test waits until the backend has
        // recorded an SMS code for the number before typing it.
        assertTrue(await(() -> backend.store().lastSmsCode(NEW_MOBILE) != null));
        type(root, R.id.input_password, backend.store().lastSmsCode(NEW_MOBILE));
        tap(root.findViewById(R.id.login_button));
    }

    private FillInvitationCodeActivity fillIn(Intent toInvite, String code) {
        FillInvitationCodeActivity fill = open(FillInvitationCodeActivity.class, toInvite);
        View root = fill.getWindow().getDecorView();
        // The OK button must stay disabled while the code field is empty.
        assertFalse(root.findViewById(R.id.bt_ok).isEnabled());
        type(root, R.id.et_invitation_code, code);
        // The agreement box is ticked before submitting; without it the screen shows a toast and
        // sends nothing, as the last test checks.
        tap(root.findViewById(R.id.rb_agree));
        tap(root.findViewById(R.id.bt_ok));
        return fill;
    }

    /** The new user, registered under the seeded inviter, is the one logged in. */
    private User assertRegisteredAndLoggedIn() {
        User inviter = backend.store().userByMobile(INVITER_MOBILE);
        User user = backend.store().userByMobile(NEW_MOBILE);
        // The new user's referrer must be the inviter's id.
        assertEquals(inviter.id, (long) user.referrerId);
        // The token the app now holds must resolve to the new user in the store.
        assertEquals(user.id, backend.store().userForToken(UserManager.getInstance().getToken()).id);
        assertEquals(NEW_MOBILE, SharedPrefs.getUser().getUser().getMobile());
        // Registering adds a notice to the inviter, and the newest one must be the new-member
        // notice.
        assertEquals("新成员加入", backend.store().notices(inviter.id).get(backend.store().notices(inviter.id).size() - 1).title);
        return user;
    }

    @Test
    public void newNumberLogsInAfterInvitationCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        sendCodeAndSubmit(login);
        Intent toInvite = nextScreen();
        assertEquals(FillInvitationCodeActivity.class.getName(), toInvite.getComponent().getClassName());
        assertEquals("login", toInvite.getStringExtra("type"));
        String ticket = toInvite.getStringExtra("ticket");
        // Until the invitation code is entered, only a pending entry under the ticket exists and
        // no user with the number.
        assertEquals(NEW_MOBILE, backend.store().pending(ticket).mobile);
        assertNull(backend.store().userByMobile(NEW_MOBILE));

        FillInvitationCodeActivity fill = fillIn(toInvite, "INV888");
        assertTrue(await(fill::isFinishing));
        // Registration finishes the login screen as well as the invitation screen.
        assertTrue(login.isFinishing());
        assertRegisteredAndLoggedIn();
        // The pending entry is removed once the user is created.
        assertNull(backend.store().pending(ticket));
    }

    @Test
    public void newNumberBoundToWechatAsksInvitationCodeAndClosesBindScreen() throws Exception {
        // the ticket the WeChat entry screen hands on for an account WeChat has not seen yet
        DataRepository repository = App.getAppComponent().getModel();
        // Registering with a WeChat code yields a ticket, which the bind screen needs to link the
        // phone to that account.
        String ticket = repository.registerUser(json("{\"code\":\"wx-user-3\"}")).blockingFirst().getData().getTicket();
        BindingPhoneActivity bind = open(BindingPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class).putExtra("ticket", ticket));
        sendCodeAndSubmit(bind);
        Intent toInvite = nextScreen();
        assertEquals(FillInvitationCodeActivity.class.getName(), toInvite.getComponent().getClassName());
        assertEquals("bindphone", toInvite.getStringExtra("type"));
        // The bind screen stays open while the invitation code is asked for and finishes only
        // after registration.
        assertFalse(bind.isFinishing());

        FillInvitationCodeActivity fill = fillIn(toInvite, "INV888");
        assertTrue(await(fill::isFinishing));
        assertTrue(bind.isFinishing());
        // The registered user carries the WeChat id from the ticket.
        assertEquals("wx-user-3", assertRegisteredAndLoggedIn().wechatOpenId);
    }

    @Test
    public void invitationNeedsAgreementAndAKnownCode() throws Exception {
        DataRepository repository = App.getAppComponent().getModel();
        repository.getVerifyCode(json("{\"mobile\":\"" + NEW_MOBILE + "\"}")).blockingFirst();
        // Gets a login ticket through the repository, so the invitation screen can be opened
        // without going through the login screen.
        String ticket = repository.loginByCode(json("{\"mobile\":\"" + NEW_MOBILE + "\",\"captcha\":\""
                + backend.store().lastSmsCode(NEW_MOBILE) + "\"}")).blockingFirst().getData().getTicket();
        Intent toInvite = new Intent(RuntimeEnvironment.getApplication(), FillInvitationCodeActivity.class)
                .putExtra("token", "").putExtra("type", "login").putExtra("ticket", ticket);
        FillInvitationCodeActivity fill = open(FillInvitationCodeActivity.class, toInvite);
        View root = fill.getWindow().getDecorView();

        type(root, R.id.et_invitation_code, "INV888");
        // A typed code enables the button even before the agreement box is ticked.
        assertTrue(root.findViewById(R.id.bt_ok).isEnabled());
        tap(root.findViewById(R.id.bt_ok));
        // Without agreement the tap only shows a toast.
        assertEquals("请阅读并勾选同意服务协议！", lastToast());

        tap(root.findViewById(R.id.rb_agree));
        type(root, R.id.et_invitation_code, "NOPE00");
        tap(root.findViewById(R.id.bt_ok));
        // An unknown code is rejected by the backend; the error toast arrives with the reply,
        // hence the wait.
        assertTrue(await(() -> "邀请码不存在".equals(lastToast())));
        // After pending work runs, the rejection must have left everything as it was: the screen
        // open, no user, the ticket still pending and nobody logged in.
        settle();
        assertFalse(fill.isFinishing());
        assertNull(backend.store().userByMobile(NEW_MOBILE));
        assertNotNull(backend.store().pending(ticket));
        assertFalse(UserManager.getInstance().isLoggedIn());

        type(root, R.id.et_invitation_code, "");
        // Clearing the field disables the button again.
        assertFalse(root.findViewById(R.id.bt_ok).isEnabled());
    }
}
