/*
 * Resets a forgotten password in two server steps driven by the presenter. Tapping get-code sends
 * the phone number, and only when the server reports success does getCodeSuccess start a 60-second
 * countdown that disables the button and shows the remaining seconds. Confirm checks that every
 * field is filled and that both passwords match before sending the phone, code and new password; a
 * successful reset closes the screen. The countdown lives in a field so onDestroy can cancel it.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.contract.RetrievePasswordContract;
import com.pelsaren.qczzhsy.network.presenter.RetrievePasswordPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

/**
 * Forgotten password: phone, SMS code and the new password twice.
 */
public class RetrievePasswordActivity extends BaseMvpActivity<RetrievePasswordPresenter> implements RetrievePasswordContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    /**
     * Null until the first code is sent, and replaced by each new countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("找回密码");
    }

    @Override
    public void initData() {
        mPresenter = new RetrievePasswordPresenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The trimmed text is checked, so a field of only spaces is rejected; the text
                // passed to getCode is the raw field.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                    showToast("请先输入手机号码");
                    return;
                }
                // onFinish restores a label containing 验证码, while a running countdown shows only
                // seconds such as 42 s, so this blocks a second request during the countdown.
                if (tvGetCode.getText().toString().contains("验证码")) {
                    mPresenter.getCode(etPhoneNumber.getText().toString());
                }
                break;
            case R.id.tv_confirm:
                // Each field is checked in screen order, and the first empty one stops the submit
                // with its own toast; these checks are not trimmed.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    showToast("请先输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("请先输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etPasswordAgain.getText().toString())) {
                    showToast("请再次输入新密码");
                    return;
                }
                // Compared as exact strings, so a trailing space in one field makes them differ.
                if (!etPasswordAgain.getText().toString().equals(etPassword.getText().toString())) {
                    showToast("两次输入的新密码不一致，请重新输入");
                    return;
                }
                // The presenter hands its arguments on in this order to forget_pwd (tel, code, pwd).
                mPresenter.retrievePassword(etPhoneNumber.getText().toString(), etCode.getText().toString(), etPassword.getText().toString());
                break;
        }
    }

    private void setCountDown() {
        // Disabled for the whole 60 s; only onFinish enables it again.
        tvGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding instead of integer division: 59998 ms left shows 60 s, not 59 s.
                long second = Math.round(millisUntilFinished / 1000d);
                // Guards against the view field having been cleared while the timer still runs.
                if (tvGetCode != null) {
                    tvGetCode.setText(second + " s");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetCode != null) {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no tick touches the screen after it is torn down;
        // nulling drops the last reference to the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void getCodeSuccess(String msg) {
        // The countdown starts only after the server accepted the request, so a failure leaves the
        // button usable at once.
        setCountDown();
        showToast(msg);
    }

    @Override
    public void getCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void retrievePasswordSuccess(BaseData data) {
        showToast(data.getInfo());
        finish();
    }

    @Override
    public void retrievePasswordFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {

    }
}
