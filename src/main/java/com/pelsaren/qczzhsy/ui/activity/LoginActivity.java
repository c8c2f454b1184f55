/*
 * Logs the user in by phone and password, by phone and SMS code, or through WeChat, and opens
 * MainActivity on success. Clicks call LoginPresenter, and its callbacks (getCodeSuccess,
 * loginSuccess and the failure methods) update the screen. WeChat login runs in stages. The click
 * sends an auth request through QcApp.api, and the code returns as a WxCodeEvent on EventBus.
 * getWeChatInfo then exchanges the code over HTTP on a worker thread for a token and a profile,
 * and calls the presenter's login on the UI thread. EventBus registration is made in initView and
 * undone in onDestroy, and a 60-second timer throttles code requests.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.event.WxCodeEvent;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.LoginData;
import com.pelsaren.qczzhsy.model.WxOpenIdInfo;
import com.pelsaren.qczzhsy.model.WxUserInfo;
import com.pelsaren.qczzhsy.network.contract.LoginContract;
import com.pelsaren.qczzhsy.network.presenter.LoginPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.UrlContstants;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone_number_of_code)
    EditText etPhoneNumberOfCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login_by_code)
    TextView tvLoginByCode;
    @BindView(R.id.tv_login_by_password)
    TextView tvLoginByPassword;
    @BindView(R.id.tv_tab_password_title)
    TextView tvTabPasswordTitle;
    @BindView(R.id.view_tab_password)
    View viewTabPassword;
    @BindView(R.id.tv_tab_code_title)
    TextView tvTabCodeTitle;
    @BindView(R.id.view_tab_code)
    View viewTabCode;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * Chooses which form panel choseTab shows. The tab clicks flip it, and it starts as the
     * password mode.
     */
    private boolean isLoginByPassword = true;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The weChat subscriber receives the code event only while this registration holds; it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_register, R.id.tv_login_by_password, R.id.tv_login_by_code, R.id.ll_tab_password, R.id.ll_tab_code, R.id.tv_get_code, R.id.tv_forget_password, R.id.ll_we_chat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_register:
                gotoActivity(RegisterActivity.class);
                break;
            case R.id.ll_tab_password:
                // The tabs are only redrawn when the mode actually changes.
                if (!isLoginByPassword) {
                    isLoginByPassword = true;
                    choseTab();
                }
                break;
            case R.id.ll_tab_code:
                if (isLoginByPassword) {
                    isLoginByPassword = false;
                    choseTab();
                }
                break;
            case R.id.tv_get_code:
                // Whitespace is trimmed for the emptiness check, but getCode is sent the untrimmed
                // text.
                if (TextUtils.isEmpty(etPhoneNumberOfCode.getText().toString().trim())) {
                    showToast("请先输入手机号码");
                    return;
                }
                // During the countdown the button shows seconds instead of the label containing
                // "验证码". A request is therefore sent only once the label is back, on top of the
                // button being disabled.
                if (tvGetCode.getText().toString().contains("验证码")) {
                    mPresenter.getCode(etPhoneNumberOfCode.getText().toString());
                }
                break;
            case R.id.tv_forget_password:
                //忘记密码
                gotoActivity(RetrievePasswordActivity.class);
                break;
            case R.id.tv_login_by_password:
                // These checks do not trim, so input of only spaces is sent as it is.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    showToast("请先输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast("请先输入密码");
                    return;
                }
                mPresenter.loginOfPsw(etPhoneNumber.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.tv_login_by_code:
                if (TextUtils.isEmpty(etPhoneNumberOfCode.getText().toString())) {
                    showToast("请先输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("请先输入验证码");
                    return;
                }
                mPresenter.loginOfSms(etPhoneNumberOfCode.getText().toString(), etCode.getText().toString());
                break;
            case R.id.ll_we_chat_login:
                //微信登陆
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for profile access, and state is a fixed string.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                QcApp.api.sendReq(req);
                // The loading indicator stays up during the WeChat round trip. The empty-code
                // branch of weChat and the network-failure branch of getWeChatInfo hide it.
                showLoading("");
                break;
            default:
                break;
        }
    }

    private void setCountDown() {
        // The button stays disabled until onFinish re-enables it.
        tvGetCode.setEnabled(false);
        // 60000 ms in total with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding instead of truncating keeps slightly early ticks on whole seconds. For
                // example, 58990 ms left gives 58.99, which rounds to 59, while integer division
                // would show 58.
                long second = Math.round(millisUntilFinished / 1000d);
                // Guards against the field having been cleared while the timer still runs.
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
        // Cancelling stops further onTick and onFinish calls after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void choseTab() {
        if (isLoginByPassword) {
            llPassword.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);

            // The active tab gets a green bold title and a visible underline view. The inactive
            // one gets a grey normal title and a hidden underline.
            tvTabPasswordTitle.setTextColor(Color.parseColor("#FF10C788"));
            tvTabPasswordTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewTabPassword.setVisibility(View.VISIBLE);

            tvTabCodeTitle.setTextColor(Color.parseColor("#666666"));
            tvTabCodeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewTabCode.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);

            tvTabPasswordTitle.setTextColor(Color.parseColor("#666666"));
            tvTabPasswordTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewTabPassword.setVisibility(View.GONE);

            tvTabCodeTitle.setTextColor(Color.parseColor("#FF10C788"));
            tvTabCodeTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewTabCode.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getCodeSuccess(String info) {
        // The countdown starts only after the presenter reports success, so a failed request
        // leaves the button usable.
        setCountDown();
        showToast(info);
    }

    @Override
    public void getCodeFail(String info) {
        showToast(info);
    }

    @Override
    public void loginSuccess(BaseData<LoginData> baseData) {
        showToast(baseData.getInfo());
        // The token is stored only when data exists and the token is non-empty. MainActivity opens
        // and this screen closes either way.
        if (baseData.getData() != null && !TextUtils.isEmpty(baseData.getData().getToken())) {
            SPHelper.putString(this, "key_str_token", baseData.getData().getToken());
        }
        gotoActivity(MainActivity.class);
        finish();
    }

    @Override
    public void loginFail(String info) {
        showToast(info);
    }

    @Override
    public void onError(String info) {

    }

    //用code获取token和openId，再获取微信用户信息并登录
    private void getWeChatInfo(String code) {
        // The authorization code is the only dynamic part of the token-exchange URL.
        final String tokenAndOpenIdUrl = UrlContstants.WX_API_URL + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        // Both requests block, so they run on a plain new thread; results go back to the UI
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(tokenAndOpenIdUrl)
                            .build();
                    Response response = client.newCall(request).execute();
                    String responseData = response.body().string();
                    // The access_token and openid from this response build the second request,
                    // which fetches the user profile.
                    WxOpenIdInfo wxOpenIdInfo = new Gson().fromJson(responseData, WxOpenIdInfo.class);
                    final String wxUserInfoUrl = UrlContstants.WX_API_URL + "sns/userinfo?access_token="
                            + wxOpenIdInfo.getAccess_token() + "&openid=" + wxOpenIdInfo.getOpenid();
                    Request requestWxUserInfo = new Request.Builder().url(wxUserInfoUrl).build();
                    Response wxUserInfoResponse = client.newCall(requestWxUserInfo).execute();
                    String wxUserInfoResponseData = wxUserInfoResponse.body().string();
                    final WxUserInfo wxUserInfo = new Gson().fromJson(wxUserInfoResponseData, WxUserInfo.class);
                    LoginActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Log.e("TG", "run: wechat login");
                            // 登录请求
                            mPresenter.loginOfWeChat(wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl());

                        }
                    });
                } catch (IOException e) {
                    // A network failure hides the loading indicator and shows a toast, both on the
                    // UI thread.
                    e.printStackTrace();
                    Log.e("OkHttpActivity", e.toString());
                    LoginActivity.this.runOnUiThread(() -> {
                        hideLoading();
                        showToast("网络请求失败");
                    });
                }
            }
        }).start();
    }

    /**
     * 微信登陆返回
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)//获取微信登陆回调消息
    public void weChat(WxCodeEvent wxCodeEvent) {

        // ThreadMode.MAIN delivers this event on the main thread, so UI calls run directly. An
        // empty code means no authorization came back, so loading is hidden and the screen closes.
        if (TextUtils.isEmpty(wxCodeEvent.getCode())) {
            showToast("微信授权失败");
            hideLoading();
            finish();
            return;
        }
        getWeChatInfo(wxCodeEvent.getCode());
    }


}
