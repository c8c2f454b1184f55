/*
 * Shows log entries in item_environment_protection rows, binding the message to tv_type, the time
 * to tv_date and the total to tv_number.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.GreedLogData;

import java.util.List;

public class GreedLogRvAdapter extends BaseQuickAdapter<GreedLogData.ListBean, BaseViewHolder> {
    public GreedLogRvAdapter(@Nullable List<GreedLogData.ListBean> data) {
        super(R.layout.item_environment_protection, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GreedLogData.ListBean item) {
        helper.setText(R.id.tv_type, item.getMsg());
        helper.setText(R.id.tv_date, item.getTime());
        // The total goes to setText exactly as getTotal returns it, with no formatting or sign
        // added, unlike DotListRvAdapter.
        helper.setText(R.id.tv_number, item.getTotal());
    }
}
