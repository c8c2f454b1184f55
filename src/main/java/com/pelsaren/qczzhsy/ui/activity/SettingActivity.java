/*
 * Shows the settings screen: it sets the title and a version label, then routes taps on the back
 * bar, password, legal and log-out rows through one click handler that switches on the view id.
 * The version text is read from the package manager when the view is set up. The legal row reuses
 * WebViewActivity with a title and a numeric content id. Log-out overwrites the stored token
 * before closing.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.ui.BaseActivity;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.switch_msg)
    Switch switchMsg;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("设置");
        // Prefixes the version with V, so when the name cannot be read the label is just "V".
        tvVersion.setText("V"+getAppVersionName());

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_msg, R.id.ll_change_password, R.id.ll_law, R.id.tv_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_msg:
                break;
            case R.id.ll_change_password:
                gotoActivity(ChangePasswordActivity.class);
                break;
            case R.id.ll_law:
                Intent intent=new Intent(this, WebViewActivity.class);
                intent.putExtra("str_title","法律条款及隐私政策");
                // With no str_content extra, WebViewActivity passes this id to its presenter as
                // the string "25".
                intent.putExtra("int_id",25);
                startActivity(intent);
                break;
            case R.id.tv_log_out:
                // Log-out stores an empty string under key_str_token rather than removing the key,
                // and nothing else here is cleared.
                SPHelper.putString(this, "key_str_token", "");
                finish();
                break;
        }
    }

    public String getAppVersionName() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName collapses to "", and a lookup exception also leaves the
            // initial "", so callers always get a non-null string.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

}
