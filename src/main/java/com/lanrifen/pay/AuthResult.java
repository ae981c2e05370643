package com.lanrifen.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an authorisation call: resultStatus, memo, and in result a "&"-separated list
 * from which result_code is read.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * A null map, or an empty result, leaves resultCode null. A null map also leaves resultStatus
     * null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // If result_code appears more than once, the last one wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // Values may come wrapped in quotes; removeBrackets strips them.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    // E.g. "\"abc\"" becomes "abc". The length check keeps a lone quote as it is.
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
