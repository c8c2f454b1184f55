/*
 * Drives a registration form with two modes, ordinary and full-time, chosen by tab. onViewClicked
 * updates the mode flag, the tag choice and the agreement flag. postRegister checks the fields in
 * order and passes them to the presenter, which reports back through getCodeSuccess, getCodeFail,
 * registerSuccess and registerFail. A successful code request starts a 60-second countdown on the
 * code button, and the countdown also blocks repeat requests. The location button asks for
 * permission and then runs a single AMap fix, whose city, district and street fill the area and
 * address fields.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.network.contract.RegisterContract;
import com.pelsaren.qczzhsy.network.presenter.RegisterPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View, AMapLocationListener {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tv_tab_ordinary)
    TextView tvTabOrdinary;
    @BindView(R.id.view_tab_ordinary)
    View viewTabOrdinary;
    @BindView(R.id.tv_tab_full_time)
    TextView tvTabFullTime;
    @BindView(R.id.view_full_time)
    View viewFullTime;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.ll_full_time)
    LinearLayout llFullTime;
    @BindView(R.id.tv_tag_bjy)
    TextView tvTagBjy;
    @BindView(R.id.tv_tag_ba)
    TextView tvTagBa;
    @BindView(R.id.tv_tag_boss)
    TextView tvTagBoss;
    @BindView(R.id.et_tag)
    TextView etTag;
    @BindView(R.id.ll_tag_list)
    LinearLayout llTagList;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * False by default, so the form starts in ordinary mode; choseTab reads it to redraw the tabs.
     */
    private boolean isFullTime;
    /**
     * Starts true, so the agreement counts as accepted until the check icon is tapped.
     */
    private boolean isChecked = true;
    /**
     * Stays null until a preset tag is tapped or custom text is copied in by postRegister;
     * full-time registration sends it.
     */
    private String tagStr;
    private CountDownTimer countDownTimer;
    private AMapLocationClient mLocationClient;
    /**
     * Ties the permission request to its answer in onRequestPermissionsResult.
     */
    private final int REQUEST_LOCATION = 112;//定位返回码

    @Override
    public void initView() {
        tvActionBarTitle.setText("注册");
        tvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData() {
        // The click handlers call mPresenter, so it must be created and attached before any
        // request is made.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void getCodeSuccess(String msg) {
        // The countdown starts only after the server accepts the request, so a failed request
        // leaves the button usable at once.
        setCountDown();
        showToast(msg);
    }

    @Override
    public void getCodeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void registerSuccess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void registerFail(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_tab_ordinary, R.id.ll_tab_full_time, R.id.tv_register, R.id.tv_get_code, R.id.iv_check, R.id.tv_tag_bjy, R.id.tv_tag_ba, R.id.tv_tag_boss, R.id.iv_add_tag, R.id.tv_agreement, R.id.tv_location, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
            // Both the back arrow and the login link just close this screen.
            case R.id.tv_login:
                finish();
                break;
            case R.id.ll_tab_ordinary:
                // Each tab only redraws when the mode actually changes; tapping the tab already
                // selected does nothing.
                if (isFullTime) {
                    isFullTime = false;
                    choseTab();
                }
                break;
            case R.id.ll_tab_full_time:
                if (!isFullTime) {
                    isFullTime = true;
                    choseTab();
                }
                break;
            case R.id.tv_register:
                postRegister();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                    showToast("请先输入手机号码");
                    return;
                }
                // During the countdown the label reads like "42 s", so this check ignores taps
                // until onFinish restores the label.
                if (tvGetCode.getText().toString().contains("验证码")) {
                    mPresenter.getCode(etPhoneNumber.getText().toString());
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("str_title", "绿源回收平台协议");
                intent.putExtra("int_id", 27);
                startActivity(intent);
                break;
            // Each of the three tag buttons stores its own text in tagStr, turns itself green with
            // white text and turns the other two gray.
            case R.id.tv_tag_bjy:
                tagStr = "保洁员";
                tvTagBjy.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvTagBjy.setBackgroundResource(R.drawable.shape_bg_green_btn_cor_15);
                tvTagBa.setTextColor(Color.parseColor("#FF999999"));
                tvTagBa.setBackgroundResource(R.drawable.shape_bg_gray_cor_15);
                tvTagBoss.setTextColor(Color.parseColor("#FF999999"));
                tvTagBoss.setBackgroundResource(R.drawable.shape_bg_gray_cor_15);
                break;
            case R.id.tv_tag_ba:
                tagStr = "保安";
                tvTagBjy.setTextColor(Color.parseColor("#FF999999"));
                tvTagBjy.setBackgroundResource(R.drawable.shape_bg_gray_cor_15);
                tvTagBa.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvTagBa.setBackgroundResource(R.drawable.shape_bg_green_btn_cor_15);
                tvTagBoss.setTextColor(Color.parseColor("#FF999999"));
                tvTagBoss.setBackgroundResource(R.drawable.shape_bg_gray_cor_15);
                break;
            case R.id.tv_tag_boss:
                tagStr = "老板";
                tvTagBjy.setTextColor(Color.parseColor("#FF999999"));
                tvTagBjy.setBackgroundResource(R.drawable.shape_bg_gray_cor_15);
                tvTagBa.setTextColor(Color.parseColor("#FF999999"));
                tvTagBa.setBackgroundResource(R.drawable.shape_bg_gray_cor_15);
                tvTagBoss.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvTagBoss.setBackgroundResource(R.drawable.shape_bg_green_btn_cor_15);
                break;
            case R.id.iv_check:
                if (isChecked) {
                    ivCheck.setImageResource(R.drawable.ic_check_no);
                } else {
                    ivCheck.setImageResource(R.drawable.ic_check_yes_green);
                }
                // Flipped after the icon change, so the icon always shows the state that
                // postRegister will read.
                isChecked=!isChecked;
                break;
            case R.id.iv_add_tag:
                // Switches between the preset tag list and the free-text tag field; postRegister
                // reads this visibility to decide where the tag comes from.
                if (llTagList.getVisibility() == View.VISIBLE) {
                    llTagList.setVisibility(View.GONE);
                    etTag.setVisibility(View.VISIBLE);
                } else {
                    llTagList.setVisibility(View.VISIBLE);
                    etTag.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_location:
                checkLocationPermission();
                break;
        }
    }

    private void postRegister() {
        // The checks run in order, and the first one that fails shows its toast and stops; the
        // agreement is checked after all four fields.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            showToast("请输入密码");
            return;
        }
        if (!isChecked) {
            showToast("请先阅读并同意《绿源回收平台协议》");
            return;
        }
        // This runs on both tabs, so an empty custom tag also blocks ordinary registration. With
        // the preset list shown, full-time registration needs a tapped tag.
        if (llTagList.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(etTag.getText().toString())) {
                showToast("请输入标签");
                return;
            } else {
                // Custom text replaces any preset tag tapped earlier.
                tagStr = etTag.getText().toString();
            }
        } else if (isFullTime && tagStr == null) {
            showToast("请选择标签");
            return;
        }
        if (isFullTime) {
            mPresenter.registerOfFullTime(etPhoneNumber.getText().toString(),
                    etName.getText().toString(),
                    etPassword.getText().toString(),
                    etCode.getText().toString(),
                    etArea.getText().toString() + etAddress.getText().toString(),
                    tagStr);
        } else {
            // Ordinary registration sends only phone, name, password and code; the tag, area and
            // address are not used.
            mPresenter.registerOfOrdinary(etPhoneNumber.getText().toString(),
                    etName.getText().toString(),
                    etPassword.getText().toString(),
                    etCode.getText().toString());
        }
    }

    /**
     * 设置倒计时
     */
    private void setCountDown() {
        // Disabled so taps are ignored while counting; onFinish enables it again.
        tvGetCode.setEnabled(false);
        // Counts down 60 seconds and ticks each second.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Tick times fall a little short of whole seconds, so rounding turns e.g. 58996 ms
                // into "59 s" rather than 58.
                long second = Math.round((double) millisUntilFinished / 1000);
                // Skips the update if the field has been cleared.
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
        if (countDownTimer != null) {
            // Cancelled so no tick or finish callback reaches the views after the screen is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mLocationClient != null) {
            // Releases the location client if a location was ever requested.
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void choseTab() {
        // The selected tab gets green bold text and a visible underline view, the other gets gray
        // normal text with no underline, and the full-time section is shown only in full-time
        // mode.
        if (isFullTime) {
            llFullTime.setVisibility(View.VISIBLE);
            tvTabFullTime.setTextColor(Color.parseColor("#FF10C788"));
            tvTabFullTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewFullTime.setVisibility(View.VISIBLE);

            tvTabOrdinary.setTextColor(Color.parseColor("#666666"));
            tvTabOrdinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewTabOrdinary.setVisibility(View.GONE);
        } else {
            llFullTime.setVisibility(View.GONE);
            tvTabFullTime.setTextColor(Color.parseColor("#666666"));
            tvTabFullTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewFullTime.setVisibility(View.GONE);

            tvTabOrdinary.setTextColor(Color.parseColor("#FF10C788"));
            tvTabOrdinary.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewTabOrdinary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查定位权限
     */
    public void checkLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Only coarse location is checked, but both permissions are requested together; once
        // coarse is granted, the fix starts at once.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_LOCATION);
        } else {
            //初始化定位
            initLocation();
        }
    }

    /**
     * 返回结果
     *
     * @param requestCode  请求码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // Only the first result is read, which is coarse location because it comes first in
            // the requested array; an empty result, as when the request is interrupted, counts as
            // refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                showToast("无权限无法定位");
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // A new client is created on every tap, and the one before it is released. It is set to
        // deliver a single high-accuracy fix.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();//初始化定位参数
        mLocationClient.setLocationListener(this); //设置定位回调监听
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setOnceLocation(true); //设置定位一次  如果设置其他的则为间隔时间定位
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @Override
    public void onError(String msg) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a usable fix; the area becomes city plus district and the
        // address becomes street, number and place name, all joined with nothing between them.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                etArea.setText(amapLocation.getCity() + amapLocation.getDistrict());
                etAddress.setText(amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getPoiName());
            } else {
                // The fields keep their earlier text, and tapping the location button again starts
                // a new fix.
                showToast("定位失败，点击重试");
            }
        }
    }
}
