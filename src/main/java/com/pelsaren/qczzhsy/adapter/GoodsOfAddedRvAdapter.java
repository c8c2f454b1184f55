/*
 * Lists goods already added to an order in item_goods_of_added rows, each showing the name and
 * estimated weight, with a delete icon that is reported as a child click.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;

import java.util.List;

public class GoodsOfAddedRvAdapter extends BaseQuickAdapter<CategoryGoodsData.CategoryBean.GoodsListBean, BaseViewHolder> {
    public GoodsOfAddedRvAdapter(@Nullable List<CategoryGoodsData.CategoryBean.GoodsListBean> data) {
        super(R.layout.item_goods_of_added, data);
    }

    /**
     * The weight label joins a fixed prefix with etNumber and unit, so 3 and kg give 预估重量：3kg.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryGoodsData.CategoryBean.GoodsListBean item) {
        // Logs every bound item at error level on each bind, including rebinds while scrolling.
        Log.e("TG", "convert: " + item.toString());
        //标题
        helper.setText(R.id.tv_title, item.getName());
        //重量范围
        helper.setText(R.id.tv_weight, "预估重量：" + item.getEtNumber() + item.getUnit());
        //删除
        helper.addOnClickListener(R.id.iv_delete);
    }
}
