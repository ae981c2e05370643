package com.lanrifen.mvp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrifen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the sign-in job tests do as a user: type, tap, wait for the replacement's reply, follow
 * the screen the app opens next, read the toast it shows.
 */
public final class LoginScreens {

    private LoginScreens() {
    }

    /**
     * Runs the main looper until {@code done} holds or 10 s pass (a busy machine may answer
     * slowly); returns whether it held.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time because replies come from other threads. idle() only
        // runs the main-looper tasks that are already due, so real time has to pass between
        // checks.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        // One last run after the deadline, so a reply that landed during the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Lets replies arrive and settle for about a second. */
    public static void settle() throws InterruptedException {
        int[] n = {0};
        // Counts calls rather than time. The condition first holds on the 31st check, after 30
        // sleeps of 30 ms, so about 0.9 s passes.
        await(() -> ++n[0] > 30);
    }

    /**
     * The app's screen started last and not yet taken (Robolectric hands them out newest first),
     * waiting for one; null when none comes. System screens (the permission request) are passed
     * over.
     */
    public static Intent nextScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(() -> {
            // Drains intents without a component (implicit ones, such as the permission request)
            // so they neither end the wait nor come back later.
            do {
                next[0] = shadowOf(app).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Static and shared across tests, so closeAll has to run after each test to empty it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Creates and shows a screen as the intent starts it (null: no extras). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /**
     * Destroys the screens a test opened, so that their subscriptions to the app-wide event bus
     * end with the test.
     */
    public static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            try {
                // The calls follow the lifecycle order. A screen the app already finished may
                // throw here, and that is ignored so the remaining screens still close.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        OPEN.clear();
    }

    /** The class name of the next screen started, or null. */
    public static String nextScreenName() throws InterruptedException {
        Intent next = nextScreen();
        // nextScreen never returns an intent without a component, so getComponent() is not null
        // here.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A tap; the looper then runs, which also lets the click debouncer take the next tap. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in by SMS code on a screen with the login form (the login or phone-binding screen), as
     * the user does, and waits for it to close; false if it stays open.
     */
    public static boolean signInBySms(Activity screen, Backend backend, String mobile) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        type(root, R.id.input_phone, mobile);
        tap(root.findViewById(R.id.send_verify_code));
        // The countdown label appears only once the send was accepted, so only then does the store
        // hold a code to read.
        if (!await(() -> text(root, R.id.send_verify_code).endsWith("秒后重发"))) {
            return false;
        }
        type(root, R.id.input_password, backend.store().lastSmsCode(mobile));
        tap(root.findViewById(R.id.login_button));
        return await(screen::isFinishing);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown (the app's toasts carry their own view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View v = toast.getView();
        // The app's toasts keep their text in tv_toast_msg of their own view. Toasts without a
        // view are read through ShadowToast.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** The visible texts under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when any ancestor is hidden, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Tab {@code i} of MainActivity's tab bar, as the user taps it. */
    public static View tab(MainActivity main, int i) {
        ViewGroup bar = main.findViewById(R.id.tab_layout);
        // The bar's first child is the strip that holds the tab views, so i counts tabs from 0.
        return ((ViewGroup) bar.getChildAt(0)).getChildAt(i);
    }
}
