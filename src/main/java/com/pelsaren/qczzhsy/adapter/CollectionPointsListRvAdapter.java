/*
 * Lists collection points in item_collection_points rows, showing an avatar from the thumb, the
 * contact name, the address, and an icon chosen by the point's type.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.utils.GlideUtil;

import java.util.List;

public class CollectionPointsListRvAdapter extends BaseQuickAdapter<PlaceListData.ListBean, BaseViewHolder> {
    public CollectionPointsListRvAdapter(@Nullable List<PlaceListData.ListBean> data) {
        super(R.layout.item_collection_points, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaceListData.ListBean item) {
        //头像
        ImageView portrait = helper.getView(R.id.iv_head_portrait);
        // The avatar helper takes only the view and the thumb string, with no context.
        GlideUtil.loadImageAvatar(portrait, item.getThumb());
        //人名
        helper.setText(R.id.tv_title, item.getLinkman());
        //地址
        helper.setText(R.id.tv_address, item.getAddress());
        //距离
        helper.setText(R.id.tv_distance, "");
        // Type 2 shows the bike icon; every other type value falls back to the shop marker.
        if (item.getType() == 2) {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_bike);
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_marker_shop);
        }
    }
}
