/*
 * Receives the intents WeChat sends back after a payment and hands them to App.wxApi, which calls
 * onReq or onResp on this activity. Every path ends in finish(), so the activity closes after a
 * callback whatever its type or result.
 */
package com.lanrifen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lanrifen.app.App;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.PayResultEvent;

/**
 * WeChat's callback screen for a payment started by WxPayTask. It posts a PayResultEvent, true
 * only when WeChat reports success, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when WeChat reopens this
        // activity while it still exists.
        setIntent(intent);
        App.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, so PayResultEvent listeners hear only about payments.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getDefault().post(new PayResultEvent(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
