/*
 * Lists help articles in a pull-to-refresh list loaded page by page, and opens the tapped one in
 * NewsDetailActivity. Refresh resets the page counter to 1 and load-more advances it. A successful
 * reply clears the list on page 1 and appends on later pages, while a failed one steps the counter
 * back. onError also stops the refresh and load-more indicators, so they do not keep spinning
 * after an error.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.HelpRvAdapter;
import com.pelsaren.qczzhsy.model.HelpData;
import com.pelsaren.qczzhsy.network.contract.HelpContract;
import com.pelsaren.qczzhsy.network.presenter.HelpPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseMvpActivity<HelpPresenter> implements HelpContract.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Wraps beanList itself, so a position from a row click indexes the same list the rows are
     * drawn from.
     */
    private HelpRvAdapter adapter;
    private int page = 1;
    private List<HelpData.ListBean> beanList = new ArrayList<>();

    @Override
    public void onError(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initView() {
        adapter = new HelpRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's title, author, creation time and decoded HTML content
                // to the detail screen as intent extras.
                Intent intent = new Intent(HelpActivity.this, NewsDetailActivity.class);
                intent.putExtra("title", beanList.get(position).getTitle());
                intent.putExtra("from", beanList.get(position).getUsername());
                intent.putExtra("date", beanList.get(position).getCreate_time());
                intent.putExtra("html", beanList.get(position).getContent_decode());
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);
        // Both handlers set page before they request, so the success and fail callbacks see the
        // page that was asked for.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPresenter.getHelpList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getHelpList(page);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new HelpPresenter();
        mPresenter.attachView(this);
        // First load. Later pages come from onRefresh and onLoadMore, which use the same page
        // counter.
        mPresenter.getHelpList(page);
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar text for this screen, with flymeOSStatusBarFontColor setting the text
        // color on Flyme OS as well.
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
    }

    @Override
    public void getHelpListSuccess(HelpData data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a first-page reply clears the list, so a refresh replaces the rows while later
        // pages are added to them.
        if (page == 1) beanList.clear();
        if (data.getList() != null && data.getList().size() > 0) {
            beanList.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // A page with fewer than 10 items, for example 7, puts load-more into its no-more-data
        // state. A full page of 10 leaves it on.
        if (data.getList() != null && data.getList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getHelpListFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Takes back the page++ from onLoadMore, so the next load-more requests the same page
        // again. At page 1 nothing changes.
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
        return R.layout.activity_help;
    }
}
