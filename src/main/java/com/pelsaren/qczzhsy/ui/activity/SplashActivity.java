/*
 * Shows a splash layout, waits one second for a Handler message, then either opens MainActivity
 * or, when the user has not yet agreed, shows a consent dialog. The agreement flag lives in QcApp.
 * go reads it, and the dialog's buttons write it before closing the splash or moving on. The
 * dialog text carries two tappable titles that open WebViewActivity with content ids 27 and 25.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.BaseActivity;
import com.pelsaren.qczzhsy.utils.SpanUtils;
import com.pelsaren.qczzhsy.widget.MyDialog;

public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY_MILLIS = 1000;
    /**
     * GO_HOME is a message code and is unrelated to the 1000 ms delay despite the equal value.
     * Only this code is acted on in handleMessage.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {

    }

    public void init() {
        // Scheduled from initView, so the one-second wait starts once the layout is set up.
        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * handleMessage runs there. Messages other than GO_HOME pass straight to the superclass.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case GO_HOME:
                    go(GO_HOME);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // A splash left within the first second must not go on to the dialog or MainActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void go(int type) {
        // Only a true flag skips the dialog. Refusing stores false, so the prompt appears again on
        // the next launch.
        if (QcApp.getIsAgree()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            SpannableStringBuilder str = new SpanUtils(this)
                    .append("欢迎使用示例应用！示例应用非常重视您的隐私和个人信息保护。在您使用示例应用前，请认真阅读")
                    .append("《用户协议》").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The agreement link sends id 27. The privacy link below sends 25, the
                            // same page SettingActivity opens for its legal row.
                            startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtra("int_id", 27).putExtra("str_title", "用户协议"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Both links are drawn in the green button color without an underline.
                            ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.green_btn));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("和").append("《隐私政策》").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtra("int_id", 25).putExtra("str_title", "隐私政策"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.green_btn));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(",您同意并接受全部条款后方可开始使用示例应用。").create();
            MyDialog dialog = new MyDialog(this);
            dialog.setTitleString("温馨提示");
            dialog.setContentTxt(str);
            dialog.setCancelBtnText("不同意");
            dialog.setConfirmBtnText("同意并继续");
            dialog.setCancelable(false);
            // The casts choose between the setDialogCallback overloads for the cancel and confirm
            // interfaces. Refusing stores false and closes the splash without opening
            // MainActivity.
            dialog.setDialogCallback((MyDialog.DialogCancelcallback) () -> {
                QcApp.setIsAgree(false);
                dialog.dismiss();
                finish();
            });
            dialog.setDialogCallback((MyDialog.DialogConfirmcallback) () -> {
                dialog.dismiss();
                // Agreement is stored before MainActivity starts, so the next launch takes go's
                // first branch straight through.
                QcApp.setIsAgree(true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            });
            dialog.show();
        }

    }


}
