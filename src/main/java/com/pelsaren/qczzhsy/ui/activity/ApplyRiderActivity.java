/*
 * Shows a static text page inside BaseActivity's lifecycle. getLayoutId supplies the layout and
 * initView sets the bar title. The back button only finishes the screen, and initData has nothing
 * to load.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.BaseActivity;

/**
 * Apply to become a rider (from Find): a page of text, nothing is submitted.
 */
public class ApplyRiderActivity extends BaseActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_rider;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("申请骑手");
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.rl_action_bar_back)
    public void onViewClicked(View view) {
        finish();
    }
}
