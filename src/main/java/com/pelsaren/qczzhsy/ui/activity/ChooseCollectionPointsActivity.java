/*
 * Shows collection points near the device for the user to pick. A one-shot AMap location fix sets
 * lat and lng and triggers the first page load. Pull-to-refresh reloads page 1 and load-more asks
 * for the next page, both through the presenter with the saved token. Results accumulate in
 * beanList, which the adapter displays directly. Tapping an item posts a ChoosePointsEvent
 * carrying that entry on the EventBus and closes the screen, so the caller receives the choice
 * through its subscriber.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.pelsaren.qczzhsy.event.ChoosePointsEvent;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsListContract;
import com.pelsaren.qczzhsy.network.presenter.CollectionPointsListPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpOfMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCollectionPointsActivity extends BaseMvpOfMapActivity<CollectionPointsListPresenter> implements CollectionPointsListContract.View, AMapLocationListener {


    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    private CollectionPointsListRvAdapter adapter;

    private double lng;
    private double lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_collection_points);
        ButterKnife.bind(this);
        initLocation();

        mPresenter = new CollectionPointsListPresenter();
        mPresenter.attachView(this);
        // The adapter holds the same beanList instance that the load callbacks clear and fill, so
        // that list must never be replaced by a new one.
        adapter = new CollectionPointsListRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beanList directly, which matches the adapter's rows because
                // they are the same list.
                ChoosePointsEvent event = new ChoosePointsEvent(beanList.get(position));
                EventBus.getDefault().post(event);
                ChooseCollectionPointsActivity.this.finish();
            }
        });
        rv.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request; getPlaceListFail steps it back if the load
                // fails.
                page++;
                mPresenter.getPlaceList(SPHelper.getToken(ChooseCollectionPointsActivity.this), lng, lat, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getPlaceList(SPHelper.getToken(ChooseCollectionPointsActivity.this), lng, lat, page);
            }
        });
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Only one fix is taken, so lat and lng are not updated later while the screen is open.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The list is requested whether or not the fix succeeded; after a failed or null fix, lat
        // and lng keep their last values, which are 0.0 if no fix has succeeded yet.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();//获取纬度
                lng = aMapLocation.getLongitude();//获取经度
            } else {
                showToast("定位失败");
            }
        }
        mPresenter.getPlaceList(SPHelper.getToken(this), lng, lat, page);
    }

    private int page = 1;
    private List<PlaceListData.ListBean> beanList = new ArrayList<>();

    @Override
    public void getPlaceListSuccess(PlaceListData data) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        adapter.setEmptyView(R.layout.empty_view, rv);
        // Page 1 replaces the list and later pages append to it. A page of fewer than 10 items
        // ends load-more, e.g. a page of 7 shows the no-more-data state; a null list leaves
        // load-more enabled.
        if (page == 1) {
            beanList.clear();
        }
        if (data.getList() != null) {
            if (data.getList().size() > 0) {
                beanList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
            if (data.getList().size() < 10) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getPlaceListFail(String info) {
        // Both indicators are stopped, since this callback does not know whether a refresh or a
        // load-more started the request.
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
        // a failed load-more is asked for again, not skipped
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity is torn down.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.finishLoadMore();
    }

    @OnClick({ R.id.rl_action_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
        }
    }
}
