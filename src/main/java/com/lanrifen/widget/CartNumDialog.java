/*
 * Shows a centred dialog for editing a cart quantity. It has an edit field with add and reduce
 * buttons, plus cancel and confirm buttons that report to a CartNumDialogListener and then
 * dismiss. The views exist only after onCreate runs initViews, so setNums called before showing
 * just stores its values, and initViews writes them into the field. Reduce stops at the stored
 * minimum, add has no upper bound here, and confirm parses the text again before reporting it.
 */
package com.lanrifen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrifen.R;

public class CartNumDialog extends Dialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView reduceButton;
    private TextView addButton;
    private EditText editText;

    /**
     * May be called before the dialog is shown: editText is null until initViews runs, so then
     * only the fields change and initViews shows currentNum later.
     */
    public void setNums(int minNum, int currentNum) {
        this.currentNum = currentNum;
        this.minNum = minNum;
        if(editText!=null)
            editText.setText(String.valueOf(currentNum));
    }

    private int currentNum =1;
    private int minNum =1;

    private CartNumDialogListener listener;

    public CartNumDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_cart_edit_nums) ;

        initViews();

        // Outside taps do not close the dialog; it closes through its buttons, or through the back
        // key, which dismisses it without calling onCancel.
        this.setCanceledOnTouchOutside(false);
    }

    public void setListener(CartNumDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        addButton = findViewById(R.id.tv_cart_add);

        reduceButton = findViewById(R.id.tv_cart_reduce);

        cancelButton = findViewById(R.id.btn_cancel);

        confirmButton = findViewById(R.id.btn_confirm);


        editText = findViewById(R.id.edt_cart_num);

        editText.setText(String.valueOf(currentNum));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)listener.onCancel();
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text skips onConfirm, but the dialog is still dismissed below, so the
                // listener hears nothing in that case.
                if(listener!=null && editText!=null && !TextUtils.isEmpty(editText.getText().toString())){
                    long num = 9999;
                    try {
                         num = Long.parseLong(editText.getText().toString().trim());
                            // Parsed values above 99 are reported as 9999, and text that fails to
                            // parse keeps the initial 9999; e.g. "5" reports 5 and "150" reports
                            // 9999.
                            num =  num>99?9999:num;
                    } catch (NumberFormatException e) {


                    }
                    listener.onConfirm(num);
                }
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)listener.onCancel();
                dismiss();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText==null)return;
                // Empty text counts as zero, so one tap shows 1; text that fails to parse becomes
                // 9999, otherwise the value rises by one with no cap, e.g. 3 becomes 4.
                long num = 1;
                 if(!TextUtils.isEmpty(editText.getText().toString())) {
                     num = 9999;
                     try {
                         num =  1+ Long.parseLong(editText.getText().toString().trim());
                     } catch (NumberFormatException e) {
                     }
                 }
                editText.setText(String.valueOf(num));
            }
        });
        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText!=null && !TextUtils.isEmpty(editText.getText().toString())){
                    // If the text does not parse, 9999 is written back into the field.
                    long num = 9999;
                    try {
                         num =  Long.parseLong(editText.getText().toString().trim());
                        // The value goes down by one only while it is above the minimum set by
                        // setNums, so the minimum stays; values at or below it are left unchanged.
                        num =  num>minNum?num-1:num;

                    } catch (NumberFormatException e) {

                    }
                    editText.setText(String.valueOf(num));
                }
            }
        });


    }


    public interface CartNumDialogListener {
        void onCancel();
        void onConfirm(long num);
    }
}
