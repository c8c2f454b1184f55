/*
 * Fills item_date_type rows with the names of DotInfo search options; it matches
 * DateTypeOfTxRvAdapter except for the item type it binds.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.DotInfo;

import java.util.List;

public class DateTypeRvAdapter extends BaseQuickAdapter<DotInfo.SearchListBean, BaseViewHolder> {
    public DateTypeRvAdapter(@Nullable List<DotInfo.SearchListBean> data) {
        // Shares item_date_type with the withdrawal-list variant, so the tv view id must exist in
        // that layout.
        super(R.layout.item_date_type, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DotInfo.SearchListBean item) {
        //标题
        helper.setText(R.id.tv, item.getName());
    }
}
