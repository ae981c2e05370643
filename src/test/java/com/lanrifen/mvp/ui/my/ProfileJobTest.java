/*
 * Exercises the mine tab, the settings, personal-info and feedback screens under Robolectric
 * against a local Backend on port 8091, signing in the seeded INVITER before each test. Tests tap
 * rows and check which screen each one starts, enter values through dialogs and pickers, then
 * compare the backend's User, its stored objects and feedbacks, and the app's SharedPrefs copy.
 * Picture uploads need credentials that the screens request when they open, so uploadsReady waits
 * for them before any pick. One test stops the backend to see the refusal when those credentials
 * never arrive, and another checks that empty input is refused.
 */
package com.lanrifen.mvp.ui.my;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreenName;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.settle;
import static com.lanrifen.mvp.ui.LoginScreens.tab;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.text;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.ShopScreens.INVITER;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static com.lanrifen.mvp.ui.my.MyScreens.choose;
import static com.lanrifen.mvp.ui.my.MyScreens.fetch;
import static com.lanrifen.mvp.ui.my.MyScreens.pick;
import static com.lanrifen.mvp.ui.my.MyScreens.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.R;
import com.lanrifen.app.AppConfig;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.address.AddressManageActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeActivity;
import com.lanrifen.mvp.ui.home.activity.HomeNoticeFeedbackActivity;
import com.lanrifen.mvp.ui.my.AccountSecurity.AccountSecurityActivity;
import com.lanrifen.mvp.ui.my.Personalnfo.NickNameActivity;
import com.lanrifen.mvp.ui.my.Personalnfo.PersonalnfoActivity;
import com.lanrifen.util.SharedPrefs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.AccountStore;
import backend.AccountStore.Feedback;
import backend.Backend;
import backend.Model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, personal info and feedback against the backend replacement, with pictures uploaded
 * through the OSS SDK to the replacement's object storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    /**
     * A new instance for each test, stopped in tearDown after the screens are closed.
     */
    private Backend backend;
    /**
     * The backend's own User for INVITER; tests read the fields it saves straight from this
     * object.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        // no avatar yet (the seeded one is not on this machine)
        backend.store().userByMobile(INVITER).headImg = "";
        // Signing in after the avatar is cleared means the client starts out with the cleared
        // value.
        user = backend.store().user(signIn(backend, INVITER));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /** Waits until the screen has its upload credentials from the replacement. */
    private void uploadsReady() throws InterruptedException {
        // The backend records when it issues credentials to this user; settle then lets the screen
        // handle the reply before a picture is picked.
        assertTrue(await(() -> backend.store().account().stsIssued(user.id)));
        settle();
    }

    @Test
    public void settingsOpenFromMineTabShowAboutSwitchMessagesAndClearTheCache() throws Exception {
        // 64 KiB written to the external cache gives the settings screen a known size to show and
        // then clear.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pictures.bin");
        Files.write(cached.toPath(), new byte[64 * 1024]);
        MainActivity main = open(MainActivity.class, null);
        settle();
        // Index 3 is the mine tab, where the header, message and setting views live.
        tap(tab(main, 3));
        settle();
        // Each tap is checked by the name of the screen it started, without opening that screen.
        tap(main.findViewById(R.id.iv_headerImage));
        assertEquals(PersonalnfoActivity.class.getName(), nextScreenName());
        tap(main.findViewById(R.id.tv_message));
        assertEquals(HomeNoticeActivity.class.getName(), nextScreenName());
        tap(main.findViewById(R.id.tv_setting));
        SettingActivity settings = open(SettingActivity.class, nextScreen());
        // rows and screens pair up by index, so both arrays must keep the same length and order.
        int[] rows = {R.id.rl_security, R.id.rl_personal_info, R.id.rl_manage_address, R.id.rl_message_set, R.id.rl_about, R.id.rl_feel_back};
        Class<?>[] screens = {AccountSecurityActivity.class, PersonalnfoActivity.class, AddressManageActivity.class,
                MessageSettingActivity.class, AboutXituActivity.class, FeelBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextScreenName());
        }

        AboutXituActivity about = open(AboutXituActivity.class, null);
        // The about screen shows the version name.
        assertEquals("2.1.0", text(about.getWindow().getDecorView(), R.id.versionName));

        MessageSettingActivity messages = open(MessageSettingActivity.class, null);
        CheckBox push = messages.findViewById(R.id.checkbox);
        assertTrue(push.isChecked());
        tap(push);
        // Unchecking stores 0 under key_message_push; the default of 1 makes the check fail if
        // nothing was written.
        assertEquals(0, SharedPrefs.getInstance().getInt("key_message_push", 1));

        View root = settings.getWindow().getDecorView();
        String before = text(root, R.id.tv_cache_size);
        // The shown size goes through Android's own formatter for the same 64 KiB, so the expected
        // text is built the same way.
        assertEquals(Formatter.formatFileSize(settings, 64 * 1024), before);
        tap(settings.findViewById(R.id.rl_clear_cache));
        // Kept now so the test can later wait for this very dialog to close.
        Dialog clearing = ShadowDialog.getLatestDialog();
        String empty = Formatter.formatFileSize(settings, 0);
        assertTrue(await(() -> empty.equals(text(root, R.id.tv_cache_size))));
        assertFalse(cached.exists());
        // the clearing thread ends a second later with an empty toast and closes its dialog;
        // waiting for both keeps them out of the next test
        assertTrue(await(() -> "".equals(lastToast()) && !clearing.isShowing()));
    }

    @Test
    public void personalInfoIsSavedAndTheAvatarUploadedToTheObjectStorage() throws Exception {
        PersonalnfoActivity screen = open(PersonalnfoActivity.class, null);
        View root = screen.getWindow().getDecorView();
        uploadsReady();

        tap(screen.findViewById(R.id.rl_nickename));
        Intent toNick = nextScreen();
        // The current nickname is passed to the edit screen as an extra.
        assertEquals("邀请人", toNick.getStringExtra("nickName"));
        NickNameActivity nick = open(NickNameActivity.class, toNick);
        type(nick.getWindow().getDecorView(), R.id.tv_nickName, "小店主");
        tap(nick.findViewById(R.id.iv_complete));
        assertTrue(await(nick::isFinishing));
        assertEquals("小店主", user.nickName);
        // Robolectric does not deliver activity results on its own; the nickname screen's result
        // is handed back by hand so that personal info updates its label.
        shadowOf(screen).receiveResult(toNick, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("小店主", text(root, R.id.tv_nickName));

        tap(screen.findViewById(R.id.rl_gender));
        // choose picks by position in the shown picker; index 0 is saved as sex 1 and shown as the
        // first gender.
        choose(0);
        assertTrue(await(() -> user.sex == 1));
        tap(screen.findViewById(R.id.rl_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is May and the date is saved as 1990-05-03.
        date.updateDate(1990, 4, 3);
        tap(date.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(await(() -> "1990-05-03".equals(user.birth)));
        tap(screen.findViewById(R.id.rl_occupation));
        choose(1);
        assertTrue(await(() -> "教师".equals(user.profession)));
        tap(screen.findViewById(R.id.rl_area));
        // One index per column: province 2, city 0, district 1.
        choose(2, 0, 1);
        assertTrue(await(() -> "西湖区".equals(user.districtName)));
        // Each level stores both a name and a code.
        assertEquals("浙江省/330000 杭州市/330100 西湖区/330106", user.provinceName + "/" + user.provinceCode + " "
                + user.cityName + "/" + user.cityCode + " " + user.districtName + "/" + user.districtCode);
        assertEquals("男", text(root, R.id.tv_gender));
        assertEquals("1990-05-03", text(root, R.id.tv_birthday));
        assertEquals("教师", text(root, R.id.tv_profession));
        // The area label joins the three names with line breaks.
        assertEquals("浙江省\n杭州市\n西湖区", text(root, R.id.tv_area));
        // the fields saved here keep the nickname saved on its own screen
        assertTrue(await(() -> "西湖区".equals(SharedPrefs.getUser().getUser().getDistrictName())));
        // A freshly opened screen reads the nickname back from what was saved.
        assertEquals("小店主", text(open(PersonalnfoActivity.class, null).getWindow().getDecorView(), R.id.tv_nickName));

        File avatar = picture("avatar.jpg");
        tap(screen.findViewById(R.id.rl_icon));
        pick(screen, avatar);
        // The avatar URL is the OSS prefix plus a key under headImg/.
        assertTrue(await(() -> user.headImg.startsWith(AppConfig.OSS_URL_PREFIX + "headImg/")));
        byte[] sent = Files.readAllBytes(avatar.toPath());
        // The avatar is the first object in storage, since nothing else was uploaded earlier in
        // this test.
        AccountStore.StoredObject stored = backend.store().account().objects().get(0);
        assertEquals(user.headImg, AppConfig.OSS_URL_PREFIX + stored.key);
        assertArrayEquals(sent, stored.data);
        // Fetching the saved URL returns the same bytes that were sent.
        assertArrayEquals(sent, fetch(user.headImg));
        // the app saves the user once the server has answered; wait for that reply too
        assertTrue(await(() -> user.headImg.equals(SharedPrefs.getUser().getUser().getHeadImg())));
    }

    @Test
    public void feedbackWithPicturesIsKeptAndShownInTheFeedbackNotices() throws Exception {
        FeelBackActivity screen = open(FeelBackActivity.class, null);
        View root = screen.getWindow().getDecorView();
        uploadsReady();
        type(root, R.id.tv_fell_back, "希望增加夜间模式");
        type(root, R.id.tv_phone, INVITER);
        RecyclerView grid = screen.findViewById(R.id.recycleview);
        // each pick answers with the pictures kept from before first: only the new one uploads
        File[] pictures = {picture("a.jpg"), picture("b.jpg"), picture("c.jpg")};
        // Pass n taps slot n-1, where the add cell is, and picks the first n pictures; the grid
        // then shows the pictures plus an add cell, with at most 3 items, so n=3 gives 3 items
        // with no add cell.
        for (int n = 1; n <= 3; n++) {
            tap(row(grid, n - 1).findViewById(R.id.fiv));
            pick(screen, Arrays.copyOf(pictures, n));
            int uploaded = n;
            // The object count equal to n confirms that only the newly picked picture uploaded on
            // each pass.
            assertTrue(await(() -> backend.store().account().objects().size() == uploaded && grid.getAdapter().getItemCount() == Math.min(uploaded + 1, 3)));
            settle();
        }
        // the middle picture is deleted, and its address with it
        tap(row(grid, 1).findViewById(R.id.ll_del));
        settle();
        // Submitting finishes the screen once the backend has stored the feedback.
        tap(screen.findViewById(R.id.bt_ok));
        assertTrue(await(screen::isFinishing));

        List<Feedback> kept = backend.store().account().feedbacks(user.id);
        assertEquals(1, kept.size());
        assertEquals("希望增加夜间模式", kept.get(0).content);
        assertEquals(INVITER, kept.get(0).contact);
        // Two images remain, a and c, in their original order.
        assertEquals(2, kept.get(0).images.size());
        for (String url : kept.get(0).images) {
            // Feedback pictures go under the OSS base URL's fellback/ folder, and each URL must be
            // fetchable.
            assertTrue(url, url.startsWith(AppConfig.OSS_BASE_URL + "fellback/") && fetch(url) != null);
        }
        assertTrue(kept.get(0).images.get(0).endsWith("a.jpg") && kept.get(0).images.get(1).endsWith("c.jpg"));

        HomeNoticeFeedbackActivity notices = open(HomeNoticeFeedbackActivity.class, null);
        RecyclerView list = notices.findViewById(R.id.recycleview);
        // The list is filled only after a request, so the adapter may still be null at first.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(texts(row(list, 0)).contains("希望增加夜间模式"));
    }

    @Test
    public void feedbackPicturesPickedWithoutUploadCredentialsAskToRetry() throws Exception {
        // Stopping the backend before the screen opens means no upload credentials ever arrive.
        backend.stop();
        FeelBackActivity screen = open(FeelBackActivity.class, null);
        RecyclerView grid = screen.findViewById(R.id.recycleview);
        tap(row(grid, 0).findViewById(R.id.fiv));
        pick(screen, picture("a.jpg"));
        assertEquals("上传服务未就绪，请稍后重试", lastToast());
        assertFalse(screen.isFinishing());
        // The grid still holds nothing but its add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyNicknameAndFeedbackAreRefused() throws Exception {
        // Opened with a nickname extra, as personal info would open it.
        NickNameActivity nick = open(NickNameActivity.class, new Intent().putExtra("nickName", "邀请人"));
        type(nick.getWindow().getDecorView(), R.id.tv_nickName, "");
        tap(nick.findViewById(R.id.iv_complete));
        assertEquals("昵称不能为空！", lastToast());
        assertFalse(nick.isFinishing());

        FeelBackActivity feedback = open(FeelBackActivity.class, null);
        // With nothing typed, submit only shows a toast and the screen stays open.
        tap(feedback.findViewById(R.id.bt_ok));
        assertEquals("请填写意见内容!", lastToast());
        assertFalse(feedback.isFinishing());
    }
}
