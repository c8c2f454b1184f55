/*
 * Binds each goods line of an order to one item_order_item row: the goods name on the left, and on
 * the right the estimated weight built from the raw num string followed by the unit string.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.OrderListData;

import java.util.List;

public class OrderListGoodsRvAdapter extends BaseQuickAdapter<OrderListData.ListBean.GoodsListBean, BaseViewHolder> {


    public OrderListGoodsRvAdapter(@Nullable List<OrderListData.ListBean.GoodsListBean> data) {
        super(R.layout.item_order_item, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListData.ListBean.GoodsListBean item) {
        helper.setText(R.id.tv_left, item.getName());
        // For example, num "3" with unit "kg" displays as 预估重量：3kg; no spacing or number
        // formatting is applied.
        helper.setText(R.id.tv_right, "预估重量：" + item.getNum() + item.getUnit());
    }
}
