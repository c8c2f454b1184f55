/*
 * Shows a collection place's categories, one item_category row each, with the name, a description
 * text and a thumbnail loaded through GlideUtil.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.utils.GlideUtil;

import java.util.List;

public class CategoryRvAdapter extends BaseQuickAdapter<PlaceInfoData.InfoBean.CategoryInfoBean, BaseViewHolder> {
    public CategoryRvAdapter(@Nullable List<PlaceInfoData.InfoBean.CategoryInfoBean> data) {
        super(R.layout.item_category, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaceInfoData.InfoBean.CategoryInfoBean item) {
        //标题
        helper.setText(R.id.tv_title, item.getName());
        //重量范围
        helper.setText(R.id.tv_weight, item.getDesc());
        //图片
        ImageView iv = helper.getView(R.id.iv);
        // mContext is the adapter's context from BaseQuickAdapter; loadImageZwt takes it along
        // with the target view and the thumb string.
        GlideUtil.loadImageZwt(mContext, iv, item.getThumb());
    }
}
