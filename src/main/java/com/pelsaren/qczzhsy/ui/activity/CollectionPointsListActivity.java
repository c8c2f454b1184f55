/*
 * Lists nearby collection points page by page. onCreate starts one high-accuracy AMap location
 * request. Its callback, on success or failure, sends the first list request with whatever lat and
 * lng are held. Pull-to-refresh resets page to 1 and load-more increments it; both reuse the
 * stored coordinates and the token from SPHelper. The success callback clears the rows only for
 * page 1 and appends otherwise. Tapping a row opens CollectionPointsDetailActivity with that row
 * and the user's coordinates.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.CollectionPointsListRvAdapter;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsListContract;
import com.pelsaren.qczzhsy.network.presenter.CollectionPointsListPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpOfMapActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionPointsListActivity extends BaseMvpOfMapActivity<CollectionPointsListPresenter> implements CollectionPointsListContract.View, AMapLocationListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * page is shared by the request calls and the result callbacks. The callbacks read it to
     * choose between clearing and appending, so it has to be set before each request is sent.
     */
    private int page = 1;
    private double lat;
    private double lng;
    private CollectionPointsListRvAdapter adapter;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * This same list object is handed to the adapter. Changing its contents and then calling
     * notifyDataSetChanged updates the rows; assigning a new list would leave the adapter on the
     * old one.
     */
    private List<PlaceListData.ListBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_points_list);
        ButterKnife.bind(this);
        initLocation();
        mPresenter = new CollectionPointsListPresenter();
        mPresenter.attachView(this);
        adapter = new CollectionPointsListRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CollectionPointsListActivity.this, CollectionPointsDetailActivity.class);
                // The extra keys "ser_bean", "lat" and "lng" match the ones
                // CollectionPointsDetailActivity.initData reads.
                intent.putExtra("ser_bean", beanList.get(position));
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                startActivity(intent);
            }
        });
        rv.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request. If the load fails, getPlaceListFail steps it
                // back.
                page++;
                mPresenter.getPlaceList(SPHelper.getToken(CollectionPointsListActivity.this), lng, lat, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getPlaceListSuccess clear beanList before adding the fresh
                // page.
                page = 1;
                mPresenter.getPlaceList(SPHelper.getToken(CollectionPointsListActivity.this), lng, lat, page);
            }
        });
    }

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location skips the update, but the request below still runs.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
            } else {
                // After a failed fix, lat and lng keep their earlier values (0 if no fix came
                // before), and the list is still requested with them.
                showToast("定位失败");
            }
        }
        // This runs on every callback, using the current page.
        mPresenter.getPlaceList(SPHelper.getToken(this), lng, lat, page);
    }

    @Override
    public void getPlaceListSuccess(PlaceListData placeListData) {
        // Both indicators stop before the data check, so they end even when the list is null or
        // empty.
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        // Page 1 means a first load or a refresh, so the old rows are dropped. For example, three
        // old rows are cleared and the new page is added in their place.
        if (page == 1) {
            beanList.clear();
        }
        if (placeListData.getList() != null) {
            if (placeListData.getList().size() > 0) {
                beanList.addAll(placeListData.getList());
                adapter.notifyDataSetChanged();
            }
            // Fewer than 10 items is taken as the last page. Page 3 returning 4 items turns off
            // further load-more, while 10 items leaves it on. A null list skips this check.
            if (placeListData.getList().size() < 10) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getPlaceListFail(String msg) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        // a failed load-more is asked for again, not skipped
        if (page > 1) {
            // Example: load-more moves page from 2 to 3 and fails, so page returns to 2 and the
            // next load-more requests 3 again.
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is released before the base class teardown runs.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onError(String error) {
        // Unlike getPlaceListFail, this leaves page unchanged.
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
    }


    @OnClick({R.id.rl_action_bar_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls share the same finish.
            case R.id.rl_action_bar_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
