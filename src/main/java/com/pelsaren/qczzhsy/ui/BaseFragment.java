/*
 * Base fragment that inflates the subclass's layout, binds its views with ButterKnife, records the
 * host activity as context, and then calls initView and initData, all within onCreateView. It
 * reapplies a dark status bar font each time the fragment becomes visible. It keeps one loading
 * dialog, built on first use and tied to the host activity. Navigation is handed to the host,
 * which is cast to BaseActivity.
 */
package com.pelsaren.qczzhsy.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qczzhsy.widget.PostingDialog;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * description:Fragment基类
 */
public abstract class BaseFragment extends SupportFragment {
    protected Context context;
    private Unbinder unBinder;
    private PostingDialog postingDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initialized(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in initialized. On the next onCreateView the view is inflated
        // and bound again.
        unBinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change, so returning to this fragment from another one restores
        // its status bar style.
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    //获取layout id
    protected abstract int getLayoutId();

    public void initialized(View view) {
        unBinder = ButterKnife.bind(this, view);
        // The host activity is captured after binding and before initView, so subclasses can
        // already use context inside initView.
        context = getActivity();
        initView(view);
        initData();
    }

    /**
     * 初始化view
     *
     * @param view
     */
    protected abstract void initView(View view);

    public abstract void initData();

    //弹出加载中的dailog
    public void showPostingDialog(String msg) {
        if (null == postingDialog) {
            postingDialog = new PostingDialog(_mActivity);
            postingDialog.setCancelable(false);
        }
        postingDialog.setMessage(msg);
        // If the dialog is already showing, only its message is replaced and show is not called
        // again.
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
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    //跳转
    public void gotoActivity(Class clz) {
        ((BaseActivity) getActivity()).gotoActivity(clz);
    }

    //携带数据跳转
    public void gotoActivity(Class clz, Bundle bundle) {
        ((BaseActivity) getActivity()).gotoActivity(clz, bundle);
    }

}
