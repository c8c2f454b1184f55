/*
 * Activity that lets the user place one order for a collection point: pick goods, attach photos,
 * choose a time and submit. onCreate binds views, registers for EventBus events, attaches the
 * presenter and asks for a single location fix. The fix leads to a place-list request, the first
 * place's product list request, and then the category pager. ChooseGoodsEvent and
 * ChoosePointsEvent change the shared goodsBeanList and placeBean. Uploaded image URLs collect in
 * imgUrlList ahead of a trailing "end" placeholder, and submit joins them with the goods
 * serialized as JSON.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.GoodsOfAddedRvAdapter;
import com.pelsaren.qczzhsy.adapter.ImgListRvAdapter;
import com.pelsaren.qczzhsy.adapter.SimpleFragmentPagerAdapter1;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.event.ChooseGoodsEvent;
import com.pelsaren.qczzhsy.event.ChoosePointsEvent;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.model.PlaceListData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.contract.AKeyOrderContract;
import com.pelsaren.qczzhsy.network.presenter.AKeyOrderPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpOfMapActivity;
import com.pelsaren.qczzhsy.ui.fragment.ProductListFragment;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.DateUtil;
import com.pelsaren.qczzhsy.utils.FileUtil;
import com.pelsaren.qczzhsy.utils.GlideUtil;
import com.pelsaren.qczzhsy.utils.MagicIndicatorUtil;
import com.pelsaren.qczzhsy.widget.DeleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键下单界面
 */
public class AKeyOrderActivity extends BaseMvpOfMapActivity<AKeyOrderPresenter> implements AKeyOrderContract.View, AMapLocationListener {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_add_img_init)
    LinearLayout llAddImgInit;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_add_img)
    LinearLayout llAddImg;
    @BindView(R.id.et_tip)
    EditText etTip;
    private ImgListRvAdapter imgAdapter;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_add)
    RecyclerView rvAdd;
    /**
     * llContinueAdd is bound here, but nothing in this class reads it; llInitAdd and llAlreadyAdd
     * are switched by chooseGoods depending on whether any goods are in the list.
     */
    @BindView(R.id.ll_continue_add)
    LinearLayout llContinueAdd;
    @BindView(R.id.ll_init_add)
    LinearLayout llInitAdd;
    /**
     * Overlay that holds the category pager; it is shown from onViewClicked and hidden by cancel,
     * by the backdrop and by every chooseGoods call.
     */
    @BindView(R.id.ll_choose_layout)
    LinearLayout llChooseLayout;
    @BindView(R.id.ll_already_add)
    LinearLayout llAlreadyAdd;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager_product)
    ViewPager viewPager;
    private GoodsOfAddedRvAdapter goodsAdapter;

    @Override
    @SuppressLint("SetTextI18n")
    public void getPlaceListSuccess(PlaceListData data) {
        // Only the first place is used. A null or empty list leaves placeBean unchanged and
        // requests no products, so categoryGoodsData stays null and the chooser refuses to open.
        if (data.getList() != null && data.getList().size() > 0) {
            placeBean = data.getList().get(0);
            GlideUtil.loadImageAvatar(ivHeadPortrait, placeBean.getThumb());
            tvTitle.setText(placeBean.getLinkman());
            tvAddress.setText(placeBean.getAddress());
            tvDistance.setText("");

            // The products depend on both the place's horse_id and its coordinates, and the answer
            // arrives in getProductListDataSuccess.
            mPresenter.getProductListData(placeBean.getHorse_id(), placeBean.getLongitude(), placeBean.getLatitude());
        }
    }

    @Override
    public void getPlaceListFail(String msg) {

    }

    @Override
    public void createOrderSuccess(String str) {
        // The toast is shown before finish so the server's message is still visible as the screen
        // closes.
        showToast(str);
        finish();
    }

    @Override
    public void createOrderFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getProductListDataSuccess(CategoryGoodsData categoryGoodsData) {
        Log.e("TG", "getProductListDataSuccess: " + categoryGoodsData.toString());
        // Stored before the pager is built, because onViewClicked opens the chooser only when this
        // field is non-null.
        this.categoryGoodsData = categoryGoodsData;
        initChooseLayout(this.categoryGoodsData);
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    public void getProductListDataFail(String msg) {

    }

    /**
     * Request code passed to requestPermissions by verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    @SuppressLint("InlinedApi")
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These two codes serve both as permission request codes in showPopup and as activity result
     * codes in onActivityResult.
     */
    private final int RC_CHOOSE_PHOTO = 90;
    private final int RC_TAKE_PHOTO = 91;
    private Bitmap bitmap;
    /**
     * Absolute path of the file the camera writes to, set by takePhoto and read back by the
     * RC_TAKE_PHOTO branch of onActivityResult.
     */
    private String mTempPhotoPath;

    // The camera may outlive this instance, so the path it writes to is kept for the instance that
    // gets the result.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls onRestoreInstanceState only when a saved bundle exists, so the
        // bundle is non-null here.
        mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
    }
    /**
     * imageFile and uri are fields rather than locals, so their values carry over from one result
     * to the next; uri is assigned only in the gallery branch.
     */
    private File imageFile;
    private Uri uri;

    /**
     * 检查是否有存储权限
     */
    public void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }

    /**
     * Gallery results resolve the returned content uri to a file path, load a scaled bitmap and
     * upload that file. Camera results load the scaled image from mTempPhotoPath, save it through
     * BitmapUtil.saveBitmap and upload the returned file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消选择或拍照时不上传
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                if (data != null) {
                    //得到图片的全路径
                    uri = data.getData();
                    if (uri != null) {
                        String filePath = FileUtil.getFilePathByUri(this, uri);
                        bitmap = BitmapUtil.getSmallBitmap(this, filePath, uri);
                        imageFile = new File(filePath);
                    }
                }
                break;
            case RC_TAKE_PHOTO:
                imageFile = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(this, mTempPhotoPath, uri), this);
                break;
        }

        // Both branches go to a single upload call; the upload result arrives in
        // uploadImageSuccess or uploadImageFail.
        if (imageFile != null) {
            mPresenter.uploadImage(imageFile);
        }

    }


    @Override
    public void uploadImageSuccess(BaseData<UploadImageData> data) {
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getUrl())) {
            // Inserting at index 0 keeps the "end" placeholder last and puts the newest image
            // first.
            imgUrlList.add(0, data.getData().getUrl());
            imgAdapter.notifyDataSetChanged();
        }

        // A size above one means at least one real image sits before the placeholder, so the empty
        // add box gives way to the image list.
        if (imgUrlList.size() > 1) {
            llAddImgInit.setVisibility(View.GONE);
            llAddImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadImageFail(String msg) {
        showToast(msg);
    }

    /**
     * Invariant: the last element is always the "end" placeholder added in initImageLayout, and
     * real URLs sit before it.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Goods the user has chosen; chooseGoods appends every event's bean, so the same product can
     * appear more than once.
     */
    private List<CategoryGoodsData.CategoryBean.GoodsListBean> goodsBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akey_order);
        // Views must be bound before the init methods below touch them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The presenter is attached before initLocation, because the location callback calls
        // mPresenter.getPlaceList.
        mPresenter = new AKeyOrderPresenter();
        mPresenter.attachView(this);

        // The appointment time defaults to now; submit sends this label text as is unless the
        // picker replaces it.
        tvAppointmentTime.setText(DateUtil.getCurrentTime());
        initLocation();
        initGoodsLayout();
        initImageLayout();
    }

    private void initGoodsLayout() {

        // The adapter holds goodsBeanList itself, so changing the list and calling
        // notifyDataSetChanged is enough to refresh it.
        goodsAdapter = new GoodsOfAddedRvAdapter(goodsBeanList);
        rvAdd.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Removing a row recomputes the total, and switches back to the empty state when
                // nothing is left.
                goodsBeanList.remove(position);
                // A null-bean event reuses chooseGoods only to refresh: it adds nothing, but it
                // recomputes the total and hides the chooser.
                chooseGoods(new ChooseGoodsEvent(null));
            }
        });
        rvAdd.setAdapter(goodsAdapter);
    }

    private void initImageLayout() {
        // 列表末尾的占位项，用于添加图片
        imgUrlList.add("end");
        // The adapter shares imgUrlList, so the placeholder becomes its last item.
        imgAdapter = new ImgListRvAdapter(imgUrlList);
        rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {


                // The last position is always the placeholder, so tapping it opens the source
                // chooser, while tapping any other item asks whether to delete that image.
                if (position == imgUrlList.size() - 1) {
                    showPopup();
                } else {
                    DeleteDialog deleteDialog = new DeleteDialog(AKeyOrderActivity.this);

                    deleteDialog.setOnClickListener(new DeleteDialog.DialogOnClickListener() {
                        @Override
                        public void onYesClick() {
                            // The position was captured when the dialog opened, so it is checked
                            // again in case the list has shrunk since then.
                            if (imgUrlList.size() > position) {
                                imgUrlList.remove(position);
                                imgAdapter.notifyDataSetChanged();
                                // A size of one or less means only the placeholder is left, so the
                                // empty add box comes back.
                                if (imgUrlList.size() <= 1) {
                                    llAddImgInit.setVisibility(View.VISIBLE);
                                    llAddImg.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                    deleteDialog.show();

                }

            }
        });
        rvImg.setAdapter(imgAdapter);
    }

    private void showPopup() {
        @SuppressLint("InflateParams") View view = View.inflate(this,
                R.layout.popup_choose_image_bottom, null);
        // A focusable popup whose background is set, which lets outside touches dismiss it
        // together with setOutsideTouchable.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        TextView photoAlbumTv = view.findViewById(R.id.photo_album_tv);
        TextView takingPicturesTv = view.findViewById(R.id.taking_pictures_tv);
        photoAlbumTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {

                //判断权限
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

                // When the permission is missing, this tap only sends the request and does not
                // open the gallery; the user has to tap again after granting it.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            RC_CHOOSE_PHOTO);
                } else {
                    doPhoto();
                }
                // The popup is dismissed in both branches, whether or not the permission was
                // granted.
                pop.dismiss();
            }
        });
        takingPicturesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                            RC_TAKE_PHOTO);
                } else {
                    takePhoto();
                }
                pop.dismiss();
            }
        });
        // Anchored to the bottom of the window through llAddImg's window.
        pop.showAtLocation(llAddImg, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens any app that can return an image through ACTION_GET_CONTENT. If no such app exists,
     * the exception is swallowed and nothing happens.
     */
    private void doPhoto() {
        verifyStoragePermissions(this);
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
        } catch (ActivityNotFoundException ex) {
        }
    }

    private void takePhoto() {
        verifyStoragePermissions(this);
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // Every photo is written to the same photoTest/photo.jpeg under external storage, so each
        // new shot overwrites the previous one.
        File dir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "photoTest" + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();// 创建照片的存储目录

        }
        File photo = new File(dir, "photo.jpeg");
        // The path is saved before the camera starts, so onActivityResult, or a recreated instance
        // through onSaveInstanceState, can find the file.
        mTempPhotoPath = photo.getAbsolutePath();
        //将File对象转换为Uri并启动照相程序
        Uri imageUri = FileProvider.getUriForFile(this, "com.pelsaren.qczzhsy.fileprovider", photo);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//相机拍摄的照片输出到该Uri
        startActivityForResult(getImageByCamera, RC_TAKE_PHOTO);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_submit, R.id.ll_add_img_init,
            R.id.ll_already_add, R.id.ll_init_add,
            R.id.view_dismiss, R.id.tv_appointment_time,
            R.id.tv_cancel, R.id.ll_points
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.view_dismiss:
                // Cancel and the backdrop view only hide the chooser and keep the goods already
                // picked.
                llChooseLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_already_add:
            case R.id.ll_init_add:
                if (categoryGoodsData != null) {
                    showChooseLayout();
                } else {
                    showToast("获取商品分类数据失败");
                }

                break;
            case R.id.tv_appointment_time:
                showTimePickerView();
                break;
            case R.id.tv_submit:
                // An order needs at least one chosen product; the image list may be empty.
                if (goodsBeanList.size() <= 0) {
                    showToast("请先添加回收产品");
                    return;
                }
                // 拼接已上传图片地址，跳过末尾的占位项
                String str = "";
                if (imgUrlList.size() > 1) {
                    for (int i = 0; i < imgUrlList.size() - 1; i++) {
                        if (TextUtils.isEmpty(str)) {
                            str = imgUrlList.get(i);
                        } else {
                            str = str + "," + imgUrlList.get(i);
                        }
                    }
                }
                Log.d("goodsBeanList", goodsBeanList.toString());
                // Sends the stored token, the tip text, the joined image URLs, the current place's
                // horse_id, the appointment label text and the goods list serialized by Gson. The
                // result arrives in createOrderSuccess or createOrderFail.
                mPresenter.createOrder(SPHelper.getToken(this), "1",
                        etTip.getText().toString(), str, placeBean.getHorse_id(),
                        tvAppointmentTime.getText().toString(),
                        new Gson().toJson(goodsBeanList)

                );
                break;
            case R.id.ll_add_img_init:
                showPopup();
                break;
            case R.id.ll_points:
                gotoActivity(ChooseCollectionPointsActivity.class);
                break;
        }
    }

    private void showTimePickerView() {
        // The selectable range runs from one hour after now to one year after now.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.HOUR, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted by DateUtil into the label, and submit later reads
                // it back from there.
                tvAppointmentTime.setText(DateUtil.dateToString(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("选择时间")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDividerColor(Color.GRAY)
                .setTextColorOut(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(0xFF10C788)
                .setBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .isDialog(true)
                .build();

        pvTime.show();
    }

    private void showChooseLayout() {
        llChooseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The collection point the order goes to. It is set first by getPlaceListSuccess and then by
     * choosePoints, and submit reads its horse_id.
     */
    private PlaceListData.ListBean placeBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void choosePoints(ChoosePointsEvent event) {
        if (event.getBean() != null) {
            // Goods belong to one point's product list, so switching to a different horse_id
            // clears them and resets the total to zero.
            if (placeBean != null && !placeBean.getHorse_id().equals(event.getBean().getHorse_id())) {
                goodsBeanList.clear();
                chooseGoods(new ChooseGoodsEvent(null));
            }
            // A null bean keeps the current point, and its products are simply loaded again below.
            placeBean = event.getBean();
        }
        // This block reads placeBean even when the event carried no bean, so it relies on a point
        // already being set.
        tvTitle.setText(placeBean.getLinkman());
        tvAddress.setText(placeBean.getAddress());
        tvDistance.setText("");

        // Reloads the categories for the point, which rebuilds the pager through
        // getProductListDataSuccess.
        mPresenter.getProductListData(placeBean.getHorse_id(), placeBean.getLongitude(), placeBean.getLatitude());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void chooseGoods(ChooseGoodsEvent event) {
        if (event.getBean() != null) {
            goodsBeanList.add(event.getBean());
        }
        goodsAdapter.notifyDataSetChanged();

        if (goodsBeanList.size() > 0) {
            llInitAdd.setVisibility(View.GONE);
            llAlreadyAdd.setVisibility(View.VISIBLE);

            float price = 0f;
            for (CategoryGoodsData.CategoryBean.GoodsListBean bean : goodsBeanList) {
                // The total is the sum of quantity times market price. For example, 3 × 2.5 plus 1
                // × 4 gives 11.5f, shown as "11.5积分"; a whole total such as 10f shows as "10.0积分".
                price += bean.getEtNumber() * bean.getMarket_price();
            }
            tvTotalMoney.setText(price + "积分");
        } else {
            llInitAdd.setVisibility(View.VISIBLE);
            llAlreadyAdd.setVisibility(View.GONE);
            tvTotalMoney.setText("0积分");
        }
        // Every call closes the chooser, including the null-bean refreshes made after a removal or
        // a point change.
        llChooseLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and the location client
        // is released along with it.
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
    }

    /**
     * Coordinates of the last successful fix; they stay 0.0 until a fix succeeds.
     */
    private double lat;
    private double lng;
    private String address;

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        // High-accuracy mode combined with setOnceLocation gives one callback to onLocationChanged
        // for this single start.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // On a null result or a nonzero error code, the last stored lat and lng are kept.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();//获取纬度
                lng = aMapLocation.getLongitude();
                address = aMapLocation.getAddress();

            } else {
                showToast("定位失败");
            }

        }
        // The place list is requested in every case, including a failed fix, so the first page of
        // places is always asked for.
        mPresenter.getPlaceList(lng, lat, page);
    }

    /**
     * Page number sent with the place-list request; in this class it is always 1.
     */
    private int page = 1;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    private CategoryGoodsData categoryGoodsData;

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色,不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    /**
     * 按商品分类初始化选择页面和标题
     */
    private void initChooseLayout(CategoryGoodsData categoryGoodsData) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<CategoryGoodsData.CategoryBean> categories = new ArrayList<>();
        if (categoryGoodsData.getCategory() != null && categoryGoodsData.getCategory().size() > 0) {

            for (int i = 0; i < categoryGoodsData.getCategory().size(); i++) {
                Log.d("11111", categoryGoodsData.getCategory().get(i).getName());
                categories.add(categoryGoodsData.getCategory().get(i));
                fragments.add(new ProductListFragment());
                titles.add(categoryGoodsData.getCategory().get(i).getName());
            }

            SimpleFragmentPagerAdapter1 adapter = new SimpleFragmentPagerAdapter1(
                    getSupportFragmentManager(), fragments, categories);
            viewPager.setAdapter(adapter);
            // Setting the offscreen limit to the category count keeps every page alive instead of
            // recreating pages while the user swipes.
            viewPager.setOffscreenPageLimit(categoryGoodsData.getCategory().size());
            //初始化标题
            MagicIndicatorUtil.init(titles, magicIndicator, viewPager);
        }
    }
}
