/*
 * A payment-check panel where the user types a code on its own key pad, either a password or an
 * SMS code, and the result goes to an OnPayPasswordActionListener. The constructor inflates
 * pop_paypwd into this layout, wires every leaf view of the keyboard to onClick, and registers as
 * passwordEdit's full listener. Key taps add or delete characters in passwordEdit. When the field
 * is full, onPasswordFull passes the current mode and the value to onConfirm, then clears the
 * field. Tapping the validation text switches from password to SMS mode and asks the listener to
 * send a code.
 */
package com.lanrifen.mvp.ui.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanrifen.R;
import com.lanrifen.widget.PasswordEditText;

public class PayPasswordView extends LinearLayout implements View.OnClickListener, PasswordEditText.PasswordFullListener {

    private PasswordEditText passwordEdit;
    private LinearLayout keyboardLayout;
    private TextView popTitle;
    private TextView validationText;

    /**
     * Starts in password mode; inside this view only the validation-text click changes it, and
     * only to false.
     */
    private boolean isPassword = true;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pop_paypwd, this);
        keyboardLayout = findViewById(R.id.keyboard);
        passwordEdit = (PasswordEditText) findViewById(R.id.passwordEdt);
        passwordEdit.setPasswordFullListener(this);

        popTitle = findViewById(R.id.tv_pop_title);
        validationText = findViewById(R.id.tv_type_validation);
        // Keyboard listeners are wired before any actionListener exists, so taps still edit the
        // field and only the callbacks are skipped while it is null.
        setItemClickListener(keyboardLayout);

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null) actionListener.onClose();
            }
        });
        validationText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap in password mode switches to SMS mode, retitles the panel and
                // requests a code. Later taps request again only while the text still reads the
                // send label, so a caller can stop resends by calling setValidationText with other
                // text.
                if(isPassword) {
                    setIsPassword(false);
                    popTitle.setText(R.string.please_input_sms_validation);
                    validationText.setText("发送验证码");
                    if(actionListener != null)actionListener.onSendSms();
                } else if(validationText.getText().toString().equals("发送验证码")) {
                    if(actionListener != null)actionListener.onSendSms();
                }
            }
        });
    }

    public interface OnPayPasswordActionListener {

        void onSendSms();
        void onClose();

        /**
         * 付款验证
         * @param isPassword 是否密码验证
         * @param value 密码 or 验证码
         */
        void onConfirm(boolean isPassword, String value);

    }

    private OnPayPasswordActionListener actionListener;
    public void setActionListener(OnPayPasswordActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setIsPassword(boolean isPassword) {
        // Switching mode also clears any typed characters, so a partial password never carries
        // over into the SMS code.
        if(passwordEdit != null)	{
            this.isPassword = isPassword;
            passwordEdit.setmIsPassword(isPassword);
            passwordEdit.clearPassword();
        }
    }
    public void setValidationText(String validate) {
        if(validationText != null)	{
            validationText.setText(validate);
        }
    }

    /**
     * 递归循环给item绑定click监听器
     *
     * @param view 绑定键盘item监听器
     */
    private void setItemClickListener(View view) {
        // Recurses through nested groups and attaches the listener only to leaves, so the
        // container rows themselves take no clicks.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setItemClickListener(group.getChildAt(i));
            }
        } else {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A TextView key appends its trimmed text and an ImageView key calls deletePassword; a
        // leaf of neither type does nothing.
        if (v instanceof TextView) {
            String value = ((TextView) v).getText().toString().trim();
            passwordEdit.addPassword(value);
        }
        if (v instanceof ImageView) {
            passwordEdit.deletePassword();
        }

    }

    @Override
    public void onPasswordFull(String password) {
        // The field is cleared after the callback, so the next entry starts empty whatever the
        // listener does with the value.
        if(actionListener != null)actionListener.onConfirm(isPassword, password);
        passwordEdit.clearPassword();
    }



}
