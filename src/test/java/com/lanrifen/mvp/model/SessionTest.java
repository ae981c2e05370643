/*
 * Checks the data layer end to end: each test starts the backend on port 8091, takes the
 * DataRepository that App's component builds, and calls it with blockingFirst(), so every reply is
 * checked synchronously. backend.store() shows the server side (sent SMS codes, sessions, users)
 * to compare against. The tests cover the token from an SMS-code login, refused input, and a call
 * made without a token.
 */
package com.lanrifen.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrifen.app.App;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.UserLevelBean;
import com.lanrifen.mvp.model.event.LoginInvalidEvent;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.model.status.ResultCode;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer as App and AppComponentImpl join it, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private static final String MOBILE = "13800000001";

    private Backend backend;
    private DataRepository repository;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        // The repository comes from App's own component, so calls go through the app's real
        // interceptors and UserManager token.
        repository = App.getAppComponent().getModel();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    private ApiResponse<LoginResultBean> login(String captcha) {
        // blockingFirst() waits for the first emitted response, so the call finishes before the
        // asserts run.
        return repository.loginByCode(json("{\"mobile\":\"" + MOBILE + "\",\"captcha\":\"" + captcha + "\"}")).blockingFirst();
    }

    @Test
    public void smsCodeThenLoginGivesTokenThatLaterCallsCarry() {
        CommonResultBean sent = repository.getVerifyCode(json("{\"mobile\":\"" + MOBILE + "\"}")).blockingFirst();
        assertEquals(ResultCode.SUCCESS.code(), sent.getErrorCode());

        ApiResponse<LoginResultBean> login = login(backend.store().lastSmsCode(MOBILE));
        assertTrue(login.isSuccess());
        String token = login.getData().getToken();
        assertNotNull(backend.store().userForToken(token));
        // Saving the token in UserManager is what lets the next call carry it; without a token
        // getUserLevel is answered as in the last test.
        UserManager.getInstance().saveToken(token);

        ApiResponse<UserLevelBean> level = repository.getUserLevel().blockingFirst();
        assertTrue(level.isSuccess());
        assertEquals(backend.store().userByMobile(MOBILE).id, level.getData().userId);
    }

    @Test
    public void wrongCodeAndMalformedNumberAreRefused() {
        repository.getVerifyCode(json("{\"mobile\":\"" + MOBILE + "\"}")).blockingFirst();
        String code = backend.store().lastSmsCode(MOBILE);
        // Picks a code that must differ from the sent one: 111111 if the real code is 000000,
        // otherwise 000000.
        ApiResponse<LoginResultBean> login = login(code.equals("000000") ? "111111" : "000000");
        assertFalse(login.isSuccess());
        // A refused login leaves no session in the store.
        assertTrue(backend.store().sessions().isEmpty());

        // A seven-digit number is refused by the server with a non-success error code.
        CommonResultBean refused = repository.getVerifyCode(json("{\"mobile\":\"1380000\"}")).blockingFirst();
        assertFalse(refused.getErrorCode() == ResultCode.SUCCESS.code());
    }

    @Test
    public void callWithoutTokenYieldsLoginInvalidAndInterceptorPostsEvent() {
        List<Object> events = new ArrayList<>();
        // Subscribed before the call, so the LoginInvalidEvent posted while the request is handled
        // is recorded.
        RxBus.getDefault().toObservable(LoginInvalidEvent.class).subscribe(events::add);

        ApiResponse<UserLevelBean> level = repository.getUserLevel().blockingFirst();

        assertEquals(ResultCode.LOGIN_INVALID.code(), level.getCode());
        // Exactly one event, so the single refused call posts exactly once.
        assertEquals(1, events.size());
    }
}
