/*
 * Connects EvaluateActivity's annotated fields to views found under a root view and sends clicks
 * on the five star images, the back bar and the confirm button to its onViewClicked. The
 * constructor fills the target's fields and keeps each clickable view in its own field, so unbind
 * can detach the listeners later. unbind clears those fields and listeners and may run only once,
 * because a second call throws. Both the constructor and unbind are marked for the UI thread.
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
import com.pelsaren.qczzhsy.widget.RatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private EvaluateActivity target;

  /**
   * Each view7f... field holds a clickable view only so unbind can remove its listener.
   */
  private View view7f090101;

  private View view7f090102;

  private View view7f090103;

  private View view7f090104;

  private View view7f090105;

  private View view7f0901ab;

  private View view7f090243;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // When no source is given, the activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found under source or the view has the wrong type. The quoted text
    // names the field in that error.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    // Each star image is both a field and a click source, so the view found once is cast into the
    // field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_stars_1, "field 'ivStars1' and method 'onViewClicked'");
    target.ivStars1 = Utils.castView(view, R.id.iv_stars_1, "field 'ivStars1'", ImageView.class);
    view7f090101 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stars_2, "field 'ivStars2' and method 'onViewClicked'");
    target.ivStars2 = Utils.castView(view, R.id.iv_stars_2, "field 'ivStars2'", ImageView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stars_3, "field 'ivStars3' and method 'onViewClicked'");
    target.ivStars3 = Utils.castView(view, R.id.iv_stars_3, "field 'ivStars3'", ImageView.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stars_4, "field 'ivStars4' and method 'onViewClicked'");
    target.ivStars4 = Utils.castView(view, R.id.iv_stars_4, "field 'ivStars4'", ImageView.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stars_5, "field 'ivStars5' and method 'onViewClicked'");
    target.ivStars5 = Utils.castView(view, R.id.iv_stars_5, "field 'ivStars5'", ImageView.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    // The back bar and the confirm button have no field in the activity. They are looked up only
    // to attach a click listener.
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "method 'onViewClicked'");
    view7f0901ab = view;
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
    EvaluateActivity target = this.target;
    // Second and later calls fail here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so even if that cleanup fails this binding no longer
    // refers to the activity.
    this.target = null;

    target.tvActionBarTitle = null;
    target.ivStars1 = null;
    target.ivStars2 = null;
    target.ivStars3 = null;
    target.ivStars4 = null;
    target.ivStars5 = null;
    target.tvTip = null;
    target.et = null;
    target.ratingBar = null;

    // Removing the listeners drops the views' references to them, and through them to the
    // activity.
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
  }
}
