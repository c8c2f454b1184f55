/*
 * Home screen that finds the user's position, shows nearby points on a map and fills a detail card
 * for one of them. initData attaches the presenter, asks for home info (banner and rolling text)
 * and checks location permission. Once permission is granted, a single location fix in
 * onLocationChanged stores the coordinates, moves the camera and requests the place list.
 * getPlaceListSuccess stores that list, draws markers and requests info for the first entry.
 * Marker taps request info for the tapped entry. The fields lat, lng, address, tel and placeList
 * are shared between these callbacks and the click handlers.
 */
package com.pelsaren.qczzhsy.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.model.HomeInfoData;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.contract.HomeContract;
import com.pelsaren.qczzhsy.network.presenter.HomePresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpFragmentOfMap;
import com.pelsaren.qczzhsy.ui.activity.AKeyOrderActivity;
import com.pelsaren.qczzhsy.ui.activity.CollectionPointsOfMapActivity;
import com.pelsaren.qczzhsy.ui.activity.QcCodeActivity;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.CallUtil;
import com.pelsaren.qczzhsy.utils.InstallApkUtil;
import com.pelsaren.qczzhsy.utils.RoundedCornersTransformation;
import com.pelsaren.qczzhsy.widget.RollingView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseMvpFragmentOfMap<HomePresenter> implements AMapLocationListener, HomeContract.View {
    /**
     * Matched in onRequestPermissionsResult. The camera request uses the separate code 13.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Both location permissions are requested, although verifyLocationPermissions checks only the
     * coarse one.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rolling_view)
    RollingView rollingView;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address_and_distance)
    TextView tvAddressAndDistance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_one_click_order)
    RelativeLayout rlOneClickOrder;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Both start at 0 and stay 0 until a successful fix. The navigation button treats 0/0 as
     * having no position.
     */
    private double lat, lng;
    private AMap aMap;
    private String address, tel;
    /**
     * Starts empty in initData and is replaced whole by each non-empty list result. A marker
     * lookup before any list has arrived finds nothing.
     */
    private List<PlaceListData.ListBean> placeList;
    /**
     * No method here changes it, so every list request asks for page 1.
     */
    private int page = 1;
    /**
     * The marker title holds the place id set in initMarker, which is how a tap is mapped back to
     * its entry. If no entry matches, type 0 and coordinates 0 are sent. Returning true marks the
     * click as handled.
     */
    AMap.OnMarkerClickListener mMarkerListener = (Marker marker) -> {
        String id = marker.getTitle();
        int type =0;
        double latitude =0;
        double longitude=0;
        for (int i = 0; i < placeList.size(); i++) {
            if (placeList.get(i).getId().equals(id)){
                type = placeList.get(i).getType();
                id = placeList.get(i).getId();
                latitude =placeList.get(i).getLatitude();
                longitude = placeList.get(i).getLongitude();
            }
        }
        mPresenter.getPlaceInfo(id,""+type,longitude,latitude);
        return true;
    };

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(mMarkerListener);
    }

    @Override
    public void onSupportVisible() {
        // On every return to visibility, permission is checked again, which starts a new fix if it
        // is granted. If coordinates are already known, the list is also reloaded at once with the
        // old ones. Before the first fix, lat and lng are 0, so only the fix triggers a load.
        super.onSupportVisible();
        verifyLocationPermissions();
        if (lng > 0 || lat > 0) {
            mPresenter.getPlaceList(SPHelper.getToken(_mActivity), lng, lat, page);
        }
    }


    @Override
    public void initData() {
        placeList = new ArrayList<>();
        // The presenter is created here, so the marker listener and refresh handler work only
        // after initData. attachView comes before the first request so results reach this view.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        mPresenter.getHomeInfo();
        verifyLocationPermissions();
        // Pull to refresh reloads the list with the stored coordinates, which are 0/0 if no fix
        // has arrived yet.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getPlaceList(SPHelper.getToken(_mActivity), lng, lat, page));
    }

    public void verifyLocationPermissions() {
        // If coarse location is granted, a fix starts at once. Otherwise both permissions are
        // requested and the outcome arrives in onRequestPermissionsResult.
        int permission = ActivityCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    _mActivity,
                    PERMISSIONS_LOCATION,
                    REQUEST_LOCATION
            );
        } else
            initLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // Only the coarse result at index 0 is checked, since that is the permission
                // verifyLocationPermissions tests. An empty array means the request was cancelled,
                // and it counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)               //有权限
                    initLocation();
                else
                    showToast("无权限无法定位");
                break;
            // 13 is the request code used by the scan button. A grant here opens nothing, so the
            // user must tap scan again.
            case 13:
                //相机权限授权结果
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    showToast("无权限无法调用摄像头");
                }
                break;
        }
    }

    /**
     * A new client is built on every call, and the one before it is released. Because it is
     * single-shot, each startLocation gives one fix, and tapping the address bar calls it again for
     * a fresh one.
     */
    private void initLocation() {
        // The previous client is destroyed before the field is overwritten, so it is not left
        // alive without a reference.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化client
        mLocationClient = new AMapLocationClient(_mActivity);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        // The option is set before startLocation, so the single-shot, high-accuracy settings apply
        // to this fix.
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private void initAdAndGgView(final HomeInfoData data) {
        // Each part is rebuilt only when its list is non-empty. Otherwise the banner or rolling
        // text keeps what it showed before.
        if (data == null) return;
        if (data.getAd_lunbo() != null && data.getAd_lunbo().size() > 0) {
            List<String> advertisement = new ArrayList<>();
            for (HomeInfoData.AdLunboBean adLunboBean : data.getAd_lunbo())
                advertisement.add(adLunboBean.getBig());
            initBanner(advertisement);
        }

        if (data.getNewMsg() != null && data.getNewMsg().size() > 0) {
            List<String> gg = new ArrayList<>();
            for (HomeInfoData.NewMsgBean gongGaoBean : data.getNewMsg())
                gg.add(gongGaoBean.getTitle());
            rollingView.setRollingText(gg);
            // Scrolling is resumed only after the new text is set.
            rollingView.resume();
        }
    }

    private void initBanner(final List<String> advertisement) {
        banner.setImages(advertisement)
                .setDelayTime(6000)
                .setBannerStyle(6)
                .setImageLoader(new GlideImage())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }).start();
    }

    @OnClick({R.id.tv_location_address, R.id.rl_scan_code, R.id.ll_nearby, R.id.ll_navigation,R.id.rl_one_click_order,R.id.ll_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location_address:       //定位
                // Null until initLocation has run, so a tap before location permission is granted
                // does nothing.
                if (mLocationClient != null)
                    mLocationClient.startLocation();
                break;

            case R.id.rl_scan_code:              //扫码
                // If the camera permission is granted, the scanner opens. Otherwise it is
                // requested with code 13 and the result is handled in onRequestPermissionsResult.
                int permission = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    //授权过了
                    startActivity(new Intent(getActivity(), QcCodeActivity.class));
                } else {
                    //没有授权，编写申请权限代码
                    String[] permissions = {Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(_mActivity, permissions, 13);
                }
                break;

            case R.id.ll_nearby: //附近启点
                gotoActivity(CollectionPointsOfMapActivity.class);
                break;

            case R.id.ll_navigation: //导航
                // 0/0 is the starting value of both fields and means no fix has arrived yet.
                if (lat == 0 && lng == 0) {
                    showToast("暂无位置信息");
                } else {
                    //判断有没有安装高德地图
                    if (InstallApkUtil.isInstallApk(_mActivity, "com.autonavi.minimap")) {
                        //有
                        try {
                            //移动APP调起高德地图导航功能
                            Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "" + "&poiname=" + address + "&lat=" + lat + "&lon=" + lng + "&dev=" + 0);
                            startActivity(intent); //启动调用
                        } catch (URISyntaxException e) {
                            Log.e("goError", Objects.requireNonNull(e.getMessage()));
                        }
                    } else {
                        //没有
                        showToast("您尚未安装高德地图");
                    }
                }
                break;
            case R.id.ll_tel:
                // tel is set only by getPlaceInfoSuccess, so it stays empty until a place's info
                // has loaded.
                if (TextUtils.isEmpty(tel)){
                    showToast("暂无电话");
                }else {
                   CallUtil.dialPhone(_mActivity,tel);
                }
                break;
            case R.id.rl_one_click_order: //一键下单
                gotoActivity(AKeyOrderActivity.class);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // The location client is released along with the view, like the release in initLocation.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // An error code of 0 is a successful fix. On failure the address text invites a tap,
            // which restarts location through the tv_location_address case.
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();//获取纬度
                lng = aMapLocation.getLongitude();//获取经度
                address = aMapLocation.getAddress();
                tvLocationAddress.setText(aMapLocation.getAoiName());
                // Centers the map on the fix at zoom level 15.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lng),15));
                // Each successful fix requests the list again, so markers always follow the latest
                // position.
                mPresenter.getPlaceList(SPHelper.getToken(_mActivity), lng, lat, page);
            } else {
                tvLocationAddress.setText("定位失败，点击重试");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getPlaceInfoSuccess(PlaceInfoData data) {
        // If info is null, the card and tel keep their previous values.
        if (data.getInfo() != null) {
            tvTitle.setText(data.getInfo().getLinkman());
            tvAddressAndDistance.setText(data.getInfo().getAddress() + " | 距离" + data.getInfo().getDistance());
            tvTime.setText("驻点营业时间：" + data.getInfo().getStart_time_hours() + " - " + data.getInfo().getEnd_time_hours());
            tvWeight.setText("载重：" + data.getInfo().getCar_loads());
            tel = data.getInfo().getTel();
        }
    }

    @Override
    public void getPlaceListSuccess(PlaceListData data) {
        // finishRefresh(500) is called on both success and failure, so the pull indicator always
        // closes, after 500 ms.
        refreshLayout.finishRefresh(500);
        if (data.getList() != null && data.getList().size()>0) {
            placeList = data.getList();
            // The first entry is picked automatically so the card is filled without a tap.
            PlaceListData.ListBean listBean = data.getList().get(0);
            mPresenter.getPlaceInfo(listBean.getId(), ""+listBean.getType(), lng,lat);
            initMarker(data.getList());
        }
    }

    private void initMarker(List<PlaceListData.ListBean> list) {
        // the markers of the list before are replaced, not added to
        aMap.clear();
        for (PlaceListData.ListBean houseListBean : list) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(houseListBean.getLatitude(), houseListBean.getLongitude()));
            // The place id is stored as the title. mMarkerListener reads it back to find the
            // tapped entry.
            markerOption.title(houseListBean.getId());
            markerOption.visible(true);
            markerOption.icon(BitmapUtil.getMarkerBitmapHouse(_mActivity,address));
            aMap.addMarker(markerOption);
        }
    }

    @Override
    public void getPlaceListFail(String msg) {
        showToast(msg);
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void getHomeInfoSuccess(HomeInfoData data) {
        initAdAndGgView(data);
    }

    @Override
    public void getHomeInfoFail(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void getPlaceInfoFail(String msg) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Same loader as in the find screen, except that paths here are URL strings. A non-String path
     * is cast inside the try, so it is ignored and leaves the view empty.
     */
    private class GlideImage extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            try {
                String url = (String) path;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RoundedCornersTransformation roundedCornersTransformation =
                        new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL);
                MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(multi)).into(imageView);
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
