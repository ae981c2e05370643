/*
 * Compound view for the unbind-card sheet: it inflates its own layout into itself and forwards
 * taps on the unbind and cancel texts to an ActionListener set by the host. Taps before a listener
 * is set do nothing.
 */
package com.lanrifen.mvp.ui.my.bankcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanrifen.R;

public class UnbindBanCardView extends RelativeLayout {

    private TextView unbindButton;
    private TextView cancelButton;
    private ActionListener listener;


    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor chains to the three-argument one, so all creation paths inflate the layout
     * and wire both buttons.
     */
    public UnbindBanCardView(Context context) {
        this(context, null);
    }

    public UnbindBanCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnbindBanCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.dialog_unbind_layout, this);

        unbindButton = findViewById(R.id.tv_unbind);
        cancelButton = findViewById(R.id.tv_cancel);

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        unbindButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnbind();
                }
            }
        });
    }


    /**
     * Callbacks for the two sheet actions; the host decides what cancelling or unbinding does.
     */
    public interface ActionListener {
        void onCancel();

        void onUnbind();
    }
}
