/*
 * Binds InvitationActivity1's views by id and sends clicks on the head image, back bar, share and
 * save views to its onViewClicked. The constructor looks each view up under the source view and
 * assigns it to the activity's field. It also keeps the four clickable views in private fields, so
 * unbind can remove their listeners and clear every reference. unbind may run only once per
 * binding.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qczzhsy.R;

public class InvitationActivity1_ViewBinding implements Unbinder {
  private InvitationActivity1 target;

  private View view7f0900fb;

  private View view7f0901ab;

  private View view7f090272;

  private View view7f09026f;

  @UiThread
  public InvitationActivity1_ViewBinding(InvitationActivity1 target) {
    // The one-argument form uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity1_ViewBinding(final InvitationActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The
    // description string names the field for that failure message.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view7f0900fb = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlSave gets no listener; the activity only reads it to render the saved image.
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "field 'rlActionBarBack' and method 'onViewClicked'");
    target.rlActionBarBack = Utils.castView(view, R.id.rl_action_bar_back, "field 'rlActionBarBack'", RelativeLayout.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity1 target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.ivCode = null;
    target.tvCode = null;
    target.ivHeadPortrait = null;
    target.rlSave = null;
    target.rlActionBarBack = null;
    target.tvTips = null;
    target.tvShare = null;
    target.tvSave = null;

    // Each listener is detached before the reference is dropped, so the views stop holding
    // callbacks that point at the activity.
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
  }
}
