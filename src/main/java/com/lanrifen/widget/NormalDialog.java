/*
 * Builds a two-button message dialog from a fixed layout through a nested builder: setters record
 * title, message, button texts and listeners, and create inflates the layout and applies them.
 * Each button appears only when its text was set, and a click calls its DialogInterface listener
 * with the dialog and the matching button constant. Nothing here dismisses the dialog, so the
 * listener must do that. A non-null message fills the message view; only when it is null does
 * customView replace the content area.
 */
package com.lanrifen.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrifen.R;

public class NormalDialog extends Dialog {

    /**
     * Takes a theme resource; create passes R.style.Dialog.
     */
    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class NormalDialogBuilder {

        private Context context;
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View customView;

        /**
         * Only the context is stored; every other field stays null until its setter runs, and
         * create tests for null to hide a part.
         */
        public NormalDialogBuilder(Context context) {
            this.context = context;

        }

        /**
         * Set the Dialog message from String
         */
        public NormalDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public NormalDialogBuilder setTitle(int title) {
            // Resolves the resource through context.getText and casts the result to String before
            // storing it.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public NormalDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set the positive button text and its listener
         */
        public NormalDialogBuilder setPositiveButton(String positiveText,
                                                     OnClickListener listener) {
            // A null text hides this button in create; a non-null text with a null listener shows
            // the button without a click handler from this builder.
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */

        public NormalDialogBuilder setNegativeButton(String negativeText,
                                                     OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and makes a new dialog from the field values as they
         * are at that moment, so setter order does not matter.
         */
        public NormalDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final NormalDialog dialog = new NormalDialog(context,R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // With cancelable false, neither the back key nor an outside tap closes the dialog; it
            // closes only when code calls dismiss.
            dialog.setCancelable(false);
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The anonymous listener captures the final dialog so the
                                    // callback can dismiss it; the button does not close the
                                    // dialog itself.
                                    positiveListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        customView, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // TextUtils.isEmpty treats both null and an empty title as absent, so the title view
            // is shown only for text with at least one character.
            if (!TextUtils.isEmpty(title)) {
                layout.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            } else {
                layout.findViewById(R.id.tv_title).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
