/*
 * Connects BindingWeChatActivity's title, back bar and bind button to its fields, and routes
 * clicks on the back bar and button to onViewClicked. Each view is looked up by id under a root
 * view, and the lookup fails if a view is missing or has the wrong type. unbind undoes the wiring
 * once and throws if called again.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qczzhsy.R;

public class BindingWeChatActivity_ViewBinding implements Unbinder {
  private BindingWeChatActivity target;

  private View rlActionBarBackView;

  private View tvBindingView;

  @UiThread
  public BindingWeChatActivity_ViewBinding(BindingWeChatActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingWeChatActivity_ViewBinding(final BindingWeChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "field 'rlActionBarBack' and method 'onViewClicked'");
    target.rlActionBarBack = Utils.castView(view, R.id.rl_action_bar_back, "field 'rlActionBarBack'", RelativeLayout.class);
    rlActionBarBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; onViewClicked tells the two
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    tvBindingView = view;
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
    BindingWeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above; removing the listeners
    // stops the views from calling into the activity.
    this.target = null;

    target.tvActionBarTitle = null;
    target.rlActionBarBack = null;
    target.tvBinding = null;

    rlActionBarBackView.setOnClickListener(null);
    rlActionBarBackView = null;
    tvBindingView.setOnClickListener(null);
    tvBindingView = null;
  }
}
