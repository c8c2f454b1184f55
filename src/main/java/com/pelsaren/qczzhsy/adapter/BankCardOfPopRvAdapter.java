/*
 * Binds each card in DotData's card list into an item_choose_bank_card row for a picker, showing
 * the holder's name and the card number; BaseQuickAdapter calls convert once for each row it
 * binds.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.DotData;

import java.util.List;

public class BankCardOfPopRvAdapter extends BaseQuickAdapter<DotData.CardListBean, BaseViewHolder> {
    public BankCardOfPopRvAdapter(@Nullable List<DotData.CardListBean> data) {
        super(R.layout.item_choose_bank_card, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DotData.CardListBean item) {
        //姓名
        helper.setText(R.id.tv_name, item.getName());
        //银行卡号
        helper.setText(R.id.tv_card_number, item.getNum());
    }
}
