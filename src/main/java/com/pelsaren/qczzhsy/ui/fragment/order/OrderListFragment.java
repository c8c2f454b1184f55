/*
 * Lists the current user's orders for one status flag and reacts to taps on each row and on its
 * buttons. Orders are fetched with the saved token each time the fragment becomes visible, on
 * pull-to-refresh and after a successful cancel. Each fetch returns the whole list, so every
 * success replaces beanList rather than appending, and load-more is turned off. Row buttons either
 * dial the order's phone number, open the reward or evaluate screens, or cancel the order through
 * the presenter.
 */
package com.pelsaren.qczzhsy.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.OrderListRvAdapter;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.OrderListData;
import com.pelsaren.qczzhsy.network.contract.OrderListContract;
import com.pelsaren.qczzhsy.network.presenter.OrderListPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpFragment;
import com.pelsaren.qczzhsy.ui.activity.EvaluateActivity;
import com.pelsaren.qczzhsy.ui.activity.OrderDetailActivity;
import com.pelsaren.qczzhsy.ui.activity.RewardActivity;
import com.pelsaren.qczzhsy.utils.CallUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    private OrderListRvAdapter adapter;
    private List<OrderListData.ListBean> beanList = new ArrayList<>();
    /**
     * Status filter sent with every list request; it defaults to 0 when the argument is missing.
     */
    private int flag;

    public static OrderListFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            flag = getArguments().getInt("flag", 0);
        }

        adapter = new OrderListRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter.setEmptyView(R.layout.empty_view, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, OrderDetailActivity.class);
                intent.putExtra("str_orderNum",beanList.get(position).getOrdernum());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The buttons tv_three_1 and tv_two_2 behave the same: each dials the order's
                // phone number, or shows a toast if the number is empty.
                switch (view.getId()){
                    case R.id.tv_three_1:
                        if (TextUtils.isEmpty(beanList.get(position).getTel())) {
                            showToast("暂无电话");
                        } else {
                            CallUtil.dialPhone(_mActivity,beanList.get(position).getTel());
                        }
                        break;
                    case R.id.tv_three_2:
                        Intent intent = new Intent(_mActivity, RewardActivity.class);
                        intent.putExtra("str_orderNum",beanList.get(position).getOrdernum());
                        startActivity(intent);
                        break;
                    case R.id.tv_three_3:
                        Intent evaluateIntent = new Intent(_mActivity, EvaluateActivity.class);
                        // The evaluate screen reads the order number under "str_orderNumber",
                        // unlike the "str_orderNum" key used by the detail and reward screens.
                        evaluateIntent.putExtra("str_orderNumber",beanList.get(position).getOrdernum());
                        startActivity(evaluateIntent);
                        break;
                    case R.id.tv_two_1:
                        // Only sends the cancel request; the list is reloaded in
                        // cancelOrderSuccess.
                        mPresenter.cancelOrder(SPHelper.getToken(_mActivity),beanList.get(position).getOrdernum());
                        break;
                    case R.id.tv_two_2:
                        if (TextUtils.isEmpty(beanList.get(position).getTel())) {
                            showToast("暂无电话");
                        } else {
                            CallUtil.dialPhone(_mActivity,beanList.get(position).getTel());
                        }
                        break;
                }
            }
        });
        rv.setAdapter(adapter);

        // Load-more is off because each response already holds the full list for this flag.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getOrderListData(SPHelper.getToken(_mActivity), flag);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new OrderListPresenter();
        // Only creates the presenter; the first fetch happens in onSupportVisible, which needs
        // mPresenter to exist by then.
        mPresenter.attachView(this);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches on every return to this fragment, so changes made in the detail, reward or
        // evaluate screens appear.
        mPresenter.getOrderListData(SPHelper.getToken(_mActivity), flag);
    }

    @Override
    public void getOrderListDataSuccess(OrderListData data) {
        refreshLayout.finishRefresh();
        // Clears before filling, so an empty or null list in the response empties the rows and
        // lets the empty view show.
        beanList.clear();
        if (data.getList() != null && data.getList().size() > 0){
            beanList.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListDataFail(String message) {
        refreshLayout.finishRefresh();
        showToast(message);
    }

    @Override
    public void cancelOrderSuccess(BaseData data) {
        showToast(data.getInfo());
        // Reloads the list so the cancelled order shows its new state.
        mPresenter.getOrderListData(SPHelper.getToken(_mActivity), flag);
    }

    @Override
    public void cancelOrderFail(String message) {
        showToast(message);
    }
}
