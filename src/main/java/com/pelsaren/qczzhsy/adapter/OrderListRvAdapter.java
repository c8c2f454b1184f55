/*
 * Binds each order to an item_order row: five text fields copied as-is, a status label, action-row
 * visibility chosen from the integer status, and a nested vertical list of the order's goods drawn
 * by OrderListGoodsRvAdapter. Taps on five action views are registered as child clicks, so the
 * screen that owns this adapter receives them with the row position. The adapter does not act on
 * those taps itself.
 */
package com.pelsaren.qczzhsy.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.OrderListData;

import java.util.List;

public class OrderListRvAdapter extends BaseQuickAdapter<OrderListData.ListBean, BaseViewHolder> {


    /**
     * The layout is fixed to item_order; a null data list is handed unchanged to BaseQuickAdapter.
     */
    public OrderListRvAdapter(@Nullable List<OrderListData.ListBean> data) {
        super(R.layout.item_order, data);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListData.ListBean item) {
        helper.setText(R.id.tv_order_number, item.getOrdernum());
        helper.setText(R.id.tv_title, item.getLinkman());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_time, item.getAppointment_time());
        // The total string is shown unformatted, unlike the withdrawal list, which parses and
        // rounds its amounts.
        helper.setText(R.id.tv_total_number, item.getTotal());
        // The views are looked up on every bind so the switch can set them. Each branch sets llTwo
        // and llThree, so a recycled row never keeps the previous order's layout.
        LinearLayout llTwo = helper.getView(R.id.ll_two);
        TextView tvTwo2=helper.getView(R.id.tv_two_2);
        LinearLayout llThree = helper.getView(R.id.ll_three);
        TextView tvThree1=helper.getView(R.id.tv_three_1);
        TextView tvThree3=helper.getView(R.id.tv_three_3);
        // Status 1 and 2 show the second action row and differ only in the contact label: 联系门店
        // (contact store) or 联系骑手 (contact rider). Status 3 shows the full third row. Any other
        // value, such as 0 or 4, falls to 已完成 (completed).
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_status, "待投递");
                llTwo.setVisibility(View.VISIBLE);
                tvTwo2.setText("联系门店");
                llThree.setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.tv_status, "待回收");
                llTwo.setVisibility(View.VISIBLE);
                tvTwo2.setText("联系骑手");
                llThree.setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.tv_status, "待评价");
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.VISIBLE);
                // These two views are shown again here because a recycled row may have had them
                // hidden by the default branch.
                tvThree1.setVisibility(View.VISIBLE);
                tvThree3.setVisibility(View.VISIBLE);
                break;
            default:
                helper.setText(R.id.tv_status, "已完成");
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.VISIBLE);
                // Only tv_three_1 and tv_three_3 are hidden here; tv_three_2 is never toggled, so
                // it keeps the visibility the layout gives it.
                tvThree1.setVisibility(View.GONE);
                tvThree3.setVisibility(View.GONE);
                break;
        }
        // This runs on every bind. BaseQuickAdapter routes taps on these ids to its item-child
        // click listener, so hidden buttons simply never fire.
        helper.addOnClickListener(R.id.tv_two_1,R.id.tv_two_2,R.id.tv_three_1,R.id.tv_three_2,R.id.tv_three_3);
        // A null or empty goods list empties the nested list. Otherwise a new adapter and layout
        // manager are attached on every bind.
        if (item.getGoods_list() != null && item.getGoods_list().size() > 0) {
            RecyclerView rv = helper.getView(R.id.rv);
            OrderListGoodsRvAdapter adapter = new OrderListGoodsRvAdapter(item.getGoods_list());
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(adapter);
        } else {
            ((RecyclerView) helper.getView(R.id.rv)).setAdapter(null);
        }
    }
}
