package com.lanrifen.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job, from the launcher, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(8091);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper until the app starts another screen, or the time runs out. */
    private Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(30);
        }
        return null;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void firstStartGoesThroughGuideToHomeFeed() throws Exception {
        Robolectric.buildActivity(StartupActivity.class).setup();
        Intent guide = nextScreen();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        View start = guideActivity.findViewById(R.id.tv_start);
        assertFalse(start.isShown());
        ((ViewPager) guideActivity.findViewById(R.id.pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isShown());
        start.performClick();

        assertFalse(SharedPrefs.isFirstUse());
        Intent main = nextScreen();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle();
        List<String> shown = new ArrayList<>();
        texts(mainActivity.getWindow().getDecorView(), shown);
        // the goods of the seed's running flash sale, as the replacement served them
        assertTrue(shown.toString(), shown.contains("黄油曲奇 500g"));
        // the welcome banner (type 1) is kept for the next start
        assertNotNull(SharedPrefs.getInstance().getBanner());
    }

    @Test
    public void laterStartShowsWelcomeOnlyWhenABannerWasSaved() throws Exception {
        SharedPrefs.setFirstUse(false);
        BannerBean banner = new Gson().fromJson("{\"bannerUrl\":\"http://127.0.0.1:8091/w.png\",\"jumpType\":0}", BannerBean.class);
        SharedPrefs.getInstance().saveBanner(banner);
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());

        SharedPrefs.getInstance().remove("WELCOMEBG");
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
