// Stand-in for SmartRefreshLayout 1.1's InternalClassics: the spinner-and-title row that ClassicsHeader and ClassicsFooter share.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    protected final ProgressBar mProgressView;
    protected final TextView mTitleText;

    protected InternalClassics(Context context, CharSequence title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setText(title);
        mTitleText.setTextSize(14);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(8);
        addView(mTitleText, titleParams);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public T setDrawableSize(float dp) {
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = dp(dp);
        mProgressView.setLayoutParams(params);
        return (T) this;
    }

    /** The layout shows its header above the content without animating it, whatever the style. */
    public T setSpinnerStyle(SpinnerStyle style) {
        // The style is dropped here. SmartRefreshLayout's classics views keep it and report it to
        // the layout, which moves the header to match.
        return (T) this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }
}
