/*
 * Runs the login screen against users created on the server, by password and by SMS code, and
 * checks its input rules. A successful login must store a non-empty token, start MainActivity and
 * finish the login screen; a failed one shows the server's message, keeps the token empty and
 * starts nothing.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;

import org.junit.Test;

import java.time.Duration;

public class LoginTest extends JobTest {

    /**
     * Fills phone and password and taps password login, leaving the outcome for the caller to
     * check.
     */
    private static LoginActivity passwordLogin(String tel, String pwd) {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.et_phone_number, tel);
        type(activity, R.id.et_password, pwd);
        click(activity, R.id.tv_login_by_password);
        return activity;
    }

    /**
     * The toast is awaited first, because the token, the started activity and finishing only hold
     * once the server has answered.
     */
    private static void loggedInToMain(LoginActivity activity) {
        waitForToast("登录成功");
        assertFalse(SPHelper.getToken(activity).isEmpty());
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensMain() {
        server.createUser("13100000011", "pass11");
        loggedInToMain(passwordLogin("13100000011", "pass11"));
    }

    @Test
    public void wrongPasswordShowsTheServersInfo() {
        server.createUser("13100000012", "pass12");
        LoginActivity activity = passwordLogin("13100000012", "wrong");
        waitForToast("手机号或密码错误");
        assertTrue(SPHelper.getToken(activity).isEmpty());
        // null means the screen started no activity at all.
        assertNull(nextStarted(activity));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity activity = start(LoginActivity.class);
        // Each empty field gets its own toast, and the phone is checked before the password.
        click(activity, R.id.tv_login_by_password);
        waitForToast("请先输入手机号码");
        type(activity, R.id.et_phone_number, "13100000013");
        click(activity, R.id.tv_login_by_password);
        waitForToast("请先输入密码");
        // The code tab has its own phone field, so the number typed on the password tab does not
        // count and the same phone toast comes again.
        click(activity, R.id.ll_tab_code);
        click(activity, R.id.tv_get_code);
        waitForToast("请先输入手机号码");
        type(activity, R.id.et_phone_number_of_code, "13100000013");
        click(activity, R.id.tv_login_by_code);
        waitForToast("请先输入验证码");
        // No screen opened through all the refusals.
        assertNull(nextStarted(activity));
    }

    @Test
    public void smsCodeCountsDownAndLogsIn() {
        server.createUser("13100000014", "pass14");
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.ll_tab_code);
        type(activity, R.id.et_phone_number_of_code, "13100000014");
        click(activity, R.id.tv_get_code);
        waitForToast("验证码已发送");
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        // The countdown starts at 60 s with the button disabled, so no second code can be asked
        // for meanwhile.
        assertEquals("60 s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Advancing the main looper's clock by 61 s runs the whole countdown without waiting in
        // real time; afterwards the label is restored and the button enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        // The code the server last issued for this number with purpose login.
        type(activity, R.id.et_code, server.lastCode("13100000014", "login"));
        click(activity, R.id.tv_login_by_code);
        loggedInToMain(activity);
    }

    @Test
    public void wrongSmsCodeShowsTheServersInfo() {
        server.createUser("13100000015", "pass15");
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.ll_tab_code);
        type(activity, R.id.et_phone_number_of_code, "13100000015");
        // No code was requested, so the typed code is refused by the server.
        type(activity, R.id.et_code, "000000");
        click(activity, R.id.tv_login_by_code);
        waitForToast("验证码错误或已过期");
        assertNull(nextStarted(activity));
    }
}
