/*
 * MVP base fragment that inflates the layout, binds its views, stores the host as context and runs
 * initView and then initData. It also passes savedInstanceState on to initView. It implements the
 * view contract a presenter talks to: showLoading and hideLoading map onto one shared loading
 * dialog that the user cannot cancel. When the view is destroyed, the bindings are released and
 * the presenter, if one is set, is detached. bindAutoDispose ties Rx streams to the fragment's
 * lifecycle.
 */
package com.pelsaren.qczzhsy.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.BaseView;
import com.pelsaren.qczzhsy.widget.PostingDialog;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * description:带MVP的Fragment基类
 */
public abstract class BaseMvpFragmentOfMap<T extends BasePresenter> extends SupportFragment implements BaseView {

    /**
     * Never assigned in this class. It stays null unless a subclass sets it, which is why
     * onDestroyView checks for null before detaching.
     */
    protected T mPresenter;
    protected Context context;
    private Unbinder unBinder;
    private PostingDialog postingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // savedInstanceState is forwarded so initView can read any state restored by the
        // framework.
        initialized(view, savedInstanceState);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    //获取layout id
    protected abstract int getLayoutId();

    public void initialized(View view, Bundle savedInstanceState) {
        unBinder = ButterKnife.bind(this, view);
        context = getActivity();
        // context is set first, so initView and initData can both use it.
        initView(view, savedInstanceState);
        initData();
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData();

    //弹出加载中的dailog
    public void showPostingDialog(String msg) {
        if (null == postingDialog) {
            postingDialog = new PostingDialog(_mActivity);
            postingDialog.setCancelable(false);
        }
        postingDialog.setMessage(msg);
        if (!postingDialog.isShowing()) {
            postingDialog.show();
        }
    }

    //弹出加载中的dailog
    public void showPostingDialog() {
        if (null == postingDialog) {
            postingDialog = new PostingDialog(_mActivity);
            postingDialog.setCancelable(false);
        }
        if (!postingDialog.isShowing()) {
            postingDialog.show();
        }
    }

    //取消加载中的dialog
    public void dismissPostingDialog() {
        if (null != postingDialog && postingDialog.isShowing()) {
            postingDialog.dismiss();
        }
    }

    //显示Toast
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    //跳转
    public void gotoActivity(Class clz) {
        ((BaseActivity) getActivity()).gotoActivity(clz);
    }

    //携带数据跳转
    public void gotoActivity(Class clz, Bundle bundle) {
        ((BaseActivity) getActivity()).gotoActivity(clz, bundle);
    }

    @Override
    public void showLoading(String msg) {
        // Presenter loading calls go through the dialog helper. If the dialog is already up, the
        // new message replaces the old text without showing the dialog a second time.
        showPostingDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissPostingDialog();
    }

    @Override
    public void onDestroyView() {
        unBinder.unbind();
        // The presenter is detached after the views are unbound and before super.onDestroyView.
        // The null check covers subclasses that never set a presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * 自动绑定mvp到生命周期组件上
     *
     * @param <T> T
     * @return AutoDisposeConverter<T>
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Disposal is tied to the fragment's own ON_DESTROY, not to its view, and that event comes
        // after onDestroyView.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
