/*
 * Shows collection points as markers on an AMap map around the user. One high-accuracy fix centres
 * the camera at zoom 15, adds a marker for the user and requests the places. The list callback
 * adds one marker per place, titled with its index in markerList, and loads details for the first
 * place. Tapping a marker fetches that place's details, which fill the bottom panel and switch
 * lat, lng, tel and address to that place. The call and navigation buttons therefore act on the
 * most recently shown place. The MapView receives the activity's lifecycle calls.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.CategoryRvAdapter;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsOfMapContract;
import com.pelsaren.qczzhsy.network.presenter.CollectionPointsOfMapPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpOfMapActivity;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.CallUtil;
import com.pelsaren.qczzhsy.utils.InstallApkUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollectionPointsOfMapActivity extends BaseMvpOfMapActivity<CollectionPointsOfMapPresenter> implements CollectionPointsOfMapContract.View, AMapLocationListener {
    @BindView(R.id.rl_action_bar_back)
    RelativeLayout rlActionBarBack;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address_and_distance)
    TextView tvAddressAndDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rv)
    RecyclerView rv;

    private AMap aMap;
    /**
     * page is never changed in this class, so getPlaceListSuccess always takes the page-1 branch.
     */
    private int page = 1;
    private double lat;
    private double lng;
    // The user's own fix. lat and lng turn into the shown place's, so distances are measured from
    // these.
    private double locationLat;
    private double locationLng;
    private String tel;
    private String address;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * Marker titles are indices into this list, so its order has to match the order in which
     * initMarker adds markers.
     */
    private List<PlaceListData.ListBean> markerList = new ArrayList<>();
    /**
     * Holds the index of the most recently tapped place marker.
     */
    private int checkPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_points_of_map);
        ButterKnife.bind(this);
        // The MapView receives the saved state before getMap is read. The lifecycle overrides
        // below forward resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // mMarkerListener is a field initialised at construction, so it is already set when this
        // line runs in onCreate.
        aMap.setOnMarkerClickListener(mMarkerListener);
        initLocation();
        mPresenter = new CollectionPointsOfMapPresenter();
        mPresenter.attachView(this);
    }

    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                locationLat = lat;
                locationLng = lng;
                // This address of the user's location is later passed to the place marker bitmaps.
                // Place details replace it with the place's address, the poiname in navigation.
                address = amapLocation.getAddress();
                //移动过去
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
                // The first request uses the fresh fix as its origin, with page 1.
                mPresenter.getPlaceList(SPHelper.getToken(this), lng, lat, page);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(lat, lng));
                markerOptions.visible(true);
                // The user's marker gets no title, and the marker listener relies on that to
                // ignore it.
                markerOptions.icon(BitmapUtil.getMarkerBitmapLocation(this));
                aMap.addMarker(markerOptions);
            } else {
                // On failure no list request is sent, so no place markers appear.
                showToast("定位失败，点击重试");
            }
        }
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
    }

    @Override
    public void getPlaceInfoSuccess(PlaceInfoData placeInfoData) {
        // With null info nothing changes, and the buttons keep acting on the previously shown
        // place.
        if (placeInfoData.getInfo() != null) {
            tvTitle.setText(placeInfoData.getInfo().getLinkman());
            // Address and distance share one line, as "<address> | 距离<distance>".
            tvAddressAndDistance.setText(placeInfoData.getInfo().getAddress() + " | 距离" + placeInfoData.getInfo().getDistance());
            tvTime.setText("驻点营业时间：" + placeInfoData.getInfo().getStart_time_hours() + " - " + placeInfoData.getInfo().getEnd_time_hours());
            tvWeight.setText("载重：" + placeInfoData.getInfo().getCar_loads());
            lat = placeInfoData.getInfo().getLatitude();
            lng = placeInfoData.getInfo().getLongitude();
            tel = placeInfoData.getInfo().getTel();
            address = placeInfoData.getInfo().getAddress();
            // A non-empty category list gets a horizontal row. Otherwise the adapter is cleared so
            // the previous place's categories do not stay on screen.
            if (placeInfoData.getInfo() != null && placeInfoData.getInfo().getCategory_info() != null && placeInfoData.getInfo().getCategory_info().size() > 0) {
                CategoryRvAdapter adapter = new CategoryRvAdapter(placeInfoData.getInfo().getCategory_info());
                rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                rv.setAdapter(adapter);
            } else {
                rv.setAdapter(null);
            }
        }
    }

    @Override
    public void getPlaceInfoFail(String msg) {

    }

    @Override
    public void getPlaceListSuccess(PlaceListData placeListData) {
        if (placeListData.getList() != null && placeListData.getList().size() > 0) {
            // Details for the first returned place load automatically. On the first load, lng and
            // lat still hold the user's fix, so the distance is measured from there.
            PlaceListData.ListBean bean = placeListData.getList().get(0);
            mPresenter.getPlaceInfo(bean.getId(), bean.getType() + "", lng, lat);
            if (page == 1) {
                markerList.clear();
            }
            initMarker(placeListData.getList());
        }
    }

    private void initMarker(List<PlaceListData.ListBean> list) {
        // Titles use each item's index within this batch. They line up with markerList positions
        // because the list was just cleared.
        this.markerList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()));
            //设置marker的值
            options.title(i + "");
            options.visible(true);
            options.icon(BitmapUtil.getMarkerBitmapHouse(this, address));
            aMap.addMarker(options);
        }
    }

    @Override
    public void getPlaceListFail(String msg) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * 覆盖物点击事件
     */
    AMap.OnMarkerClickListener mMarkerListener = marker -> {
        // the own-location marker carries no title
        if (TextUtils.isEmpty(marker.getTitle())) {
            return true;
        }
        // A title of "3", for example, selects markerList.get(3). Only numeric titles are set on
        // place markers, so the parse succeeds for them.
        checkPosition = Integer.parseInt(marker.getTitle());
        // Arguments go longitude first, then latitude, and here they are the user's own fix, which
        // the distance is measured from.
        mPresenter.getPlaceInfo(markerList.get(checkPosition).getId(), markerList.get(checkPosition).getType() + "", locationLng, locationLat);
        // Returning true marks the click as handled, for the user's marker too.
        return true;
    };

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs first, and the location client and map are released
        // afterwards.
        super.onDestroy();
        mLocationClient.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_tel, R.id.ll_navigation, R.id.tv_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_list:
                // The list screen runs its own location fix and its own paging.
                gotoActivity(CollectionPointsListActivity.class);
                break;
            case R.id.ll_tel:
                if (TextUtils.isEmpty(tel)) {
                    showToast("暂无电话");
                } else {
                    CallUtil.dialPhone(this, tel);
                }
                break;
            case R.id.ll_navigation:
                // These hold the shown place's coordinates once details have arrived, and the
                // user's fix before that.
                if (lat == 0 && lng == 0) {
                    showToast("暂无位置信息");
                } else if (InstallApkUtil.isInstallApk(CollectionPointsOfMapActivity.this, "com.autonavi.minimap")) {
                    try {
                        // Same navigation URI as on the detail screen, with the shown place's
                        // address as poiname. A URISyntaxException is only logged.
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=&poiname=" +
                                address + "&lat=" + lat + "&lon=" + lng + "&dev=0");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("goError", Objects.requireNonNull(e.getMessage()));
                    }
                } else {
                    showToast("您尚未安装高德地图");
                }
                break;
        }
    }
}
