/*
 * Tests WeChat login and binding by playing the WeChat side. Before each test a package with the
 * SDK's signature is installed and EventBus is reset. answerSignIn reads the request the app
 * started, builds a SendAuth response and sends it back through MMessageActV2, then runs the
 * WXEntryActivity that receives it. Any screen created earlier and still registered would take the
 * code, so the bus is reset again before each new screen.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.UserInfoData;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The WeChat app is outside: the test installs a package in its place, signed as the SDK expects, reads the sign-in
 * request the SDK sends it, and answers as it does (the SDK's own channel back to WXEntryActivity): with a code that
 * WeChat's sign-in service (the stand-in server's sns/) issued for a WeChat person, or refused.
 */
public class WeChatTest extends JobTest {

    @Before
    public void installWeChat() throws Exception {
        // The SDK's expected signature is read by reflection so the installed package passes the
        // SDK's check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        onlyScreensFromHereOnHearWeChat();
    }

    /**
     * Earlier tests' screens are finished but never destroyed, so they are still registered for WxCodeEvent and
     * would spend the code; a new default EventBus leaves them out, as a device that destroyed them would.
     */
    private static void onlyScreensFromHereOnHearWeChat() throws ReflectiveOperationException {
        // EventBus.getDefault builds a new bus when this field is null.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Answers the sign-in request just sent: with code when it is not null, else refused. */
    private static void answerSignIn(String code) {
        // The request must go to the WeChat package and ask for snsapi_userinfo.
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        // A null code answers with ERR_AUTH_DENIED; state is copied from the request.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        // The reply carries the app id in its content and must be addressed to this app; send must
        // return true.
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app().getPackageName();
        answer.content = "weixin://sendresp?appid=" + QcApp.APP_ID;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(app(), answer));
        Intent reply = shadowOf(app()).getNextStartedActivity();
        // WXEntryActivity is built from the reply and must finish at once after passing the
        // response on.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get().isFinishing());
    }

    private static void signInRequestedThenRefused(Activity activity) {
        answerSignIn(null);
        // A refusal shows a toast and closes the screen that asked.
        waitForToast("微信授权失败");
        assertTrue(activity.isFinishing());
    }

    /** Logs in with WeChat as the person the code was issued for; who the server then says is logged in. */
    private static UserInfoData weChatLogin(String code) throws ReflectiveOperationException {
        // Resets the bus so earlier screens in the same test do not take this code.
        onlyScreensFromHereOnHearWeChat();
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.ll_we_chat_login);
        answerSignIn(code);
        waitFor(() -> activity.isFinishing());
        assertStarted(activity, MainActivity.class);
        // getUserInfo uses the token the login stored.
        return NetworkApi.getInstance().getApi().getUserInfo().blockingFirst().getData();
    }

    @Test
    public void weChatLoginOpensMainAsThatPerson() throws ReflectiveOperationException {
        UserInfoData user = weChatLogin(server.weChatCode("微信用户小绿", 2, server.baseUrl() + "img/wx-green.png"));
        assertEquals("微信用户小绿", user.getNickname());
        assertEquals(server.baseUrl() + "img/wx-green.png", user.getHeadimgurl());
    }

    @Test
    public void boundWeChatLogsInToTheSameAccount() throws ReflectiveOperationException {
        loggedIn("13600000041");
        BindingWeChatActivity activity = start(BindingWeChatActivity.class);
        click(activity, R.id.tv_binding);
        // Binds this WeChat person to the logged-in phone account.
        answerSignIn(server.weChatCode("微信用户青山", 1, server.baseUrl() + "img/wx-hill.png"));
        waitForToast("绑定成功");
        assertTrue(activity.isFinishing());
        // A fresh code for the same person logs into the phone account, not a new one.
        UserInfoData user = weChatLogin(server.weChatCode("微信用户青山", 1, server.baseUrl() + "img/wx-hill.png"));
        assertEquals("13600000041", user.getTel());
        assertEquals("微信用户青山", user.getNickname());
    }

    /** The line to WeChat's sign-in service drops on the way: the wait ends with a message, the screen stays. */
    private static void lineLostOnTheWay(Activity activity) {
        // The server drops the token exchange; the generic network toast appears once the dialog
        // closes, and the screen stays open.
        server.dropNext("sns/oauth2/access_token");
        answerSignIn(server.weChatCode("微信用户断线", 1, ""));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLineLostToWeChatEndsTheWaitOfLoginAndBinding() throws ReflectiveOperationException {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_we_chat_login);
        lineLostOnTheWay(login);
        // The login screen is still registered and would take the binding's code.
        onlyScreensFromHereOnHearWeChat();
        BindingWeChatActivity binding = start(BindingWeChatActivity.class);
        click(binding, R.id.tv_binding);
        lineLostOnTheWay(binding);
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
        // With is_band true, the click starts nothing.
        BindingWeChatActivity activity = start(BindingWeChatActivity.class,
                new Intent(app(), BindingWeChatActivity.class).putExtra("is_band", true));
        click(activity, R.id.tv_binding);
        assertNull(nextStarted(activity));
    }
}
