/*
 * Activity base with the same status bar setup and the same loading dialog, toast, navigation,
 * result and Rx lifecycle helpers as the other activity base. Unlike that base, it never sets a
 * content view, binds views or declares abstract setup hooks, so layout and setup happen in the
 * subclass's own onCreate. The single loading dialog is built on first use, cannot be cancelled by
 * the user, and is dismissed in onDestroy.
 */
package com.pelsaren.qczzhsy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.widget.PostingDialog;

import java.io.Serializable;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * description:
 * Activity基类
 */
public abstract class BaseOfMapActivity extends SupportActivity {

    private PostingDialog postingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is set before super.onCreate, so it comes before any layout a subclass
        // sets after calling this method.
        initImmersionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if it is showing, before the activity is torn down.
        dismissPostingDialog();
        super.onDestroy();
    }

    public BaseOfMapActivity getActivity() {
        return this;
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    /**
     * 加载中的diolog
     *
     * @param msg 文字
     */
    public void showPostingDialog(String msg) {
        // Built once with setCancelable(false), so the back key leaves it up until
        // dismissPostingDialog runs.
        if (null == postingDialog) {
            postingDialog = new PostingDialog(this);
            postingDialog.setCancelable(false);
        }
        // Here show is called every time, even if the dialog is already up; the message is
        // replaced in either case.
        postingDialog.setMessage(msg);
        postingDialog.show();
    }

    /**
     * 加载中的diolog
     */
    public void showPostingDialog() {
        if (null == postingDialog) {
            postingDialog = new PostingDialog(this);
            postingDialog.setCancelable(false);
        }
        if (!postingDialog.isShowing()) {
            postingDialog.show();
        }
    }

    /**
     * 取消加载中的dialog
     */
    public void dismissPostingDialog() {
        if (null != postingDialog && postingDialog.isShowing()) {
            postingDialog.dismiss();
        }
    }


    /**
     * 显示Toast
     *
     * @param msg 消息
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面跳转
     *
     * @param clz 要跳转的页面
     */
    public void gotoActivity(Class clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz    要跳转的页面
     * @param bundle 传递的数据
     */
    public void gotoActivity(Class clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void gotoActivityForResult(Class clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    /**
     * Wraps data under the "data" key in an Intent aimed at clz and stores it as this screen's
     * result with resultCode. The caller receives it only once this screen finishes.
     */
    public void setResult(Class clz, Serializable data, int resultCode) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("data", data);
        setResult(resultCode, intent);
    }

    /**
     * Ties an Rx subscription to this activity, disposing it at ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
