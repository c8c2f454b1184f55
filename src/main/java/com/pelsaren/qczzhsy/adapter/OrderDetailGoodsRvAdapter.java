/*
 * Lists an order's goods in item_order_item rows, with the name on the left and the estimated
 * weight on the right.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.OrderDetailData;

import java.util.List;

public class OrderDetailGoodsRvAdapter extends BaseQuickAdapter<OrderDetailData.GoodsListBean, BaseViewHolder> {
    public OrderDetailGoodsRvAdapter(@Nullable List<OrderDetailData.GoodsListBean> data) {
        super(R.layout.item_order_item, data);
    }

    /**
     * The weight label is the prefix plus num plus unit, so num 5 and unit kg show 预估重量：5kg, the
     * same format GoodsOfAddedRvAdapter builds from etNumber.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDetailData.GoodsListBean item) {
        //标题
        helper.setText(R.id.tv_left, item.getName());
        //重量范围
        helper.setText(R.id.tv_right, "预估重量：" + item.getNum() + item.getUnit());
    }
}
