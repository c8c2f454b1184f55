/*
 * Lists help topics in item_help_list rows, showing only each entry's title; handling of row
 * clicks is left to whatever code uses the adapter.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.HelpData;

import java.util.List;

public class HelpRvAdapter extends BaseQuickAdapter<HelpData.ListBean, BaseViewHolder> {
    public HelpRvAdapter(@Nullable List<HelpData.ListBean> data) {
        super(R.layout.item_help_list, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HelpData.ListBean item) {
        // Only the title is bound; no other field of HelpData.ListBean appears in the row.
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
