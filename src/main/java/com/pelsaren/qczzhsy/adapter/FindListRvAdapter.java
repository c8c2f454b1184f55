/*
 * Binds discovery articles into item_find rows with a title, the update time and a thumbnail
 * loaded by GlideUtil using the adapter's context.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.FindListData;
import com.pelsaren.qczzhsy.utils.GlideUtil;

import java.util.List;

public class FindListRvAdapter extends BaseQuickAdapter<FindListData.ListBean, BaseViewHolder> {
    /**
     * BaseQuickAdapter keeps this list as the adapter's data and calls convert once per bound row.
     */
    public FindListRvAdapter(@Nullable List<FindListData.ListBean> data) {
        super(R.layout.item_find, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FindListData.ListBean item) {
        //标题
        helper.setText(R.id.tv_title, item.getTitle());
        //时间
        helper.setText(R.id.tv_date, item.getUpdate_time());
        //图片
        ImageView iv = helper.getView(R.id.iv);
        // The thumb string goes straight to loadImageZwt; the adapter does not check or change it
        // first.
        GlideUtil.loadImageZwt(mContext, iv, item.getThumb());
    }
}
