/*
 * Connects QcCodeActivity's annotated fields to views found in its layout and sends taps on the
 * back bar to onViewClicked. unbind clears every field and the listener set here.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.pelsaren.qczzhsy.R;

public class QcCodeActivity_ViewBinding implements Unbinder {
  private QcCodeActivity target;

  private View rlActionBarBackView;

  @UiThread
  public QcCodeActivity_ViewBinding(QcCodeActivity target) {
    // With no root given, the activity's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QcCodeActivity_ViewBinding(final QcCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "field 'rlActionBarBack' and method 'onViewClicked'");
    target.rlActionBarBack = Utils.castView(view, R.id.rl_action_bar_back, "field 'rlActionBarBack'", RelativeLayout.class);
    // Kept here so that unbind can still remove the click listener after the activity's own field
    // is cleared.
    rlActionBarBackView = view;
    // The debouncing listener filters taps that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QcCodeActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mZBarView = null;
    target.rlActionBarBack = null;
    target.tvActionBarTitle = null;

    rlActionBarBackView.setOnClickListener(null);
    rlActionBarBackView = null;
  }
}
