/*
 * Shows a paged list of withdrawal records that can be filtered by a date type picked from a
 * popup. Refresh, load-more and popup selection all change the shared page and type fields and
 * then ask the presenter for that page. The presenter reports back through
 * getWithdrawalDetailsSuccess, which fills two lists: the filter choices and the rows shown by the
 * adapter. getWithdrawalDetailsFail only stops the indicators and rolls back a failed page. A page
 * with fewer than 10 rows is treated as the last one.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.DateTypeOfTxRvAdapter;
import com.pelsaren.qczzhsy.adapter.WithdrawalListRvAdapter;
import com.pelsaren.qczzhsy.model.WithdrawalListData;
import com.pelsaren.qczzhsy.network.contract.WithdrawalDetailsListContract;
import com.pelsaren.qczzhsy.network.presenter.WithdrawalDetailsListPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:提现明细列表
 */
public class WithdrawalDetailsListActivity extends BaseMvpActivity<WithdrawalDetailsListPresenter> implements WithdrawalDetailsListContract.View{

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filter choices from the server. This list is replaced in place by each success, and every
     * popup adapter reads it.
     */
    private List<WithdrawalListData.SearchListBean> dateTypeList = new ArrayList<>();
    /**
     * Backing list of the RecyclerView adapter. It is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<WithdrawalListData.ListBean> beanList = new ArrayList<>();
    private WithdrawalListRvAdapter adapter;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Filter id sent before any choice is made. It is then replaced by the id of the popup entry
     * the user picks.
     */
    private int type = 1;
    /**
     * Only the first success that carries choices sets the date label from the first entry. Later
     * responses leave the user's choice on screen.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_details_list;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("提现明细");

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, the fail callback
                // steps it back.
                page++;
                mPresenter.getWithdrawalDetails(type, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads from page 1 and keeps the current filter type.
                page = 1;
                mPresenter.getWithdrawalDetails(type, page);
            }
        });
        // The adapter wraps beanList itself, so later changes to that list show after a notify.
        adapter = new WithdrawalListRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The presenter is attached before the first request. The refresh and popup handlers also
        // read mPresenter when they fire, so this has to have run by then.
        mPresenter = new WithdrawalDetailsListPresenter();
        mPresenter.attachView(this);
        mPresenter.getWithdrawalDetails(type, page);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_date:
                showPopup(llDate);
                break;
        }
    }

    private void showPopup(View view) {
        // A new popup and adapter are built on every tap of the date row.
        View contentView = View.inflate(this, R.layout.popup_choose_date_type, null);
        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        // 设置背景后，点击非popupWindow区域，popupWindow会隐藏
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        RecyclerView rv = contentView.findViewById(R.id.rv);

        // Reads the shared dateTypeList, so before the first successful response the popup shows
        // no entries.
        DateTypeOfTxRvAdapter adapter = new DateTypeOfTxRvAdapter(dateTypeList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, picking the entry at position 2 shows its name, sends its id as
                // type with page 1, and closes the popup. The page == 1 branch in the success
                // callback then replaces the rows.
                tvDate.setText(dateTypeList.get(position).getName());
                type = dateTypeList.get(position).getId();
                page = 1;
                mPresenter.getWithdrawalDetails(type, page);
                pop.dismiss();
            }
        });
        rv.setAdapter(adapter);
        pop.showAsDropDown(view, 0, 0);
    }


    @Override
    public void getWithdrawalDetailsSuccess(WithdrawalListData data) {
        // Both indicators are stopped because the response may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null or empty choice list keeps the previous choices rather than clearing the popup.
        if (data.getSearch_list() != null && data.getSearch_list().size() > 0) {
            dateTypeList.clear();
            dateTypeList.addAll(data.getSearch_list());
            if (isFirst) {
                tvDate.setText(dateTypeList.get(0).getName());
                isFirst = false;
            }
        }
        // Page 1 means a refresh or a new filter, so the rows are replaced instead of appended.
        if (page==1)
            beanList.clear();
        if (data.getList() != null) {
            if (data.getList().size() > 0)
                beanList.addAll(data.getList());
            // For example, a page 3 with 7 rows is appended and load-more is then turned off. A
            // page with exactly 10 rows leaves load-more on. A null list appends nothing and does
            // not turn load-more off.
            if (data.getList().size() < 10)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getWithdrawalDetailsFail(String msg) {
        // Stops the indicators and takes back the page that failed; the shown rows stay as they are.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Keeps page at 1 or more; a failed refresh or first load stays on page 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onError(String msg) {

    }
}
