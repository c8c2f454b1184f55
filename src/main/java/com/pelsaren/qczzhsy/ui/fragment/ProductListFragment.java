/*
 * Lets the user pick one goods item from a category and send it with an estimated weight. setData
 * replaces the shared goods list that the grid adapter shows. A tap marks exactly one item
 * checked, and showUnit mirrors that item's unit beside the input. Confirm needs a checked item
 * and a positive whole-number weight, then posts an independent copy of the item carrying that
 * weight through the default EventBus.
 */
package com.pelsaren.qczzhsy.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.ProductListRvAdapter;
import com.pelsaren.qczzhsy.event.ChooseGoodsEvent;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One goods category of the order screens' chooser: pick a good, enter the estimated weight and
 * confirm, which posts a ChooseGoodsEvent.
 */
public class ProductListFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private ProductListRvAdapter adapter;
    /**
     * Owned here and shared with the adapter; setData and taps change it in place, so the adapter
     * never needs a new list.
     */
    private List<CategoryGoodsData.CategoryBean.GoodsListBean> goodsList = new ArrayList<>();

    /**
     * Called by SimpleFragmentPagerAdapter1 on every instantiateItem, possibly before the view
     * exists or after it is gone; the list is kept and shown once there is a view.
     */
    public void setData(CategoryGoodsData.CategoryBean bean) {
        // Cleared even when bean is null, so a missing category shows an empty grid.
        goodsList.clear();
        if (bean != null && bean.getGoods_list() != null) {
            goodsList.addAll(bean.getGoods_list());
        }
        // Before initView the adapter is still null, so the update is skipped; initView then
        // builds its adapter over the already filled list.
        if (getView() != null) {
            adapter.notifyDataSetChanged();
            showUnit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    protected void initView(View view) {
        adapter = new ProductListRvAdapter(goodsList);
        // Three goods per row.
        rv.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One good at a time: the tapped chip is checked, the others are cleared.
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setChecked(i == position);
                }
                adapter.notifyDataSetChanged();
                showUnit();
            }
        });
        rv.setAdapter(adapter);
        // Covers items that arrive already checked from setData; otherwise the unit stays blank.
        showUnit();
    }

    @Override
    public void initData() {
    }

    /**
     * Returns the first checked item, or null when none is checked.
     */
    private CategoryGoodsData.CategoryBean.GoodsListBean getChecked() {
        for (CategoryGoodsData.CategoryBean.GoodsListBean bean : goodsList) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    private void showUnit() {
        CategoryGoodsData.CategoryBean.GoodsListBean bean = getChecked();
        tvUnit.setText(bean == null ? "" : bean.getUnit());
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        CategoryGoodsData.CategoryBean.GoodsListBean bean = getChecked();
        if (bean == null) {
            showToast("请选择回收物品");
            return;
        }
        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            showToast("请输入预估重量");
            return;
        }
        int number;
        try {
            // Whole numbers only: 2.5, text or a value beyond int range fails to parse, becomes 0
            // and is rejected below along with 0 and negative values.
            number = Integer.parseInt(etNumber.getText().toString());
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number <= 0) {
            showToast("请输入正确的预估重量");
            return;
        }
        // A copy, so the same good added twice keeps each its own weight.
        Gson gson = new Gson();
        // The round trip through JSON builds a new object with the same serialized fields; fields
        // Gson skips, such as transient ones, are not copied.
        CategoryGoodsData.CategoryBean.GoodsListBean copy = gson.fromJson(gson.toJson(bean), CategoryGoodsData.CategoryBean.GoodsListBean.class);
        copy.setEtNumber(number);
        // Subscribers receive the copy, and the fragment keeps its selection, so the same good can
        // be confirmed again with another weight.
        EventBus.getDefault().post(new ChooseGoodsEvent(copy));
    }
}
