/*
 * Shows image strings in item_img rows, where the sentinel string "end" renders the add-image
 * drawable instead of a loaded picture.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.utils.GlideUtil;

import java.util.List;

public class ImgListRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImgListRvAdapter(@Nullable List<String> data) {
        super(R.layout.item_img, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // A string equal to "end" gets the add-image icon, and every other value is handed to
        // GlideUtil for loading into the row's image view.
        if (item.equals("end")) {
            helper.setImageResource(R.id.iv, R.drawable.ic_add_image);
        } else {
            GlideUtil.loadImageZwt(mContext, iv, item);
        }

    }
}
