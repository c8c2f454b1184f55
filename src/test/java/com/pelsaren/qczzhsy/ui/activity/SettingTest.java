/*
 * Covers SettingActivity and ChangePasswordActivity. changePassword logs a phone in, opens the
 * change screen from settings with the intent settings started, and fill types the three fields
 * and submits. Results are checked by logging in with userInfo.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;

import org.junit.Test;

public class SettingTest extends JobTest {

    /**
     * The intent settings started is passed on so the screen gets its extras.
     */
    private static ChangePasswordActivity changePassword(String tel) {
        loggedIn(tel);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_change_password);
        return start(ChangePasswordActivity.class, assertStarted(setting, ChangePasswordActivity.class));
    }

    private static void fill(ChangePasswordActivity a, String old, String pwd, String again) {
        type(a, R.id.et_old_password, old);
        type(a, R.id.et_new_password1, pwd);
        type(a, R.id.et_new_password2, again);
        click(a, R.id.tv_confirm);
    }

    @Test
    public void changesThePasswordFromSettings() throws Exception {
        ChangePasswordActivity a = changePassword("13200000021");
        fill(a, "123456", "654321", "654321");
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        // The new password now logs in.
        assertNotNull(userInfo("13200000021", "654321"));
    }

    @Test
    public void refusesAnEmptyFieldUnequalPasswordsAndAWrongOldOne() throws Exception {
        ChangePasswordActivity a = changePassword("13200000022");
        // Checks in order: empty old password, unequal new passwords, then a wrong old password
        // refused by the server.
        fill(a, "", "654321", "654321");
        waitForToast("请输入旧密码");
        fill(a, "123456", "654321", "654320");
        waitForToast("两次输入的新密码不一致，请重新输入");
        fill(a, "111111", "654321", "654321");
        waitForToast("旧密码错误");
        assertFalse(a.isFinishing());
        // After all refusals the first password still logs in.
        assertNotNull(userInfo("13200000022", "123456"));
    }

    @Test
    public void showsTheVersionOpensAgreement25AndLogsOut() {
        loggedIn("13200000023");
        SettingActivity a = start(SettingActivity.class);
        assertEquals("V1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        click(a, R.id.ll_law);
        // The agreement item opens WebViewActivity with int_id 25.
        assertEquals(25, assertStarted(a, WebViewActivity.class).getIntExtra("int_id", 0));
        click(a, R.id.tv_log_out);
        // Logging out empties the saved token and closes settings.
        assertEquals("", SPHelper.getToken(app()));
        assertTrue(a.isFinishing());
    }
}
