/*
 * Shows a pull-to-refresh list of contribution-value records that the presenter fetches one page
 * at a time. Refresh resets the page counter to 1, and load-more advances it. The presenter
 * replies through getGreedLogSuccess or getGreedLogFail, and both stop the refresh and load-more
 * indicators. A reply for page 1 clears the list before appending, so a refresh replaces the rows
 * while later pages add to them. initView has to bind the adapter and swipeLayout before any reply
 * arrives, because both callbacks use them.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.GreedLogRvAdapter;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.GreedLogData;
import com.pelsaren.qczzhsy.network.contract.EnvironmentProtectionContract;
import com.pelsaren.qczzhsy.network.presenter.EnvironmentProtectionPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of contribution records. page is the last page requested, taken back when a
 * load-more fails. beanList is the same list the adapter shows, so it is changed in place and
 * never replaced.
 */
public class EnvironmentProtectionActivity extends BaseMvpActivity<EnvironmentProtectionPresenter> implements EnvironmentProtectionContract.View {
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    private GreedLogRvAdapter adapter;
    /**
     * Starts at 1, so the request from initData loads the first page.
     */
    private int page = 1;
    private List<GreedLogData.ListBean> beanList = new ArrayList<>();

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("环保贡献值");

        // Both handlers set page before they request, so the success and fail callbacks see the
        // page that was asked for.
        swipeLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getGreedLog(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getGreedLog(page);
            }
        });
        // The adapter wraps beanList itself, so changes made to that list appear once
        // notifyDataSetChanged is called.
        adapter = new GreedLogRvAdapter(beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.empty_view, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter = new EnvironmentProtectionPresenter();
        mPresenter.attachView(this);
        // First load. Later pages come from onRefresh and onLoadMore, which use the same page
        // counter.
        mPresenter.getGreedLog(page);
    }

    @Override
    public void getGreedLogSuccess(BaseData<GreedLogData> data) {
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadMore();
        // Only a first-page reply clears the list. After a refresh page is 1 and the old rows are
        // dropped, while a reply for page 3 appends to the rows from pages 1 and 2.
        if (page == 1) beanList.clear();
        if (data.getData().getList() != null && data.getData().getList().size() > 0) {
            beanList.addAll(data.getData().getList());
        }
        // A page with fewer than 10 items is treated as the last one. For example, 4 items switch
        // load-more to its no-more-data state, while exactly 10 leave it on.
        if (data.getData().getList() != null && data.getData().getList().size() < 10) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getGreedLogFail(String msg) {
        swipeLayout.finishRefresh();
        swipeLayout.finishLoadMore();
        // Takes back the page++ from onLoadMore, so the next load-more asks for the same page
        // again. At page 1 there is nothing to take back.
        if (page > 1) {
            page--;
        }
    }

    @OnClick(R.id.rl_action_bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_environment_protection;
    }
}
