/*
 * Ties the MVP view role to BaseFragment, for fragments whose view can be destroyed and rebuilt
 * while the fragment lives on. The loading callbacks use the posting dialog, and the presenter is
 * detached together with the view. bindAutoDispose ties subscriptions to the view's lifecycle
 * rather than the fragment's.
 */
package com.pelsaren.qczzhsy.ui;

import androidx.lifecycle.Lifecycle;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.BaseView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * description:带MVP的Fragment基类
 * Subclasses create mPresenter in initData(); it is detached when the view is destroyed.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    protected T mPresenter;

    @Override
    public void showLoading(String msg) {
        showPostingDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissPostingDialog();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so this
     * may be called only between onCreateView and onDestroyView.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Scoped to the view, which ends just before the presenter is detached in onDestroyView.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY));
    }
}
