/*
 * Renders account entries in item_points_details_list rows. Rows of type "2" show the withdraw
 * icon with a green negative amount, and all other rows show the profit icon with a red positive
 * amount, along with the category text and time.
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
import com.pelsaren.qczzhsy.model.DotInfo;

import java.util.List;

public class DotListRvAdapter extends BaseQuickAdapter<DotInfo.ListBean, BaseViewHolder> {
    public DotListRvAdapter(@Nullable List<DotInfo.ListBean> data) {
        super(R.layout.item_points_details_list, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DotInfo.ListBean item) {

        TextView tvNumber = helper.getView(R.id.tv_number);
        if (item.getType().equals("2")) {
            helper.setImageResource(R.id.iv, R.drawable.ic_withdraw);
            tvNumber.setTextColor(Color.parseColor("#1DD484"));
            // The total is a string parsed with Float.valueOf and printed to two decimals, so
            // "12.5" becomes -12.50. A non-numeric total makes Float.valueOf throw, and the
            // device's default locale decides the decimal separator.
            tvNumber.setText("-" + String.format("%.2f", Float.valueOf(item.getTotal())));
        } else {
            helper.setImageResource(R.id.iv, R.drawable.ic_profit);
            tvNumber.setTextColor(Color.parseColor("#FE0F06"));
            tvNumber.setText("+" + String.format("%.2f", Float.valueOf(item.getTotal())));
        }
        //标题
        helper.setText(R.id.tv_title, item.getCate_cn());
        //时间
        helper.setText(R.id.tv_time, item.getTime());
    }
}
