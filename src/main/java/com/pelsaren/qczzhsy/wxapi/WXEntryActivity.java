/*
 * Activity that the WeChat SDK opens with its result; handleIntent on the shared QcApp.api object
 * routes the intent to onReq or onResp. Every path ends in finish. Every response, failed or not,
 * posts exactly one WxCodeEvent, so subscribers always hear back after a sign-in attempt.
 */
package com.pelsaren.qczzhsy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.event.WxCodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Called back by the WeChat app after a sign-in request; hands the code on as WxCodeEvent and
 * closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK does not handle closes the screen at once.
        if (!QcApp.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        if (!QcApp.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // An empty code tells subscribers that the sign-in failed or was cancelled, or that the
        // response was not a sign-in.
        String code = "";
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) resp).code;
        }
        EventBus.getDefault().post(new WxCodeEvent(code));
        finish();
    }
}
