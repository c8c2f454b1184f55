/*
 * Lists withdrawal records in the points-details row layout. Each row has the withdraw icon, a
 * green amount with a leading minus sign, the record's message and its time string.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.WithdrawalListData;

import java.util.List;

public class WithdrawalListRvAdapter extends BaseQuickAdapter<WithdrawalListData.ListBean, BaseViewHolder> {

    public WithdrawalListRvAdapter(@Nullable List<WithdrawalListData.ListBean> data) {
        super(R.layout.item_points_details_list, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawalListData.ListBean item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        helper.setImageResource(R.id.iv, R.drawable.ic_withdraw);
        tvNumber.setTextColor(Color.parseColor("#1DD484"));
        // The total string is parsed as a float and formatted to two decimals in the default
        // locale, so "12.5" shows as -12.50. The locale decides the decimal separator, and a
        // non-numeric total throws NumberFormatException.
        tvNumber.setText("-" + String.format("%.2f", Float.valueOf(item.getTotal())));
        helper.setText(R.id.tv_title,item.getMsg());
        helper.setText(R.id.tv_time,item.getTime());
    }
}
