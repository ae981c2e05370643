/*
 * Drives the notice centre screen end to end against the in-process backend and checks the unread
 * badges against what the backend stores. The first test creates a replied feedback, reads each
 * badge, opens each of the three lists, and resumes the centre after each visit so it fetches the
 * counts again. The second signs in a number and opens the system list directly to see the
 * placeholder row. Each test starts a fresh backend on port 8091 and closes every opened screen
 * before stopping it.
 */
package com.lanrifen.mvp.ui.home.activity;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.ShopScreens.INVITER;
import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.R;

import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The notice centre against the backend replacement: the unread counts, the system, income and
 * feedback lists, and the counts falling as each list is read.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {
    /**
     * Started fresh for each test, so one test's store changes never reach another.
     */
    private Backend backend;
    /**
     * Set by each test that signs in; the first test uses it to read that user's feedback and
     * notices from the store.
     */
    private long userId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
    }

    @After
    public void tearDown() {
        // Screens opened through the helpers are closed while the backend is still running.
        closeAll();
        backend.stop();
    }

    /** The texts of the list the screen opened last shows, once its rows are there. */
    private static <T extends Activity> List<String> listOf(Class<T> type, Intent intent) throws InterruptedException {
        // Fails early if the tap started a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        RecyclerView list = open(type, intent).findViewById(R.id.recycleview);
        // Rows arrive asynchronously, so the method waits until the adapter is set and at least
        // one row is laid out before reading texts.
        assertTrue(await(() -> list.getAdapter() != null && list.getChildCount() > 0));
        return texts(list);
    }

    @Test
    public void noticesAreListedAndTheCountsFallAsEachListIsRead() throws Exception {
        // The feedback sent next is stored under this user, so signing in must come first.
        userId = signIn(backend, INVITER);
        repo().sendFeedback(json("{\"content\":\"希望增加夜间模式\",\"contract\":\"\",\"image\":\"\",\"networkType\":\"wifi\"}")).blockingFirst();
        // Replying from the store side gives the user an unread feedback notice, which accounts
        // for the feedback badge of "1".
        backend.store().account().replyFeedback(backend.store().account().feedbacks(userId).get(0).id, "已收到，下个版本上线");

        ActivityController<HomeNoticeActivity> controller = Robolectric.buildActivity(HomeNoticeActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // The badges appear only after the counts reply, so the test waits for the system badge
        // before comparing texts.
        assertTrue(await(() -> root.findViewById(R.id.tv_system_num).isShown()));
        assertEquals("1", text(root, R.id.tv_system_num));
        assertEquals("1", text(root, R.id.tv_profit_num));
        assertEquals("1", text(root, R.id.tv_feedback_num));

        tap(root.findViewById(R.id.rl_system));
        assertTrue(listOf(HomeNoticeSystemActivity.class, nextScreen()).contains("欢迎使用，邀请好友注册可获得奖励"));
        // Pausing and resuming the centre makes it reload the counts; the system badge then hides
        // while the income badge, not yet read, stays visible.
        controller.pause().resume();
        assertTrue(await(() -> !root.findViewById(R.id.tv_system_num).isShown()));
        assertTrue(root.findViewById(R.id.tv_profit_num).isShown());

        tap(root.findViewById(R.id.rl_profit));
        assertTrue(listOf(HomeNoticeProfitActivity.class, nextScreen()).contains("好友下单，您有一笔收益待结算"));
        tap(root.findViewById(R.id.rl_feedback));
        List<String> feedback = listOf(HomeNoticeFeedbackActivity.class, nextScreen());
        assertTrue(feedback.toString(), feedback.contains("希望增加夜间模式") && feedback.contains("已收到，下个版本上线"));
        // Both remaining lists have now been opened, so after the reload both badges are expected
        // to disappear.
        controller.pause().resume();
        assertTrue(await(() -> !root.findViewById(R.id.tv_profit_num).isShown() && !root.findViewById(R.id.tv_feedback_num).isShown()));
        // Checks that opening the lists marked every one of the user's notices read in the store,
        // not only on screen.
        assertTrue(backend.store().notices(userId).stream().allMatch(n -> n.read));
        controller.pause().stop().destroy();
    }

    @Test
    public void noNoticesShowTheEmptyView() throws Exception {
        userId = signIn(backend, "13711110004");
        RecyclerView list = open(HomeNoticeSystemActivity.class, null).findViewById(R.id.recycleview);
        // The placeholder row is a text in the list, so the test waits for that text rather than
        // for an empty adapter.
        assertTrue(await(() -> list.getAdapter() != null && texts(list).contains("暂无消息")));
    }
}
