/*
 * Registers accounts through RegisterActivity against the test server. fill starts a fresh screen
 * and types the name, phone, code and a fixed password. A test then asks for a code, reads it back
 * from the server by phone and the "regist" purpose, and submits. userInfo then logs in with that
 * phone and password to check what the server stored. Address filling is fed by locateAt and a
 * single shadowed geocoder result.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

public class RegisterTest extends JobTest {

    /**
     * An empty code leaves the code field for typing after the code is requested; the password is
     * the one userInfo logs in with later.
     */
    private static RegisterActivity fill(String tel, String code) {
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_phone_number, tel);
        type(a, R.id.et_code, code);
        type(a, R.id.et_password, "abc123");
        return a;
    }

    private static String text(RegisterActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fullTimeRecyclerRegistersWithLocatedAddressAndTag() throws Exception {
        String tel = "13200000001";
        // The geocoder returns only this address; the screen builds the area from locality and
        // sub-locality, and the street line from thoroughfare, sub-thoroughfare and feature name.
        locateAt(113.3245, 23.1291, "太古汇");
        Address address = new Address(Locale.CHINA);
        address.setLocality("广州市");
        address.setSubLocality("天河区");
        address.setThoroughfare("天河路");
        address.setSubThoroughfare("385号");
        address.setFeatureName("太古汇");
        shadowOf(AMapLocationClient.getGeocoder(app())).setFromLocation(Collections.singletonList(address));

        RegisterActivity a = fill(tel, "");
        // The full-time tab shows the section holding location and tags.
        click(a, R.id.ll_tab_full_time);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_full_time).getVisibility());
        click(a, R.id.tv_get_code);
        waitForToast("验证码已发送");
        type(a, R.id.et_code, server.lastCode(tel, "regist"));
        click(a, R.id.tv_location);
        // The fix and the geocoding finish off the main thread, so the area is waited for.
        waitFor(() -> text(a, R.id.et_area).equals("广州市天河区"));
        assertEquals("天河路385号太古汇", text(a, R.id.et_address));
        click(a, R.id.tv_tag_ba);
        click(a, R.id.tv_register);
        waitForToast("注册成功");
        assertTrue(a.isFinishing());

        JsonObject user = userInfo(tel, "abc123");
        // Full-time registration is stored as type 2, with address equal to area plus street line
        // and the tag chosen with tv_tag_ba.
        assertEquals(2, user.get("type").getAsInt());
        assertEquals("广州市天河区天河路385号太古汇", user.get("address").getAsString());
        assertEquals("保安", user.get("tag").getAsString());
    }

    @Test
    public void aFixArrivingAfterTheScreenIsLeftIsDropped() throws InterruptedException {
        locateAt(113.3245, 23.1291, "太古汇");
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        click(screen.get(), R.id.ll_tab_full_time);
        // The location request starts, then the screen is destroyed before the fix arrives.
        assertTrue(screen.get().findViewById(R.id.tv_location).performClick());
        screen.pause().stop().destroy();
        // The sleep lets the fix come in and idling runs what it posted; the test passes if
        // nothing throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ordinaryUserRegistersWithTheInviteCodeOfAMobLinkScene() throws Exception {
        server.createUser("13200000002", "123456");
        String pid = userInfo("13200000002", "123456").get("id").getAsString();
        // The listener MobLink holds in a static field is read and fed a register scene carrying
        // pid; it must route to RegisterActivity.
        RestoreSceneListener listener = ReflectionHelpers.getStaticField(MobLink.class, "restoreSceneListener");
        Scene scene = new Scene();
        scene.path = "user/register";
        scene.getParams().put("pid", pid);
        assertEquals(RegisterActivity.class, listener.willRestoreScene(scene));

        String tel = "13200000003";
        RegisterActivity a = fill(tel, "");
        click(a, R.id.tv_get_code);
        waitForToast("验证码已发送");
        type(a, R.id.et_code, server.lastCode(tel, "regist"));
        click(a, R.id.tv_register);
        waitForToast("注册成功");
        // Clears the stored invite code so later registrations carry no pid.
        QcApp.setCode("");

        JsonObject user = userInfo(tel, "abc123");
        // Without the full-time tab the type is 1, and pid is the one from the scene.
        assertEquals(1, user.get("type").getAsInt());
        assertEquals(pid, user.get("pid").getAsString());
    }

    @Test
    public void formChecksStopBeforeTheServer() {
        // Each check answers with its toast before any request is sent.
        RegisterActivity a = fill("13200000004", "123456");
        type(a, R.id.et_name, "");
        click(a, R.id.tv_register);
        waitForToast("请输入姓名");
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_code, "");
        click(a, R.id.tv_register);
        waitForToast("请输入验证码");
        type(a, R.id.et_code, "123456");
        // iv_check toggles the agreement box off, then back on further down.
        click(a, R.id.iv_check);
        click(a, R.id.tv_register);
        waitForToast("请先阅读并同意《绿源回收平台协议》");
        click(a, R.id.iv_check);
        click(a, R.id.ll_tab_full_time);
        // Adding a tag with nothing typed is refused.
        click(a, R.id.iv_add_tag);
        click(a, R.id.tv_register);
        waitForToast("请输入标签");
        // No locateAt runs in this test, so with the permission granted the location attempt
        // fails.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(a, R.id.tv_location);
        waitForToast("定位失败，点击重试");
    }

    @Test
    public void serverRefusesARegisteredPhoneAndAWrongCode() {
        // An already registered phone is refused when the code is requested, and a wrong code when
        // registering.
        server.createUser("13200000005", "123456");
        RegisterActivity a = fill("13200000005", "");
        click(a, R.id.tv_get_code);
        waitForToast("该手机号已注册");
        a = fill("13200000006", "000000");
        click(a, R.id.tv_register);
        waitForToast("验证码错误或已过期");
        assertFalse(a.isFinishing());
    }
}
