/*
 * Resets a password through the forget flow: the login screen's link, a code requested for the
 * "forget" purpose and read back from the server, and the new password typed twice. userInfo then
 * proves the change: it returns data for the new password and null for the old one.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;

public class RetrievePasswordTest extends JobTest {

    @Test
    public void aCodeSetsANewPasswordThatLogsIn() throws Exception {
        String tel = "13200000011";
        server.createUser(tel, "123456");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        // assertStarted returns the intent the link started, so the screen gets the same extras.
        RetrievePasswordActivity a = start(RetrievePasswordActivity.class, assertStarted(login, RetrievePasswordActivity.class));
        type(a, R.id.et_phone_number, tel);
        click(a, R.id.tv_get_code);
        waitForToast("验证码已发送");
        type(a, R.id.et_code, server.lastCode(tel, "forget"));
        type(a, R.id.et_password, "newpass1");
        type(a, R.id.et_password_again, "newpass1");
        click(a, R.id.tv_confirm);
        waitForToast("密码已重置，请重新登录");
        assertTrue(a.isFinishing());
        assertNotNull(userInfo(tel, "newpass1"));
        assertNull(userInfo(tel, "123456"));
    }

    @Test
    public void refusesAnUnknownPhoneAWrongCodeAndUnequalPasswords() throws Exception {
        String tel = "13200000012";
        server.createUser(tel, "123456");
        RetrievePasswordActivity a = start(RetrievePasswordActivity.class);
        // Checks run in order: phone first, then whether the server knows the phone, equal
        // passwords, and last the code.
        click(a, R.id.tv_confirm);
        waitForToast("请先输入手机号码");
        type(a, R.id.et_phone_number, "13200000013");
        click(a, R.id.tv_get_code);
        waitForToast("该手机号未注册");
        type(a, R.id.et_phone_number, tel);
        type(a, R.id.et_code, "000000");
        type(a, R.id.et_password, "newpass1");
        type(a, R.id.et_password_again, "newpass2");
        click(a, R.id.tv_confirm);
        waitForToast("两次输入的新密码不一致，请重新输入");
        type(a, R.id.et_password_again, "newpass1");
        click(a, R.id.tv_confirm);
        // A wrong code is refused by the server; the old password still logs in.
        waitForToast("验证码错误或已过期");
        assertFalse(a.isFinishing());
        assertNotNull(userInfo(tel, "123456"));
    }
}
