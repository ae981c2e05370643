/*
 * Keeps the code as the EditText's own text and paints it itself. addPassword, deletePassword and
 * clearPassword edit that text, and onDraw splits the width into six equal bordered cells, filling
 * the first ones with dots or digits. super.onDraw is never called, so the normal text rendering
 * does not appear. The listener fires only from addPassword, when the length reaches six.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-cell code field filled from an on-screen keypad. In password mode each cell shows a dot,
 * otherwise the digit itself. The listener hears the code once the sixth digit is added.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsPassword = true;
    private PasswordFullListener passwordFullListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Input comes only from the keypad, so the system keyboard and cursor stay away.
        setFocusable(false);
        setCursorVisible(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#C0C0C0"));
        // Density is pixels per dp, so the border is one dp wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        contentPaint.setColor(Color.parseColor("#303030"));
        contentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        passwordFullListener = listener;
    }

    public void setmIsPassword(boolean isPassword) {
        mIsPassword = isPassword;
        invalidate();
    }

    public void addPassword(String number) {
        String password = getText().toString();
        // A full code ignores further digits, so the listener is not called again for the same
        // entry.
        if (password.length() >= LENGTH) {
            return;
        }
        password = password + number;
        setText(password);
        if (password.length() == LENGTH && passwordFullListener != null) {
            passwordFullListener.onPasswordFull(password);
        }
    }

    public void deletePassword() {
        String password = getText().toString();
        if (password.length() > 0) {
            // Drops the last digit. An empty field stays empty.
            setText(password.substring(0, password.length() - 1));
        }
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 300 px wide view gives 50 px cells. Each rectangle is inset by half the
        // stroke so its border stays inside its own cell and inside the view.
        float cell = (float) getWidth() / LENGTH;
        float height = getHeight();
        float stroke = borderPaint.getStrokeWidth();
        contentPaint.setTextSize(getTextSize());
        String password = getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(new RectF(i * cell + stroke / 2, stroke / 2, (i + 1) * cell - stroke / 2, height - stroke / 2), borderPaint);
            if (i >= password.length()) {
                continue;
            }
            float cx = i * cell + cell / 2;
            if (mIsPassword) {
                // The dot radius is an eighth of the shorter cell side: a 50 x 60 cell gives 6.25
                // px.
                canvas.drawCircle(cx, height / 2, Math.min(cell, height) / 8, contentPaint);
            } else {
                // Ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down and centres the glyph vertically.
                canvas.drawText(password.substring(i, i + 1), cx,
                        height / 2 - (contentPaint.descent() + contentPaint.ascent()) / 2, contentPaint);
            }
        }
    }

    public interface PasswordFullListener {
        void onPasswordFull(String password);
    }
}
