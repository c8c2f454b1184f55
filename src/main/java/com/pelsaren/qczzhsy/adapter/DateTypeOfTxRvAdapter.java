/*
 * Fills item_date_type rows with the names of WithdrawalListData search options, one text view per
 * row; DateTypeRvAdapter binds DotInfo options into the same layout.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.WithdrawalListData;

import java.util.List;

public class DateTypeOfTxRvAdapter extends BaseQuickAdapter<WithdrawalListData.SearchListBean, BaseViewHolder> {
    public DateTypeOfTxRvAdapter(@Nullable List<WithdrawalListData.SearchListBean> data) {
        // The rows reuse item_date_type, so a change to that layout affects both date-type lists.
        super(R.layout.item_date_type, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawalListData.SearchListBean item) {
        //标题
        helper.setText(R.id.tv, item.getName());
    }
}
