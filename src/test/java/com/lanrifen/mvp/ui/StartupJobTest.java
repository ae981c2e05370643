/*
 * Drives the app's start path under Robolectric against the backend replacement on port 8091,
 * which is started before each test and stopped after it. Each test builds StartupActivity and
 * reads where it goes through nextScreen, which runs the looper until an app screen has been
 * started. The first test follows a first start through the guide into the main screen's feed. The
 * second test changes only the saved banner between two later starts.
 */
package com.lanrifen.mvp.ui;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static com.lanrifen.mvp.ui.ShopScreens.clockAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.util.SharedPrefs;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start job, from the launcher, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The replacement's clock is fixed right after it starts, before any screen asks for the
        // rush-buy sessions.
        backend = Backend.start(8091);
        // the seed's 00-10 h rush-buy session runs, whatever the hour
        clockAt(backend, 4);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstStartGoesThroughGuideToHomeFeed() throws Exception {
        Robolectric.buildActivity(StartupActivity.class).setup();
        Intent guide = nextScreen();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        View start = guideActivity.findViewById(R.id.tv_start);
        // The start button stays hidden on the first guide page; page index 4 is the one where it
        // shows.
        assertFalse(start.isShown());
        ((ViewPager) guideActivity.findViewById(R.id.pager)).setCurrentItem(4);
        // The page change and its listener run only when the looper idles, so visibility is
        // checked after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isShown());
        start.performClick();

        // The first-use flag is cleared by the tap itself, before the next screen is read.
        assertFalse(SharedPrefs.isFirstUse());
        Intent main = nextScreen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // texts collects only shown views, so the goods name counts only once the feed has drawn
        // it.
        View feed = mainActivity.getWindow().getDecorView();
        // the goods of the seed's running flash sale, as the replacement served them
        assertTrue(await(() -> texts(feed).contains("黄油曲奇 500g")));
        // the welcome banner (type 1) is kept for the next start
        assertTrue(await(() -> SharedPrefs.getInstance().getBanner() != null));
    }

    @Test
    public void laterStartShowsWelcomeOnlyWhenABannerWasSaved() throws Exception {
        // With first use off, startup skips the guide and chooses by the saved banner alone.
        SharedPrefs.setFirstUse(false);
        BannerBean banner = new Gson().fromJson("{\"bannerUrl\":\"http://127.0.0.1:8091/w.png\",\"jumpType\":0}", BannerBean.class);
        SharedPrefs.getInstance().saveBanner(banner);
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());

        // The second start differs from the first only by this removed banner.
        SharedPrefs.getInstance().remove("WELCOMEBG");
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
