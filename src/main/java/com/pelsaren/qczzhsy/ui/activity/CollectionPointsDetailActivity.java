/*
 * Shows one collection point's details. The caller's coordinates and a serialized list item are
 * read from the Intent, and the presenter is asked for that place's info. getPlaceInfoSuccess
 * fills the views and replaces lat, lng, tel and address with the place's own values, so the phone
 * and map buttons then act on the place rather than on the caller's position. Navigation opens a
 * URI in the app with package com.autonavi.minimap, and only when that app is installed.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.CategoryRvAdapter;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.network.contract.CollectionPointsDetailContract;
import com.pelsaren.qczzhsy.network.presenter.CollectionPointsDetailPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.CallUtil;
import com.pelsaren.qczzhsy.utils.GlideUtil;
import com.pelsaren.qczzhsy.utils.InstallApkUtil;

import java.net.URISyntaxException;
import java.util.Objects;

public class CollectionPointsDetailActivity extends BaseMvpActivity<CollectionPointsDetailPresenter> implements CollectionPointsDetailContract.View {
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_kind)
    RecyclerView rvKind;

    /**
     * These four fields are read by onViewClicked. lat and lng start as the caller's position and
     * switch to the place's once details arrive.
     */
    private String address;
    private double lat;
    private double lng;
    private String tel;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_points_detail;
    }

    @Override
    public void initData() {
        // Missing extras default to 0. When both are 0, the map click treats the location as
        // unknown.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        // The presenter is created and attached before getPlaceInfo, because the result comes back
        // through this View's callbacks.
        mPresenter = new CollectionPointsDetailPresenter();
        mPresenter.attachView(this);
        PlaceListData.ListBean sourceBean = (PlaceListData.ListBean) getIntent().getSerializableExtra("ser_bean");
        // Without a "ser_bean" extra no request is sent, so the views keep their layout defaults
        // and lat and lng keep the Intent values.
        if (sourceBean != null) {
            // Longitude is passed before latitude. The numeric type is sent as text, so type 2
            // becomes "2".
            mPresenter.getPlaceInfo(sourceBean.getId(), sourceBean.getType() + "", lng, lat);
        }
    }

    @Override
    public void initView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getPlaceInfoSuccess(PlaceInfoData placeInfoData) {
        // A null response or null info leaves both the screen and the stored fields unchanged.
        if (placeInfoData != null && placeInfoData.getInfo() != null) {
            PlaceInfoData.InfoBean bean = placeInfoData.getInfo();
            GlideUtil.loadImageAvatar(ivHeadPortrait, bean.getThumb());
            tvTitle.setText(bean.getLinkman());
            tvAddress.setText(bean.getAddress());
            tvDistance.setText("距离" + bean.getDistance());
            tvWeight.setText(bean.getCar_loads());
            tel = bean.getTel();
            lat = bean.getLatitude();
            lng = bean.getLongitude();
            address = bean.getAddress();
            tvTime.setText(bean.getStart_time_hours() + " - " + bean.getEnd_time_hours());
            // The category row is bound only for a non-empty list. Otherwise rvKind is left as it
            // is.
            if (bean.getCategory_info() != null && bean.getCategory_info().size() > 0) {
                CategoryRvAdapter categoryRvAdapter = new CategoryRvAdapter(bean.getCategory_info());
                rvKind.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                rvKind.setAdapter(categoryRvAdapter);
            }
        }
    }

    @Override
    public void getPlaceInfoFail(String msg) {

    }

    @Override
    public void onError(String error) {

    }

    @OnClick({R.id.ll_map, R.id.rl_action_bar_back, R.id.ll_tel})
    public void onViewClicked(View view) {
        // Ids other than these three cases fall through with no action.
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_tel:
                if (TextUtils.isEmpty(tel)) {
                    showToast("暂无电话");
                } else {
                    CallUtil.dialPhone(this, tel);
                }
                break;
            case R.id.ll_map:
                // The check needs both coordinates to be exactly 0 before it counts the location
                // as unknown.
                if (lat == 0 && lng == 0) {
                    showToast("暂无位置信息");
                } else if (InstallApkUtil.isInstallApk(CollectionPointsDetailActivity.this, "com.autonavi.minimap")) {
                    try {
                        // The navigation URI carries the stored address as poiname plus lat and
                        // lon. Intent.getIntent parses it, and a URISyntaxException is only
                        // logged, so nothing opens.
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
