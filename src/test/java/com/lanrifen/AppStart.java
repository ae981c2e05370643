package com.lanrifen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users would here: the backend replacement runs, Robolectric creates the
 * Application and launches the manifest's launcher activity, and each screen the app opens by
 * itself is followed. The screen it stays on is printed (its visible texts) and drawn to
 * target/app-start.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port defaults to 8091, the one the other tests start the backend on.
        Backend backend = Backend.start(Integer.getInteger("backend.port", 8091));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = follow(app, intent);
            // The decor view is used, so both the printout and the screenshot cover the whole
            // window.
            View root = screen.getWindow().getDecorView();
            System.out.println("The app is on " + screen.getClass().getSimpleName() + ", showing:");
            printTexts(root);
            File png = new File("target/app-start.png");
            png.getParentFile().mkdirs();
            // The size comes from the laid-out root. NATIVE graphics mode is what makes draw()
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /** Launches the intent's activity and each one it starts, until the app stays on one screen. */
    static Activity follow(Application app, Intent intent) throws Exception {
        Activity screen = launch(intent);
        long quietSince = System.currentTimeMillis();
        // The loop has a hard limit of 15 s and stops early after 3 s without a new screen. A
        // screen opened at 2.5 s restarts that 3 s wait.
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3000) {
            // Running the main looper's queued work lets the current screen start its next one.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
                quietSince = System.currentTimeMillis();
            }
            // The sleep gives background threads, such as network replies, time to post to the
            // main looper.
            Thread.sleep(50);
        }
        // One final idle, so the last screen's pending UI work is done before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only explicit intents can be followed, since the component is read without a check.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
