package com.lanrifen.pay;

import android.app.Activity;
import android.widget.Toast;

import com.lanrifen.app.App;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens WeChat pay with the parameters the server prepared. The outcome comes back later through
 * WeChat's pay callback, not from here.
 */
public class WxPayTask {

    private final Activity activity;

    public WxPayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param callPayInfo JSON with appid, partnerid, prepayid, package, noncestr, timestamp, sign
     */
    public void pay(String callPayInfo) {
        // Checked first, so no request is sent when WeChat is absent.
        if (!App.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Invalid JSON or a missing key throws JSONException, and no request is sent.
            // getString also accepts numbers, e.g. a numeric timestamp.
            JSONObject json = new JSONObject(callPayInfo);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            App.wxApi.sendReq(req);
        } catch (JSONException e) {
            Toast.makeText(activity, "支付参数错误", Toast.LENGTH_SHORT).show();
        }
    }
}
