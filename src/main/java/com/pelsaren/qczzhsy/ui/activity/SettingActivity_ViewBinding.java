/*
 * Connects SettingActivity's annotated fields and click handler to views in its layout, and later
 * disconnects them. The constructor looks up three views into the activity's fields. It attaches
 * one debounced listener to each of five clickable ids, and each listener forwards the tapped view
 * to onViewClicked so the activity can switch on its id. The clickable views are kept here only so
 * unbind can detach them. unbind may run once, after construction.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qczzhsy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  private View rlActionBarBackView;

  private View llMsgView;

  private View llChangePasswordView;

  private View llLawView;

  private View tvLogOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or has
    // the wrong type, instead of leaving a null field.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.switchMsg = Utils.findRequiredViewAsType(source, R.id.switch_msg, "field 'switchMsg'", Switch.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "method 'onViewClicked'");
    rlActionBarBackView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps, so a quick burst reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_law, "method 'onViewClicked'");
    llLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onViewClicked'");
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here rather than touch views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.switchMsg = null;
    target.tvVersion = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity before the view
    // references are released.
    rlActionBarBackView.setOnClickListener(null);
    rlActionBarBackView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llLawView.setOnClickListener(null);
    llLawView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
  }
}
