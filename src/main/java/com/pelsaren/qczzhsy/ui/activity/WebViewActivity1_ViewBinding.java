/*
 * Wires WebViewActivity1's fields to its layout views and routes taps on the back bar to the
 * activity's no-argument onViewClicked, then clears them all in unbind. The back bar is both a
 * field and a click target, so its view is found once and reused for both. unbind can run only
 * once.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qczzhsy.R;

public class WebViewActivity1_ViewBinding implements Unbinder {
  private WebViewActivity1 target;

  private View rlActionBarBackView;

  @UiThread
  public WebViewActivity1_ViewBinding(WebViewActivity1 target) {
    // Searches from the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity1_ViewBinding(final WebViewActivity1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "field 'rlActionBarBack' and method 'onViewClicked'");
    // castView checks that the already-found view is a RelativeLayout and fails with the field
    // name otherwise.
    target.rlActionBarBack = Utils.castView(view, R.id.rl_action_bar_back, "field 'rlActionBarBack'", RelativeLayout.class);
    rlActionBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity1 target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActionBarBack = null;
    target.tvActionBarTitle = null;
    target.topView = null;
    target.webView = null;
    target.mLinearLayout = null;

    // Removing the listener releases its reference to the activity.
    rlActionBarBackView.setOnClickListener(null);
    rlActionBarBackView = null;
  }
}
