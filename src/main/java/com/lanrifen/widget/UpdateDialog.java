/*
 * Builds the dialog from the builder's stored values when create runs: it inflates the shared
 * layout, sets fixed title and button text, and picks listeners by type. Any type other than 2,
 * including the unset default 0, behaves as type 1.
 */
package com.lanrifen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrifen.R;

/**
 * New-version dialog on the normal dialog layout, built only through Builder. Type 1 offers
 * "later" and "update"; type 2 (a forced update) offers only "update" and cannot be closed.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private int type;
        private String description;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener updateListener;
        private DialogInterface.OnClickListener forceUpdateListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setUpdateListener(DialogInterface.OnClickListener listener) {
            this.updateListener = listener;
            return this;
        }

        public Builder setForceUpdateListener(DialogInterface.OnClickListener listener) {
            this.forceUpdateListener = listener;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context, R.style.Dialog);
            // With a null parent, the root's layout_ attributes from the XML are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            dialog.setContentView(layout);
            // Only a button closes it: type 1 through its listeners, type 2 not at all.
            dialog.setCancelable(false);
            ((TextView) layout.findViewById(R.id.tv_title)).setText("发现新版本");
            ((TextView) layout.findViewById(R.id.message)).setText(description);
            Button update = layout.findViewById(R.id.positiveButton);
            Button cancel = layout.findViewById(R.id.negativeButton);
            update.setText("立即更新");
            // Chosen once here, so a later setType or change of update listener does not reach
            // this dialog. Type 2 with no forced listener leaves the button doing nothing.
            final DialogInterface.OnClickListener updateClick = type == 2 ? forceUpdateListener : updateListener;
            update.setOnClickListener(v -> {
                // Neither button closes the dialog by itself. The listener gets the dialog and
                // closes it when it needs to.
                if (updateClick != null) updateClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            });
            if (type == 2) {
                // Hidden rather than just left without a listener, so the forced dialog shows a
                // single button.
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setText("以后再说");
                cancel.setOnClickListener(v -> {
                    // Unlike updateClick, cancelListener is read from the builder at tap time, so
                    // setting it after create still works.
                    if (cancelListener != null) cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });
            }
            return dialog;
        }
    }
}
