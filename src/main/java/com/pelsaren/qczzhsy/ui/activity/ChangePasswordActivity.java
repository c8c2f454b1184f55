/*
 * Lets the user change their password. The confirm tap checks the three fields locally, and only
 * when all checks pass does it ask the presenter to post the change. The presenter reports back
 * through postChangePasswordSuccess, which shows its message and closes the screen, or through
 * postChangePasswordFail, which shows the message and keeps the form for another try.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.network.contract.ChangePasswordContract;
import com.pelsaren.qczzhsy.network.presenter.ChangePasswordPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password1)
    EditText etNewPassword1;
    @BindView(R.id.et_new_password2)
    EditText etNewPassword2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("修改密码");
    }

    @Override
    public void initData() {
        // Created and attached in initData; the confirm handler calls it without a null check.
        mPresenter = new ChangePasswordPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void postChangePasswordSuccess(String info) {
        showToast(info);
        finish();
    }

    @Override
    public void postChangePasswordFail(String info) {
        showToast(info);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty old, empty new, empty repeat, then mismatch. For example, "abc" and "abd"
                // pass the first three checks and fail only the last.
                if (TextUtils.isEmpty(etOldPassword.getText().toString())) {
                    showToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPassword1.getText().toString())) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPassword2.getText().toString())) {
                    showToast("请再次输入新密码");
                    return;
                }
                if (!etNewPassword2.getText().toString().equals(etNewPassword1.getText().toString())) {
                    showToast("两次输入的新密码不一致，请重新输入");
                    return;
                }
                // Both new-password fields go to the presenter, although they are already known to
                // be equal.
                mPresenter.postChangePassword(etOldPassword.getText().toString(), etNewPassword1.getText().toString(), etNewPassword2.getText().toString());
                break;
        }
    }
}
