/*
 * Binds saved bank cards into item_bank_card rows. The card background cycles through three
 * colours by position, and the delete button is registered as a child click so the hosting screen
 * handles removal.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.BankCardListData;

import java.util.List;

public class BankCardRvAdapter extends BaseQuickAdapter<BankCardListData.ListBean, BaseViewHolder> {
    public BankCardRvAdapter(@Nullable List<BankCardListData.ListBean> data) {
        super(R.layout.item_bank_card, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BankCardListData.ListBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // The colour repeats every three rows: position 0 is blue, 1 is red, 2 is green, and
        // position 4 gives 4 % 3 = 1, so it is red again.
        switch (layoutPosition % 3) {
            case 0:
                helper.setBackgroundRes(R.id.ll_all, R.drawable.shape_bg_blue_cor_10);
                break;
            case 1:
                helper.setBackgroundRes(R.id.ll_all, R.drawable.shape_bg_red_cor_10);
                break;
            case 2:
                helper.setBackgroundRes(R.id.ll_all, R.drawable.shape_bg_green_cor_10);
                break;
        }
        helper.setText(R.id.tv_bank_type, item.getName());
        // The real name and the card number share one text view, separated by three spaces.
        helper.setText(R.id.tv_name_and_number, item.getRealname() + "   " + item.getNum());
        helper.addOnClickListener(R.id.ll_delete);

    }
}
