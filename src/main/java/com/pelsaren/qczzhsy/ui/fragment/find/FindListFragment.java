/*
 * Shows a paged list of items for one category (catId), loading a page from FindListPresenter and
 * opening NewsDetailActivity for a tapped item. Pull-to-refresh resets to page 1 and load-more
 * asks for the next page, both through the same presenter call. The page counter is shared by both
 * listeners and by the result callbacks, which use it to decide whether to replace or append rows.
 * The adapter is bound to beanList itself, so rows change only by mutating that list and calling
 * notifyDataSetChanged.
 */
package com.pelsaren.qczzhsy.ui.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.FindListRvAdapter;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.FindListData;
import com.pelsaren.qczzhsy.network.contract.FindListContract;
import com.pelsaren.qczzhsy.network.presenter.FindListPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpFragment;
import com.pelsaren.qczzhsy.ui.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FindListFragment extends BaseMvpFragment<FindListPresenter> implements FindListContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    private FindListRvAdapter adapter;
    /**
     * Number of the last page requested; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    private List<FindListData.ListBean> beanList = new ArrayList<>();
    private int catId;

    public static FindListFragment newInstance(int catId) {
        Bundle bundle = new Bundle();
        bundle.putInt("catId", catId);
        FindListFragment fragment = new FindListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_list;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // The fallback of 15 applies only when the bundle lacks the key; with no arguments at
            // all, catId stays 0.
            catId = getArguments().getInt("catId", 15);
        }

        adapter = new FindListRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter.setEmptyView(R.layout.empty_view, rv);
        // Passes the row's title, username, creation time and HTML content to the detail screen as
        // the extras "title", "from", "date" and "html".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, NewsDetailActivity.class);
                intent.putExtra("title", beanList.get(position).getTitle());
                intent.putExtra("from", beanList.get(position).getUsername());
                intent.putExtra("date", beanList.get(position).getCreate_time());
                intent.putExtra("html", beanList.get(position).getContent());
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request, so the result callbacks see the page that
                // was asked for.
                page++;
                mPresenter.getFindListData(catId, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getFindListData(catId, page);
            }
        });

    }

    @Override
    public void initData() {
        mPresenter = new FindListPresenter();
        mPresenter.attachView(this);
        // catId must already have been read in initView, otherwise this first request goes out
        // with 0.
        mPresenter.getFindListData(catId, page);
    }

    @Override
    public void getFindListDataSuccess(BaseData<FindListData> data) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();

        // Only a page-1 result replaces the list; later pages append to it.
        if (page == 1){
            beanList.clear();
        }
        if (data.getData() != null && data.getData().getList() != null){
            if (data.getData().getList().size() > 0){
                beanList.addAll(data.getData().getList());
            }
            // A page shorter than 10 rows is taken as the last one; for example, 7 rows stop
            // further load-more, while exactly 10 allow another request.
            if (data.getData().getList().size() < 10){
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getFindListDataFail(String message) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        // Rolls back a failed load-more so the next pull retries the same page; for example, page
        // 3 fails, the counter goes back to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onError(String message) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
    }

}
