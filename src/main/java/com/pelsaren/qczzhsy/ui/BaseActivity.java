/*
 * Base screen that sets up the status bar, inflates the layout the subclass names, binds its views
 * with ButterKnife and then runs the subclass's setup hooks, all in a fixed order inside onCreate.
 * It keeps one loading dialog, built on first use and shared by the show and dismiss methods, plus
 * helpers for toasts, starting screens and returning results. The view binding made in onCreate is
 * released in onDestroy, and the dialog is dismissed there too. Subclasses supply the layout id,
 * initView and initData.
 */
package com.pelsaren.qczzhsy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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
public abstract class BaseActivity extends SupportActivity {

    private Unbinder unbinder;
    private PostingDialog postingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is configured before super.onCreate runs, so it is in place before any
        // content view is attached.
        initImmersionBar();
        super.onCreate(savedInstanceState);
        // A zero layout id skips setContentView. ButterKnife still binds on the next line, against
        // whatever content the window holds.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        // The Bundle form of initView runs first. Then initialized calls the no-argument initView
        // and then initData, so view setup comes before data loading.
        initView(savedInstanceState);
        initialized();
    }

    protected void initialized() {
        initView();
        initData();
    }

    public BaseActivity getActivity() {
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
     * 获取对应的layout
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView();

    public abstract void initData();

    /**
     * 初始化view
     */
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // This releases the view references bound in onCreate. The dialog is closed before
        // super.onDestroy runs.
        unbinder.unbind();
        dismissPostingDialog();
        super.onDestroy();
    }

    /**
     * 加载中的diolog
     *
     * @param msg 文字
     */
    public void showPostingDialog(String msg) {
        // The dialog is created once and reused. setCancelable(false) keeps the back key from
        // closing it, so it stays up until dismissPostingDialog is called.
        if (null == postingDialog) {
            postingDialog = new PostingDialog(this);
            postingDialog.setCancelable(false);
        }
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
     * Builds an Intent aimed at clz that carries data under the "data" key, and passes it with
     * resultCode to the framework's setResult. The result reaches the caller only once this screen
     * finishes.
     */
    public void setResult(Class clz, Serializable data, int resultCode) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("data", data);
        setResult(resultCode, intent);
    }

    /**
     * Returns a converter that ties an Rx subscription to this activity's lifecycle and disposes
     * it at ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
