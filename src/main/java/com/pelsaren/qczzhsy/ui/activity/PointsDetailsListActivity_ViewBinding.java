/*
 * Connects PointsDetailsListActivity's annotated fields and its click handler to views in its
 * layout, and releases them again on unbind. Each required lookup throws if its id is not found,
 * and the description string names the field or method in the error. The four clickable views all
 * route to onViewClicked through debouncing listeners. The view references are kept only so unbind
 * can remove those listeners.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qczzhsy.R;

public class PointsDetailsListActivity_ViewBinding implements Unbinder {
  private PointsDetailsListActivity target;

  /**
   * Back and withdraw have no field in the activity, so these references are their only handles
   * for clearing listeners.
   */
  private View tvGreenValueView;
  private View llDateView;
  private View rlActionBarBackView;
  private View tvWithdrawView;

  @UiThread
  public PointsDetailsListActivity_ViewBinding(PointsDetailsListActivity target) {
    // The window's decor view is used as the root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsDetailsListActivity_ViewBinding(final PointsDetailsListActivity target, View source) {
    this.target = target;

    target.tvUsableNumber = Utils.findRequiredViewAsType(source, R.id.tv_usable_number, "field 'tvUsableNumber'", TextView.class);
    target.tvTodayNumber = Utils.findRequiredViewAsType(source, R.id.tv_today_number, "field 'tvTodayNumber'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.tvUsedNumber = Utils.findRequiredViewAsType(source, R.id.tv_used_number, "field 'tvUsedNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_green_value, "field 'tvGreenValue' and method 'onViewClicked'");
    target.tvGreenValue = Utils.castView(view, R.id.tv_green_value, "field 'tvGreenValue'", TextView.class);
    tvGreenValueView = view;
    // A debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The back button is bound for clicks only and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "method 'onViewClicked'");
    rlActionBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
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
    PointsDetailsListActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsableNumber = null;
    target.tvTodayNumber = null;
    target.tvTotalNumber = null;
    target.tvUsedNumber = null;
    target.tvGreenValue = null;
    target.tvDate = null;
    target.llDate = null;
    target.refreshLayout = null;
    target.rv = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // the anonymous classes.
    tvGreenValueView.setOnClickListener(null);
    tvGreenValueView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    rlActionBarBackView.setOnClickListener(null);
    rlActionBarBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
