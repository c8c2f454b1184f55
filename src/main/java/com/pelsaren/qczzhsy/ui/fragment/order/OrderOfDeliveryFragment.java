/*
 * Inflates fragment_find only; the overrides of initView and initData do nothing, so no views are
 * bound and no data is requested.
 */
package com.pelsaren.qczzhsy.ui.fragment.order;

import android.view.View;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.BaseFragment;

public class OrderOfDeliveryFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData() {
    }
}
