/*
 * Draws each goods option of a category as a rounded label whose style follows the item's checked
 * flag: green background with black text when checked, grey outline with grey text otherwise. The
 * selection state lives in the model items, so the code that toggles isChecked must notify the
 * adapter before the style changes on screen.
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
import com.pelsaren.qczzhsy.model.CategoryGoodsData;

import java.util.List;

public class ProductListRvAdapter extends BaseQuickAdapter<CategoryGoodsData.CategoryBean.GoodsListBean, BaseViewHolder> {


    public ProductListRvAdapter(@Nullable List<CategoryGoodsData.CategoryBean.GoodsListBean> data) {
        super(R.layout.item_product_type_item, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryGoodsData.CategoryBean.GoodsListBean item) {
        helper.setText(R.id.tv, item.getName());
        TextView tv = helper.getView(R.id.tv);
        // Both branches set the background and the text colour, so a recycled label never keeps
        // the previous item's style.
        if (item.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_bg_green_btn_cor_20);
            tv.setTextColor(Color.parseColor("#000000"));
        } else {
            tv.setBackgroundResource(R.drawable.shape_str_99_cor_20);
            tv.setTextColor(Color.parseColor("#999999"));
        }
    }
}
