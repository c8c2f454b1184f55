/*
 * Runs a camera QR scanner and turns a recognised code into an order screen. The scanner view is
 * bound from the layout and given this activity as its result delegate. Its camera opens in
 * onStart and closes in onStop. A scanned text is accepted only if it contains "qrcode.example";
 * its query string is then searched for horse_id and type, which are passed to
 * ScanCodeOrderActivity before this screen closes. Any other code shows a toast and scanning
 * resumes.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.BaseActivity;

public class QcCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.rl_action_bar_back)
    RelativeLayout rlActionBarBack;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the back-button click through the generated binding,
        // which looks the views up in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();
        // spotting starts again with the camera each time the screen comes back
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Releases the camera while the screen is hidden; onStart opens it again.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("扫一扫");
        // Without this delegate, no scan result or camera error reaches this activity.
        mZBarView.setDelegate(this);
    }

    @Override
    public void initData() {
        mZBarView.startSpotAndShowRect();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qc_code;
    }


    @OnClick(R.id.rl_action_bar_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("11", "result:" + result);
        if (result.contains("qrcode.example")) {
            String qrCode = "";
            String type = "";
            String[] parts = result.split("\\?");
            if (parts.length > 1) {
                String[] params = parts[1].split("&");
                if (params.length > 0) {
                    for (String param : params) {
                        if (param.contains("horse_id")) {
                            // A bare "horse_id" or "horse_id=" splits into one piece, so the value
                            // stays empty and the toast below is shown.
                            if (param.split("=").length > 1) {
                                qrCode = param.split("=")[1];
                            }
                        }
                        if (param.contains("type")) {
                            if (param.split("=").length > 1) {
                                type = param.split("=")[1];
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(qrCode)) {
                showToast("获取horse_id失败");
            } else {
                Intent intent = new Intent(QcCodeActivity.this, ScanCodeOrderActivity.class);
                intent.putExtra("str_horseId", qrCode);
                intent.putExtra("str_type", type);
                // The type may still be empty here; only horse_id is required before opening the
                // order screen.
                startActivity(intent);
                finish();
            }
        } else {
            showToast("暂不支持的二维码，请重新扫码。");
            // Spotting is started again so another code can be scanned without leaving the screen.
            mZBarView.startSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("11", "打开相机出错");
    }


}
