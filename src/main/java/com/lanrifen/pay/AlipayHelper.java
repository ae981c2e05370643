/*
 * Runs an Alipay payment off the main thread and reports its outcome to a listener. pay starts a
 * new thread that blocks in PayTask.payV2, then posts the result map as message 1 to a Handler.
 * The Handler wraps the map in PayResult and passes its status and memo to the listener on the
 * Handler's thread.
 */
package com.lanrifen.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {

    private Activity activity;
    private PayResultListener listener;

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public static interface PayResultListener {
        void onResult(String status, String msg);
    }

    public void pay(String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        String memo =payResult.getMemo();
                        // The listener is read when the result arrives, so one set after pay still
                        // receives it; with none set, the result is dropped.
                        if(listener != null){
                            listener.onResult(resultStatus, memo);
                        }

                    break;
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，否则授权失败
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
