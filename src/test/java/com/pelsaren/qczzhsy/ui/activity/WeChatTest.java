package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The WeChat app is outside: the test installs a package in its place, signed as the SDK expects, reads the sign-in
 * request the SDK sends it, and answers as it does when the user refuses (the SDK's own channel back to WXEntryActivity).
 */
public class WeChatTest extends JobTest {

    @Before
    public void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    private static void signInRequestedThenRefused(Activity activity) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        resp.state = req.state;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app().getPackageName();
        answer.content = "weixin://sendresp?appid=" + QcApp.APP_ID;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(app(), answer));
        Intent reply = shadowOf(app()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get().isFinishing());
        waitForToast("微信授权失败");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedWeChatLoginClosesLogin() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.ll_we_chat_login);
        signInRequestedThenRefused(activity);
    }

    @Test
    public void refusedWeChatBindingClosesTheScreen() {
        BindingWeChatActivity activity = start(BindingWeChatActivity.class);
        click(activity, R.id.tv_binding);
        signInRequestedThenRefused(activity);
    }

    @Test
    public void boundWeChatSendsNoRequest() {
        BindingWeChatActivity activity = start(BindingWeChatActivity.class,
                new Intent(app(), BindingWeChatActivity.class).putExtra("is_band", true));
        click(activity, R.id.tv_binding);
        assertNull(nextStarted(activity));
    }
}
