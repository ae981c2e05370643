/*
 * Shows toasts with a custom centred layout: the static helpers lazily create one shared instance
 * bound to the App context, store the message in it, then build and show a new Toast from
 * dialog_toast each time. Because the message lives in a shared field, setMessage has to come
 * before the build call that reads it.
 */
package com.lanrifen.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrifen.R;
import com.lanrifen.app.App;

public class ToastUtils {

    static ToastUtils instance;
    Context context;
    Toast toast;
    String message;

    public static void show2(String msg) {
        // Created on first use from App.getInstance(), so the App singleton must exist before any
        // toast is shown.
        if (instance == null) {
            instance = new ToastUtils(App.getInstance());
        }
        instance.setMessage(msg);
        Toast toast = instance.buildShortToast();
        toast.show();
    }

    public static void showLong(String msg) {
        if (instance == null) {
            instance = new ToastUtils(App.getInstance());
        }
        instance.setMessage(msg);
        Toast toast = instance.buildLongToast();
        toast.show();
    }

    public ToastUtils(Context context) {
        this.context = context;
    }

    public Toast buildShortToast() {
        toast = new Toast(context);
        // The layout is inflated fresh for each toast and the text goes into its tv_toast_msg
        // view; CENTER gravity with zero offsets places it mid-screen.
        View layout = View.inflate(context, R.layout.dialog_toast, null);
        TextView toastMsg = layout.findViewById(R.id.tv_toast_msg);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toastMsg.setText(message);
        return toast;
    }

    public Toast buildLongToast() {
        toast = new Toast(context);
        View layout = View.inflate(context, R.layout.dialog_toast, null);
        TextView toastMsg = layout.findViewById(R.id.tv_toast_msg);
        toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toastMsg.setText(message);
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
