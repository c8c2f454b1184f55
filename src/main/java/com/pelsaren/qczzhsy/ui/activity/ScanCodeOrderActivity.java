/*
 * Lets the user place an order with goods and photos. onCreate binds the views, registers for
 * EventBus events, attaches the presenter and starts a one-shot location request. A successful fix
 * sends horseId and type to getPlaceInfo, the place result requests the product list, and that
 * list builds one pager tab per category. Goods arrive through ChooseGoodsEvent into
 * goodsBeanList, which also drives the running total. Gallery or camera images are uploaded and
 * their URLs kept in imgUrlList. Submit joins the URLs and the goods into createOrder.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.GoodsOfAddedRvAdapter;
import com.pelsaren.qczzhsy.adapter.ImgListRvAdapter;
import com.pelsaren.qczzhsy.adapter.SimpleFragmentPagerAdapter1;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.event.ChooseGoodsEvent;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.CategoryGoodsData;
import com.pelsaren.qczzhsy.model.PlaceInfoData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.contract.ScanCodeOrderContract;
import com.pelsaren.qczzhsy.network.presenter.ScanCodeOrderPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpOfMapActivity;
import com.pelsaren.qczzhsy.ui.fragment.ProductListFragment;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.FileUtil;
import com.pelsaren.qczzhsy.utils.MagicIndicatorUtil;
import com.pelsaren.qczzhsy.widget.DeleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: every network result comes back through the success and fail
 * callbacks below, on top of the location callback.
 */
public class ScanCodeOrderActivity extends BaseMvpOfMapActivity<ScanCodeOrderPresenter> implements ScanCodeOrderContract.View, AMapLocationListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_init_add)
    LinearLayout llInitAdd;
    @BindView(R.id.ll_choose_layout)
    LinearLayout llChooseLayout;
    @BindView(R.id.rv_add)
    RecyclerView rvAdd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_already_add)
    LinearLayout llAlreadyAdd;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_continue_add)
    LinearLayout llContinueAdd;

    /**
     * The empty-state tile and the image strip swap visibility as uploads are added or removed.
     */
    @BindView(R.id.ll_add_img_init)
    LinearLayout llAddImgInit;
    @BindView(R.id.ll_add_img)
    LinearLayout llAddImg;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager_product)
    ViewPager viewPager;
    @BindView(R.id.et_tip)
    EditText etTip;

    /**
     * Both adapters are backed by the lists below, so changing a list and calling
     * notifyDataSetChanged updates the screen.
     */
    private GoodsOfAddedRvAdapter goodsAdapter;
    private ImgListRvAdapter imgAdapter;
    /**
     * Created in initLocation and released in onDestroy.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * These stay 0.0 until the first successful fix, so the coordinate logs in onCreate always
     * print the defaults.
     */
    private double lat;
    private double lng;
    /**
     * Read from intent extras in onCreate and passed unchanged to getPlaceInfo and createOrder;
     * they are null if the extras are absent.
     */
    private String type;
    private String horseId;
    private String address;
    /**
     * Null until product data arrives, and set back to null when that data has no categories. The
     * add buttons check it before opening the chooser.
     */
    private CategoryGoodsData categoryGoodsData;

    /**
     * These codes are used both for startActivityForResult and for the matching permission
     * requests in showPopup.
     */
    private final int RC_CHOOSE_PHOTO = 90;    //动态获取文件系统权限
    private final int RC_TAKE_PHOTO = 91;//相机权限

    /**
     * Used only by verifyStoragePermissions, which asks for both entries of PERMISSIONS_STORAGE
     * together.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    @SuppressLint("InlinedApi")
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Set by takePhoto before the camera starts and read back when RC_TAKE_PHOTO returns.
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
        // Restores the path saved above, so a recreated activity can still find the captured
        // photo.
        mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
    }
    private Uri uri;
    private int page = 1;
    /**
     * Uploaded image URLs followed by an "end" marker, which the adapter shows as the add tile.
     * Uploads are inserted at index 0 so the marker stays last; after two uploads the list is
     * [url2, url1, end].
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * The same list instance is handed to goodsAdapter, and it is the source for both the total
     * and the submitted goods.
     */
    private List<CategoryGoodsData.CategoryBean.GoodsListBean> goodsBeanList = new ArrayList<>();
    private File imageFile;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before the adapters use them, and EventBus
        // registration lets ChooseGoodsEvent posts reach chooseGoods.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        horseId = getIntent().getStringExtra("str_horseId");
        type = getIntent().getStringExtra("str_type");
        Log.e("TG", "onCreate: horseId - " + horseId);
        Log.e("TG", "onCreate: type - " + type);
        Log.e("TG", "onCreate: lng - " + lng);
        Log.e("TG", "onCreate: lat - " + lat);
        // The presenter is created and attached before initLocation, because onLocationChanged
        // calls mPresenter.
        mPresenter = new ScanCodeOrderPresenter();
        mPresenter.attachView(this);
        initLocation();

        initGoodsLayout();

        initImageLayout();

    }


    private void initGoodsLayout() {
        goodsAdapter = new GoodsOfAddedRvAdapter(goodsBeanList);
        rvAdd.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes by adapter position and recomputes the total; when the list empties, the
                // initial add layout returns.
                goodsBeanList.remove(position);
                // Calling chooseGoods directly with a null bean reuses its refresh path without
                // posting an event; it also hides the chooser layout.
                chooseGoods(new ChooseGoodsEvent(null));
            }
        });
        rvAdd.setAdapter(goodsAdapter);
    }

    private void initImageLayout() {
        // The marker is added once, here, so the list always ends with the add tile.
        imgUrlList.add("end");
        imgAdapter = new ImgListRvAdapter(imgUrlList);
        rvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is always the marker tile, so tapping it adds a picture. Any
                // other position offers to delete that upload.
                if (position == imgUrlList.size() - 1) {
                    //添加图片
                    showPopup();
                } else {
                    DeleteDialog dialog = new DeleteDialog(ScanCodeOrderActivity.this);
                    dialog.setOnClickListener(new DeleteDialog.DialogOnClickListener() {
                        @Override
                        public void onYesClick() {
                            // The bounds are checked again because position was captured when the
                            // dialog opened.
                            if (imgUrlList.size() > position) {
                                imgUrlList.remove(position);
                                imgAdapter.notifyDataSetChanged();
                                // A size of 1 means only the marker is left, so the empty-state
                                // add layout comes back.
                                if (imgUrlList.size() <= 1) {
                                    llAddImgInit.setVisibility(View.VISIBLE);
                                    llAddImg.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        rvImg.setAdapter(imgAdapter);
    }

    /**
     * The request is asynchronous: callers go on at once, whether or not the user grants it.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, so a file from an earlier request is never uploaded twice.
        imageFile = null;
        switch (requestCode) {
            case RC_CHOOSE_PHOTO: // 选择照片

                if (data != null) {
                    // The upload uses the file at the resolved path, while the scaled bitmap is
                    // stored in the bitmap field.
                    uri = data.getData();
                    if (uri != null) {
                        // 获取的是uri形式，有file形式就行
                        // uri转file抽取的工具类
                        String path = FileUtil.getFilePathByUri(this, uri);
                        // 压缩图片
                        bitmap = BitmapUtil.getSmallBitmap(this, path, uri);
                        imageFile = new File(path);
                    }
                }
                break;
            // The camera wrote to mTempPhotoPath, so the file is rebuilt from that path; no intent
            // data is needed.
            case RC_TAKE_PHOTO:
                //拍照获取文件类型转换

                imageFile = new File(mTempPhotoPath);
                break;
        }
        // Other request codes leave imageFile null, and a cancelled pick or capture fails the
        // RESULT_OK test, so neither uploads.
        if (resultCode == Activity.RESULT_OK && imageFile != null)
            mPresenter.uploadImage(imageFile);
    }

    /**
     * Builds one ProductListFragment per category and passes the categories in the same order as
     * the titles, so tab i matches page i. Missing or empty categories null out categoryGoodsData,
     * and the add buttons then show the failure toast.
     */
    private void initChooseLayout() {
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
            SimpleFragmentPagerAdapter1 adapter = new SimpleFragmentPagerAdapter1(getSupportFragmentManager(), fragments, categories);
            viewPager.setAdapter(adapter);
            // Setting the limit to the category count keeps every page alive once created; with 5
            // categories, all 5 fragments stay attached.
            viewPager.setOffscreenPageLimit(categoryGoodsData.getCategory().size());
            MagicIndicatorUtil.init(titles, magicIndicator, viewPager);
        } else {
            categoryGoodsData = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup from onCreate: it unregisters the EventBus subscriber and releases the
        // location client.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //定位初始化
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        // In once-only mode a single result reaches onLocationChanged, and that result starts the
        // whole loading chain.
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //        获取经纬度和地址等信息
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix. Any other code shows a toast, and nothing in this
            // method restarts location.
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                address = aMapLocation.getAddress();
                Log.d("111", "address--" + address);
                mPresenter.getPlaceInfo(horseId, type, lng, lat);
                Log.d("111", "horseId--" + horseId + "  type--- " + type + "   lat--" + lat + "   lng--" + lng);
            } else {
                showToast("定位失败，点击重试");
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  // 状态栏文字颜色是否为深色
                .flymeOSStatusBarFontColor(R.color.black)  //修改 flyme OS 状态栏字体颜色
                .init();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void uploadImageSuccess(BaseData<UploadImageData> uploadImageDataBaseData) {
        // A response without a URL adds nothing but still runs the visibility check below.
        if (uploadImageDataBaseData.getData() != null && !TextUtils.isEmpty(uploadImageDataBaseData.getData().getUrl())) {
            imgUrlList.add(0, uploadImageDataBaseData.getData().getUrl());
            imgAdapter.notifyDataSetChanged();
        }
        // More than one entry means at least one upload besides the marker, so the strip replaces
        // the empty-state layout.
        if (imgUrlList.size() > 1) {
            llAddImgInit.setVisibility(View.GONE);
            llAddImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadImageFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getPlaceInfoSuccess(PlaceInfoData placeInfoData) {
        Log.d("111", "placeInfoData--" + placeInfoData);
        // Without info, nothing happens: the product list is never requested and categoryGoodsData
        // stays null.
        if (placeInfoData.getInfo() != null) {
            tvTitle.setText(placeInfoData.getInfo().getLinkman());
            tvAddress.setText(placeInfoData.getInfo().getAddress());
            tvDistance.setText("");
            // The product request uses the place's own horse_id and coordinates, not the device
            // fix.
            mPresenter.getProductListData(placeInfoData.getInfo().getHorse_id(), placeInfoData.getInfo().getLongitude(), placeInfoData.getInfo().getLatitude());
        }
    }

    @Override
    public void getPlaceInfoFail(String msg) {
        showToast(msg);
        // The screen closes on failure, since nothing else on it can load without the place.
        finish();
    }

    @Override
    public void getProductListDataSuccess(CategoryGoodsData categoryGoodsData) {
        // The field is stored first because initChooseLayout reads it, not the argument.
        this.categoryGoodsData = categoryGoodsData;
        initChooseLayout();
    }

    @Override
    public void getProductListDataFail(String msg) {

    }

    @Override
    public void createOrderSuccess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void createOrderFail(String msg) {
        showToast(msg);
    }

    /**
     * Shows a focusable bottom popup with gallery and camera options. Each option dismisses the
     * popup after either opening its picker or asking for the missing permission; in the
     * permission case no picker opens during this click.
     */
    private void showPopup() {
        View view = View.inflate(this, R.layout.popup_choose_image_bottom, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        TextView photoAlbumTv = view.findViewById(R.id.photo_album_tv);
        TextView takingPicturesTv = view.findViewById(R.id.taking_pictures_tv);
        photoAlbumTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_CHOOSE_PHOTO);
                } else {
                    //已有权限，直接打开相册
                    doPhoto();
                }
                pop.dismiss();
            }
        });
        takingPicturesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, RC_TAKE_PHOTO);
                } else {
                    //已有权限，直接调用相机
                    takePhoto();
                }
                pop.dismiss();
            }
        });

        // llAddImg supplies only the window, and Gravity.BOTTOM with zero offsets pins the popup
        // to the bottom of the screen.
        pop.showAtLocation(llAddImg, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 相册
     */
    private void doPhoto() {
        // Asks for storage access but does not wait for the answer before launching the picker. If
        // no app handles the intent, the exception is caught and nothing else happens.
        verifyStoragePermissions(this);
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Every capture writes to the same photoTest/photo.jpeg, overwriting the previous one. The
        // path is saved before launch so the result can find the file.
        verifyStoragePermissions(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "photoTest" + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 原图
        File file = new File(dir, "photo.jpeg");

        mTempPhotoPath = file.getAbsolutePath();

        // FileProvider requires a provider declared with this exact authority; the camera app gets
        // a content URI to write into.
        Uri uri = FileProvider.getUriForFile(this, "com.pelsaren.qczzhsy.fileprovider", file);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.view_dismiss, R.id.tv_cancel, R.id.ll_init_add, R.id.ll_add_img_init, R.id.ll_already_add, R.id.tv_submit, R.id.ll_points})
    public void onViewClicked(View view) {
        // Every bound click target arrives here and is told apart by its id. The two add buttons
        // share a case, and so do the two chooser-closing views.
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_add_img_init:
                showPopup();
                break;
            case R.id.ll_already_add:
            case R.id.ll_init_add:
                if (categoryGoodsData != null)
                    showChooseLayout();
                else
                    showToast("获取商品分类数据失败");
                break;
            case R.id.view_dismiss:
            case R.id.tv_cancel:
                llChooseLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // An order needs at least one goods item; image URLs and the tip may be empty.
                if (goodsBeanList.size() <= 0) {
                    showToast("请先添加回收产品");
                    return;
                }
                String goods = "";
                String imageUrls = "";
                // The loop stops before the last index to skip the marker. [u2, u1, end] gives
                // "u2,u1", and a list holding only the marker gives an empty string.
                for (int i = 0; i < imgUrlList.size() - 1; i++) {
                    if (TextUtils.isEmpty(imageUrls)) {
                        imageUrls = imgUrlList.get(i);
                    } else {
                        imageUrls = imageUrls + "," + imgUrlList.get(i);
                    }
                }
                // More than one item sends the list's toString, and a single item sends that
                // bean's toString, so the format comes from the bean's toString.
                if (goodsBeanList.size() > 1) {
                    goods = goodsBeanList.toString();
                } else {
                    goods = goodsBeanList.get(0).toString();
                }
                // The token is read from SPHelper at submit time, and the tip text is sent as
                // typed.
                mPresenter.createOrder(SPHelper.getToken(this), type, etTip.getText().toString(), imageUrls, horseId, "", goods);
                break;
        }
    }

    private void showChooseLayout() {
        llChooseLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void chooseGoods(ChooseGoodsEvent event) {
        // Runs on the main thread through EventBus. A null bean adds nothing, so the call only
        // refreshes the adapter, the total and the layouts.
        if (event.getBean() != null)
            goodsBeanList.add(event.getBean());
        goodsAdapter.notifyDataSetChanged();
        if (goodsBeanList.size() > 0) {
            llInitAdd.setVisibility(View.GONE);
            llAlreadyAdd.setVisibility(View.VISIBLE);
            // The total is the sum of etNumber × market_price over all items. For example, 2 × 3 +
            // 1 × 10 gives 16, shown as "16.0积分" because the total is a float.
            float totalPrice = 0;
            for (CategoryGoodsData.CategoryBean.GoodsListBean data : goodsBeanList) {
                totalPrice = totalPrice + data.getEtNumber() * data.getMarket_price();
            }
            tvTotalMoney.setText(totalPrice + "积分");
        } else {
            llInitAdd.setVisibility(View.VISIBLE);
            llAlreadyAdd.setVisibility(View.GONE);
            tvTotalMoney.setText("0积分");
        }
        // The chooser closes after every add or remove, including the direct call from the delete
        // handler.
        llChooseLayout.setVisibility(View.GONE);
    }
}
