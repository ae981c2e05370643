/*
 * Stand-in for the Alipay payment SDK, which can't be had here: payV2 never pays. It answers
 * resultStatus "6001" (user cancelled) unless a test queued another answer with
 * setNextResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String TAG = "PayTask";

    private static Map<String, String> nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the main thread in the caller. Returns resultStatus / result / memo; without a
     * queued test answer this is always "6001", i.e. not paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Unlike the real SDK, no pay screen opens: the activity and showPayLoading are ignored.
        Map<String, String> queued = takeNextResultForTest();
        if (queued != null) {
            return queued;
        }
        Log.i(TAG, "payment is not available in this build; reporting cancelled");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** Test-only: the answer the next payV2 call gives (once). */
    static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResultForTest() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }
}
