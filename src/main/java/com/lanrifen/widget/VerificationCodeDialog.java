/*
 * The constructor builds the variant once from the shared layout: the type decides which views
 * exist and what the positive button does. Only type 1 takes the early return, and every other
 * value builds the SMS-code variant, which is the only one that creates codeEdit and sendCodeText.
 * All listeners are read at click time, so they can be set after construction. Neither positive
 * action closes the dialog.
 */
package com.lanrifen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrifen.R;

/**
 * Withdrawal check on the normal dialog layout. Type 1 shows a message and reports "confirm";
 * type 2 asks for an SMS code, with a send-code button, and reports the code on "submit".
 * "Cancel" closes either type.
 */
public class VerificationCodeDialog extends Dialog {

    private final TextView messageText;
    private EditText codeEdit;
    private TextView sendCodeText;
    private VerificationListener verificationListener;
    private ConfirmListener confirmListener;

    public VerificationCodeDialog(Activity activity, int type) {
        super(activity, R.style.Dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_normal_layout, null);
        setContentView(layout);
        messageText = layout.findViewById(R.id.message);
        TextView title = layout.findViewById(R.id.tv_title);
        Button positive = layout.findViewById(R.id.positiveButton);
        Button negative = layout.findViewById(R.id.negativeButton);
        negative.setText("取消");
        // Cancel only dismisses the dialog, and no listener is told.
        negative.setOnClickListener(v -> dismiss());
        if (type == 1) {
            // Hiding the title leaves the message as the only text above the buttons.
            title.setVisibility(View.GONE);
            positive.setText("确定");
            positive.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirmClicked();
            });
            return;
        }
        title.setText("短信验证");
        positive.setText("提交");
        codeEdit = new EditText(activity);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setHint("请输入验证码");
        sendCodeText = new TextView(activity);
        sendCodeText.setText("发送验证码");
        LinearLayout row = new LinearLayout(activity);
        // Zero width with weight 1 gives the input all the space the send-code text leaves.
        row.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(sendCodeText);
        // The code row replaces everything in the layout's content container for this type.
        LinearLayout content = layout.findViewById(R.id.content);
        content.removeAllViews();
        content.addView(row);
        sendCodeText.setOnClickListener(v -> {
            if (verificationListener != null) verificationListener.onSendCodeClicked();
        });
        positive.setOnClickListener(v -> {
            // The code is trimmed before it reaches the listener. An empty field arrives as an
            // empty string.
            if (verificationListener != null) verificationListener.onSubmitClicked(codeEdit.getText().toString().trim());
        });
    }

    public void setVerificationListener(VerificationListener listener) {
        verificationListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /** Type 2 only. */
    public void setSendCodeText(String text) {
        sendCodeText.setText(text);
    }

    /** Type 2 only. */
    public void setCanSendCode(boolean canSend) {
        // A disabled view ignores clicks, so send-code taps do not reach the listener until it is
        // enabled again.
        sendCodeText.setEnabled(canSend);
    }

    public interface VerificationListener {
        void onSubmitClicked(String code);

        void onSendCodeClicked();
    }

    public interface ConfirmListener {
        void onConfirmClicked();
    }
}
