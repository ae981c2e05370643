package com.lanrifen.mvp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the profile and account job tests do besides tapping: hand pictures back to the system
 * picker a screen opened, choose in a picker dialog, fetch what the object storage serves.
 */
public final class MyScreens {

    private MyScreens() {
    }

    /** A small JPEG picture on the device, its colour chosen by its name. */
    public static File picture(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Alpha is forced opaque and the colour comes from the name's hash, so differently named
        // pictures usually differ in bytes.
        b.eraseColor(0xFF000000 | name.hashCode());
        try (OutputStream out = new FileOutputStream(f)) {
            // JPEG quality 90.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The system picker the screen opened answers with these files. */
    public static void pick(Activity screen, File... files) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The request answered is the first one taken. It must be the picker.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        for (ShadowActivity.IntentForResult older; (older = shadow.getNextStartedActivityForResult()) != null; ) {
            // screens opened earlier are passed over; the picker opens once
            assertNotEquals(Intent.ACTION_GET_CONTENT, older.intent.getAction());
        }
        // At least one file is required. The first becomes the clip with an empty label and the
        // rest are added as further items, so multi-select screens get all of them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Answered against the picker's own intent.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        // Runs the screen's result handling before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the picker dialog shown last, each wheel is turned to its value, then 确定. */
    public static void choose(int... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Values go to the wheels in depth-first view order. More values than wheels throws.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The positive button is 确定.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The bytes served at an address, or null when it answers otherwise than 200. */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any code other than 200 gives null, with no body read.
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            // Disconnects on every path, including the null return.
            c.disconnect();
        }
    }
}
