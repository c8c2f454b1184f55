/*
 * Links the signed-in account to WeChat. A tap sends a SendAuth request through QcApp.api, and the
 * authorization code comes back as a WxCodeEvent on the EventBus. onWxCode hands the code to
 * getWeChatInfo. That method, on a background thread, trades the code for an access token and
 * openid, fetches the user profile, then passes the profile fields to the presenter's
 * bindingWeChat on the UI thread. The presenter answers through bindingWeChatSuccess or
 * bindingWeChatFail. The loading view shown on the tap stays up until one of these outcomes, or a
 * network or authorization failure, hides it.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.event.WxCodeEvent;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.WxOpenIdInfo;
import com.pelsaren.qczzhsy.model.WxUserInfo;
import com.pelsaren.qczzhsy.network.contract.BindingWeChatContract;
import com.pelsaren.qczzhsy.network.presenter.BindingWeChatPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.UrlContstants;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingWeChatActivity extends BaseMvpActivity<BindingWeChatPresenter> implements BindingWeChatContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.rl_action_bar_back)
    RelativeLayout rlActionBarBack;
    @BindView(R.id.tv_binding)
    TextView tvBinding;

    /**
     * Read from the "is_band" intent extra in initView; when true the button shows the bound state
     * and taps start no authorization.
     */
    public boolean is_band;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_we_chat;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy, so onWxCode only receives codes while this activity
        // exists.
        EventBus.getDefault().register(this);
        tvActionBarTitle.setText("绑定微信");
        is_band = getIntent().getBooleanExtra("is_band", false);
        if (is_band) {
            tvBinding.setText("已绑定微信");
            tvBinding.setBackgroundResource(R.drawable.shape_bg_gray_cor_26);
        } else {
            tvBinding.setText("立即绑定");
            tvBinding.setBackgroundResource(R.drawable.shape_bg_green_btn_cor_26);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // mPresenter is set here and used later by getWeChatInfo to submit the profile.
        mPresenter = new BindingWeChatPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onError(String message) {
    }

    private void checkPermission() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限未授予，发起请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        }
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_binding:
                if (!is_band) {
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for profile access, which the sns/userinfo
                    // call in getWeChatInfo needs; the code comes back later as a WxCodeEvent.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    QcApp.api.sendReq(req);
                    // The loading view stays up until onWxCode, a network error or a presenter
                    // callback hides it.
                    showLoading("");
                }
                break;
        }
    }

    /**
     * 获取应用的包名
     */
    private String getAppInfo() {
        try {
            String pkName = getPackageName();
            Log.e("TG", "getAppInfo: " + pkName);
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = getPackageManager().getPackageInfo(pkName, 0).versionCode;
            return pkName;
        } catch (Exception e) {

        }
        return null;
    }

    private void getWeChatInfo(String code) {
        // First step of the exchange: the one-time code is traded for an access token and openid,
        // parsed into WxOpenIdInfo.
        final String getTokenAndOpenIdUrl = UrlContstants.WX_API_URL + "sns/oauth2/access_token?"
                + "appid=YOUR_WECHAT_APP_ID"
                + "&secret=YOUR_WECHAT_APP_SECRET"
                + "&code=" + code + "&grant_type=authorization_code";

        // OkHttp's execute blocks, so both calls run on this thread; Android rejects network I/O
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();

                    Request request = new Request.Builder()
                            .url(getTokenAndOpenIdUrl)
                            .build();

                    Response response = client.newCall(request).execute();
                    String responseData = response.body().string();

                    Gson gson = new Gson();
                    WxOpenIdInfo wxOpenIdInfo = gson.fromJson(responseData, WxOpenIdInfo.class);

                    // The token and openid from the first reply build the profile request, whose
                    // reply is parsed into WxUserInfo.
                    String getUserInfoUrl = UrlContstants.WX_API_URL + "sns/userinfo?" +
                            "access_token=" + wxOpenIdInfo.getAccess_token() +
                            "&openid=" + wxOpenIdInfo.getOpenid();

                    Request userInfoRequest = new Request.Builder()
                            .url(getUserInfoUrl)
                            .build();

                    Response userInfoResponse = client.newCall(userInfoRequest).execute();
                    String userInfoData = userInfoResponse.body().string();

                    WxUserInfo wxUserInfo = gson.fromJson(userInfoData, WxUserInfo.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The presenter is called on the main thread; sex is sent as text,
                            // e.g. 1 becomes "1".
                            mPresenter.bindingWeChat(wxUserInfo.getOpenid(), wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl(), "" + wxUserInfo.getSex());
                        }
                    });

                } catch (IOException e) {
                    // Only IOException is caught; the loading view is hidden and a network-failure
                    // toast is shown back on the main thread.
                    e.printStackTrace();
                    Log.e("OkHttpActivity", e.toString());
                    runOnUiThread(() -> {
                        hideLoading();
                        showToast("网络请求失败");
                    });
                }
            }
        }).start();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread. An empty or null code counts as failed
     * authorization and closes the screen; otherwise the token exchange starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onWxCode(WxCodeEvent event) {
        if (TextUtils.isEmpty(event.getCode())) {
            showToast("微信授权失败");
            hideLoading();
            finish();
        } else {
            getWeChatInfo(event.getCode());
        }
    }

    @Override
    public void bindingWeChatSuccess(BaseData data) {
        // On success the server's message is shown and the screen closes.
        hideLoading();
        showToast(data.getInfo());
        finish();
    }

    @Override
    public void bindingWeChatFail(String message) {
        // On failure the screen stays open so the user can tap to bind again.
        hideLoading();
        showToast(message);
    }
}
