/*
 * Connects a RewardActivity to its layout. The constructor finds eight required views and stores
 * them in the activity's fields. It then finds six clickable views and sends each one through a
 * debouncing listener to the activity's single onViewClicked method. Those six views are also kept
 * here so that unbind can detach their listeners later. The one-argument constructor searches the
 * activity's window decor view, and unbind may run only once.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qczzhsy.R;

public class RewardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the bindings as cleared, which is how a second
   * unbind is detected.
   */
  private RewardActivity target;

  private View view7f0901ab;

  private View view7f09012c;

  private View view7f09011a;

  private View view7f090147;

  private View view7f09011d;

  private View view7f090243;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Every lookup below is required, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.ivCheckIntegral = Utils.findRequiredViewAsType(source, R.id.iv_check_integral, "field 'ivCheckIntegral'", ImageView.class);
    target.ivCheckAliPay = Utils.findRequiredViewAsType(source, R.id.iv_check_ali_pay, "field 'ivCheckAliPay'", ImageView.class);
    target.ivCheckWeChat = Utils.findRequiredViewAsType(source, R.id.iv_check_we_chat, "field 'ivCheckWeChat'", ImageView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.ivCheckBankCard = Utils.findRequiredViewAsType(source, R.id.iv_check_bank_card, "field 'ivCheckBankCard'", ImageView.class);
    // All six click targets share one handler, so onViewClicked must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "method 'onViewClicked'");
    view7f0901ab = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onViewClicked'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onViewClicked'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'onViewClicked'");
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onViewClicked'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090243 = view;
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
    RewardActivity target = this.target;
    // Guards against a second call: target is nulled next, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvActionBarTitle = null;
    target.etMoney = null;
    target.tvTotalIntegral = null;
    target.ivCheckIntegral = null;
    target.ivCheckAliPay = null;
    target.ivCheckWeChat = null;
    target.tvBankCard = null;
    target.ivCheckBankCard = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would keep it reachable from the view.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
  }
}
