package com.lanrifen.mvp.ui.home;

import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the browsing job tests do as a user: open a screen, wait for the replacement's replies,
 * read what is shown, tap rows, pull a list down or up, follow the screen the app opens next.
 */
public final class BrowseScreens {

    private BrowseScreens() {
    }

    /** Runs the main looper (and its clock, for animations) until done holds or about 4 s pass. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // 120 rounds of 50 ms on the looper clock and 30 ms real sleep. That is about 6 s of
        // looper time and a little over 3.6 s of wall time before giving up with false.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // The looper's clock alone does not let replies from the replacement arrive, so real
            // time passes too.
            Thread.sleep(30);
        }
        return false;
    }

    /** Drops the screens started so far, so that nextScreen sees only what follows. */
    public static void forgetStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes one recorded start, and the loop ends once none are left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Taps the view and returns the screen it opens (null: none). */
    public static Intent tapOpens(View view) throws InterruptedException {
        // Cleared first, or nextScreen could return a screen started before this tap.
        forgetStarted();
        tap(view);
        return nextScreen();
    }

    /** The shown row of the list that displays this text; null when none does. */
    public static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row at an adapter position, after scrolling the list to it. */
    public static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idled so the scroll is laid out before the lookup. Without it findViewByPosition can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Lets replies arrive and the screen settle for a moment. */
    public static void settle() throws InterruptedException {
        // A fixed 15 rounds with no condition, about 750 ms of looper time and 300 ms real.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The texts of each shown row, one string per row. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join("|", texts(list.getChildAt(i))));
        }
        return out;
    }

    /**
     * Drags a finger over the view from its middle by dy pixels and lets go: down (dy > 0) pulls
     * a refresh layout's header, up (dy < 0) its footer.
     */
    public static void drag(View view, int dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each a tenth further. With dy = -600 that is y-60, y-120, …
        // y-600, then the release at y+dy at t+200.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs what the release posted, such as the refresh layout starting its load.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
